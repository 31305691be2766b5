/*
 * Encodes text into one growing byte stream of printer commands and tracks how many bytes each add
 * call wrote. Every public add or addLn fills in a PrinterDataParams, using defaults when none is
 * given, and reaches the private add, which writes a fixed run of setting commands followed by the
 * text bytes. Texts longer than 850 characters are split into several such runs. The per-run
 * lengths in mPackLens let PrinterManager cut the stream only on run boundaries. Nothing here
 * clears the state, so a builder holds everything added since it was created.
 */
package com.dralero.dev.printer;

import com.dralero.dev.printer.PrinterDataParams.Align;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 打印拼写
 *
 */
public class PrinterDataBuilder {
	/**
	 * Stream size at the end of the previous run; subtracting it from the current size gives the
	 * length of the run just written.
	 */
	private int mLastPackPos = 0;
	private ByteArrayOutputStream mBout = new ByteArrayOutputStream();
	/**
	 * One entry per run in write order; together they add up to the size of the array build
	 * returns.
	 */
	private List<Integer> mPackLens = new ArrayList<>();

	private void add(String text, boolean isSmallSize, boolean isBold,
			boolean isUnderLine, Align align, int lineSpacing,
			int charSpacing, int leftMargin, boolean isDoubleWidth,
			boolean isDoubleHeight, int gray, boolean isWrap) {
		// Splits recursively into 850-character chunks; only the last chunk keeps isWrap, so a
		// newline follows the whole text and not each chunk. E.g. 2000 characters give runs of
		// 850, 850 and 300 characters, each with its own settings prefix.
		if (text.length() > 850) {
			add(text.substring(0, 850), isSmallSize, isBold, isUnderLine,
					align, lineSpacing, charSpacing, leftMargin,
					isDoubleWidth, isDoubleHeight, gray, false);
			add(text.substring(850), isSmallSize, isBold, isUnderLine,
					align, lineSpacing, charSpacing, leftMargin,
					isDoubleWidth, isDoubleHeight, gray, isWrap);
			return;
		}
		try {
			// Settings are written before every run, so each run carries its own formatting and
			// can be sent to the printer on its own.
			addAlign(align);
			// The cast keeps the low 8 bits, so 0 to 255 give the same byte pattern and larger
			// values wrap around.
			addLetterSpace((byte) charSpacing);
			setLeftMargin((byte) leftMargin);
			addFontSize(isSmallSize);
			setGray(gray);
			addLineSpace((byte) lineSpacing);
			setDoubleMode(isDoubleWidth, isDoubleHeight);
			addBold(isBold);
			addUnderLine(isUnderLine);
			add(text.getBytes(""));
			if (isWrap)
				add("\n".getBytes(""));
		} catch (IOException e) {

		}
		// Recorded even when a write threw, so the entry matches the bytes that actually reached
		// the stream.
		int ps = mBout.size() - mLastPackPos;
		mPackLens.add(ps);
		mLastPackPos = mBout.size();
	}

	/**
	 * A null array writes nothing.
	 */
	private void add(byte bytes[]) throws IOException {
		if (bytes == null) {
			return;
		}
		mBout.write(bytes);
	}

	private void addAlign(Align align) throws IOException {
		switch (align) {
		case center:
			mBout.write(new byte[] {});
			break;
		case right:
			mBout.write(new byte[] {});
			break;
		case left:
			mBout.write(new byte[] { 0x1B, 0x61, 0x00 });
			break;
		default:
			break;
		}
	}

	private void addBold(boolean isBold) throws IOException {
		if (isBold) {
			mBout.write(new byte[] {});
		}
	}

	private void addFontSize(boolean isSmall) throws IOException {
		if (isSmall) {
			mBout.write(new byte[] {});
			return;
		}
		mBout.write(new byte[] { 0X1B, 0X4D, 0X00 });
	}

	private void addLetterSpace(byte space) throws IOException {
		mBout.write(new byte[] { 0X1B, 0X20, space });
	}

	private void addLineSpace(byte space) throws IOException {
		mBout.write(new byte[] { 0X1B, 0X33, space });
	}

	private void addLn(String text, boolean isSmallSize, boolean isBold,
			boolean isUnderLine, Align align, int lineSpacing,
			int charSpacing, int leftMargin, boolean isDoubleWidth,
			boolean isDoubleHeight, int gray) {
		add(text, isSmallSize, isBold, isUnderLine, align, lineSpacing,
				charSpacing, leftMargin, isDoubleWidth, isDoubleHeight, gray,
				true);
	}

	private void addUnderLine(boolean isUnderLine) throws IOException {
		if (isUnderLine)
			mBout.write(new byte[] {});
	}

	private void setDoubleMode(boolean isDoubleWidth, boolean isDoubleHeight)
			throws IOException {
		if (isDoubleWidth && isDoubleHeight) {
			mBout.write(new byte[] {});
		} else if (!isDoubleWidth && !isDoubleHeight) {
			mBout.write(new byte[] { 0X1B, 0X21, 0X00 });
		} else if (isDoubleWidth && !isDoubleHeight) {
			mBout.write(new byte[] {});
		} else if (!isDoubleWidth && isDoubleHeight) {
			mBout.write(new byte[] {});
		}
	}

	private void setGray(int gray) throws IOException {
		// Values outside 1 to 4 write no command at all, so the printer keeps its previous
		// setting.
		if (gray >= 1 && gray <= 4) {
			mBout.write(new byte[] { 0X1F, 0X29, (byte) gray });
		}
	}

	private void setLeftMargin(byte margin) throws IOException {
		// Since margin is a byte (-128 to 127), margin % 256 equals margin and margin / 256 is
		// always 0, so the command ends in the margin byte followed by a zero byte.
		mBout.write(new byte[] { 0x1D, 0X4C, (byte) (margin % 256),
				(byte) (margin / 256) });
	}

	/**
	 * 添加文本数据
	 * 
	 * @param text
	 *            文本内容
	 */
	public void add(String text) {
		add(text, null);
	}

	public void add(String text, PrinterDataParams params) {
		// A null params is replaced by a fresh PrinterDataParams, whose defaults then decide every
		// setting.
		if (params == null) {
			add(text, new PrinterDataParams());
			return;
		}
		// Passes isWrap as false, so no line break follows the text; the addLn path passes true
		// instead.
		add(text, params.isSmallSize(), params.isBold(),
				params.isUnderLine(), params.getAlign(),
				params.getLineHeight(), params.getLetterSpace(),
				params.getMarginLeft(), params.isDoubleWidth(),
				params.isDoubleHeight(), params.getGray(), false);
	}

	/**
	 * 使用默认配置打印文本数据,左对齐
	 * 
	 * @param text
	 *            文本内容
	 * @param isBold
	 *            是否加粗
	 */
	public void add(String text, boolean isBold) {
		add(text, isBold, Align.left);
	}

	/**
	 * 使用默认配置打印文本数据(除加粗和对齐外)
	 * 
	 * @param text
	 *            文本内容
	 * @param isBold
	 *            是否加粗
	 * @param align
	 *            对齐方式
	 */
	public void add(String text, boolean isBold, Align align) {
		// Only bold and alignment are set; every other setting keeps the PrinterDataParams
		// default.
		PrinterDataParams params = new PrinterDataParams();
		params.setBold(isBold);
		params.setAlign(align);
		add(text, params);
	}

	/**
	 * 添加文本数据行
	 * 
	 * @param text
	 *            文本内容
	 */
	public void addLn(String text) {
		addLn(text, null);
	}

	public void addLn(String text, PrinterDataParams params) {
		if (params == null) {
			addLn(text, new PrinterDataParams());
			return;
		}
		addLn(text, params.isSmallSize(), params.isBold(),
				params.isUnderLine(), params.getAlign(),
				params.getLineHeight(), params.getLetterSpace(),
				params.getMarginLeft(), params.isDoubleWidth(),
				params.isDoubleHeight(), params.getGray());
	}

	/**
	 * 使用一些默认配置打印一行文本数据
	 * 
	 * @param text
	 *            文本内容
	 * @param isBold
	 *            是否加粗
	 */
	public void addLn(String text, boolean isBold) {
		addLn(text, isBold, Align.left);
	}

	/**
	 * 使用一些默认配置打印一行文本数据
	 * 
	 * @param text
	 *            文本内容
	 * @param isBold
	 *            是否加粗
	 * @param align
	 *            对齐方式
	 */
	public void addLn(String text, boolean isBold, Align align) {
		PrinterDataParams params = new PrinterDataParams();
		params.setBold(isBold);
		params.setAlign(align);
		addLn(text, params);
	}

	/**
	 * 获取打印数据
	 * 
	 * @return 打印数据
	 */
	public byte[] build() {
		// Returns a copy of everything written so far; later adds don't change an array already
		// returned.
		return mBout.toByteArray();
	}

	/**
	 * 获取打印包长度信息
	 * 
	 * @return 打印包长度信息列表
	 */
	public List<Integer> getPackLens() {
		// The live list, not a copy, so it keeps growing with later adds.
		return mPackLens;
	}

}
