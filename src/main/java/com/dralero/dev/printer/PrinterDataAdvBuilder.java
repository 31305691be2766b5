/*
 * Collects text blocks and bitmaps in insertion order and renders them into one 384-pixel-wide
 * RGB_565 bitmap. Each add call prepares its item at once: bitmaps are aligned onto a white strip
 * and scaled down to fit the width, and text becomes a StaticLayout, or a pre-rotated bitmap when
 * upside-down printing is asked for. build sums the item heights, then draws each item at the
 * canvas origin and shifts the canvas down by that item's height, so items stack top to bottom.
 * reset empties the list so the instance can be reused.
 */
package com.dralero.dev.printer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.text.Layout.Alignment;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.dralero.dev.printer.PrinterDataParams.Align;

import java.util.ArrayList;
import java.util.List;

/**
 * 打印拼装器
 * 
 */
public class PrinterDataAdvBuilder {
	/**
	 * Page width in pixels; every text layout, padded strip and final bitmap uses it, and wider
	 * bitmaps are scaled down to it.
	 */
	private static final int MAX_WIDTH = 384;
	/**
	 * Used as the fill colour of the padding; 0xFFFFFFFF is opaque white as an Android colour int.
	 */
	private static int RGB_BLACK = 0xFFFFFFFF;
	/**
	 * Holds StaticLayout and Bitmap items in the order they were added; build and measureHeight
	 * skip anything else.
	 */
	private List<Object> containers = new ArrayList<>();

	/**
	 * 将图像按照需要的方式对齐,左对齐或宽度已达到最大宽度时返回原图,其他模式用白色填充宽度不够的部分
	 * 
	 * @param bmp
	 *            图像原图片
	 * @param align
	 *            对齐方式
	 * @return 对齐后的图片
	 */
	private Bitmap align(Bitmap bmp, Align align) {
		if (bmp.getWidth() < MAX_WIDTH && align != Align.left) {
			int w = bmp.getWidth();
			Bitmap dest = Bitmap.createBitmap(MAX_WIDTH, bmp.getHeight(),
					Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(dest);
			canvas.drawColor(RGB_BLACK);
			// The offset is half the free width for center and all of it for right; e.g. a
			// 184-pixel-wide image gets x = 100 when centered or x = 200 when right-aligned.
			int x = (int) ((MAX_WIDTH - w) * (align == Align.center ? 0.5
					: 1f));
			canvas.drawBitmap(bmp, x, 0, null);
			return dest;
		}
		return bmp;
	}

	private Alignment getAlign(Align align) {
		switch (align) {
		case center:
			return Alignment.ALIGN_CENTER;
		case right:
			return Alignment.ALIGN_RIGHT;
		case left:
			return Alignment.ALIGN_LEFT;
		default:
			return Alignment.ALIGN_NORMAL;
		}
	}

	/**
	 * Sums the height of the final bitmap: each layout's height, plus each bitmap's height and 4
	 * extra pixels.
	 */
	private int measureHeight() {
		int h = 0;
		for (Object o : containers) {
			if (o instanceof StaticLayout) {
				StaticLayout layout = (StaticLayout) o;
				h += layout.getHeight();
			} else if (o instanceof Bitmap) {
				Bitmap bmp = (Bitmap) o;
				h += bmp.getHeight() + 4;
			}
		}
		System.out.println("advance print bmp generated. Height = " + h);
		return h;
	}

	/**
	 * 缩放图片
	 */
	private static Bitmap zoomImage(Bitmap bm) {
		// 获取这个图片的宽和高
		int width = bm.getWidth();
		int height = bm.getHeight();
		// Narrower images return unchanged; an image exactly 384 wide goes on with a scale of 1.
		if (width < MAX_WIDTH) {
			return bm;
		}
		float scaleWidth = 1;
		if (width > MAX_WIDTH) {
			// The same factor on both axes keeps the aspect ratio, e.g. a 768x200 image becomes
			// 384x100.
			scaleWidth = (float) MAX_WIDTH / width;
		}
		// 缩放系数可能是float类型所以把参数设置为float类型

		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleWidth);
		// 生成新的图片
		return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
	}

	public void addBitmap(Bitmap bmp) {
		addBitmap(bmp, Align.left);
	}

	public void addBitmap(Bitmap bmp, Align align) {
		// Aligning first means only images narrower than the page get padded, and the padded
		// result is exactly 384 wide, so zoomImage leaves it at scale 1; only wider images are
		// actually scaled.
		bmp = align(bmp, align);
		bmp = zoomImage(bmp);
		containers.add(bmp);
	}

	public void addText(CharSequence text) {
		addText(text, 24);
	}

	public void addText(CharSequence text, float textSize) {
		addText(text, textSize, null);
	}

	public void addText(CharSequence text, float textSize, Typeface type) {
		PrinterDataParams data = new PrinterDataParams();
		data.setTextSize(textSize);
		addText(text, data, type);
	}

	public void addText(CharSequence text, PrinterDataParams data) {
		addText(text, data, null);
	}

	public void addText(CharSequence text, PrinterDataParams data, Typeface type) {
		TextPaint paint = new TextPaint();
		paint.setAntiAlias(true);
		paint.setTextSize(data.getTextSize());
		paint.setFakeBoldText(data.isBold());
		paint.setUnderlineText(data.isUnderLine());
		paint.setStrikeThruText(data.isStrikeThruText());
		if (data.isItalic())
			paint.setTextSkewX(-0.5f);
		if (type != null)
			paint.setTypeface(type);
		// Wraps the text at the page width with a line spacing multiplier of 1 and no extra
		// spacing.
		StaticLayout layout = new StaticLayout(text, 0, text.length(), paint,
				MAX_WIDTH, getAlign(data.getAlign()), 1, 0, false);
		// Upside-down text is drawn onto a white bitmap and rotated 180 degrees, so it is stored
		// as a Bitmap and build draws it like any image.
		if (data.isUpsetDown()) {
			Bitmap bmp = Bitmap.createBitmap(MAX_WIDTH, layout.getHeight(),
					Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bmp);
			canvas.drawColor(0xffffffff);
			layout.draw(canvas);
			Matrix matrix = new Matrix();
			matrix.postRotate(180);
			Bitmap dest = Bitmap.createBitmap(bmp, 0, 0, MAX_WIDTH,
					layout.getHeight(), matrix, true);
			containers.add(dest);
		} else
			containers.add(layout);
	}

	public Bitmap build() {
		int h = measureHeight();
		Bitmap bmp = Bitmap.createBitmap(MAX_WIDTH, h, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bmp);
		canvas.drawColor(0xffffffff);
		int y = 0;
		for (Object o : containers) {
			if (o instanceof StaticLayout) {
				StaticLayout layout = (StaticLayout) o;
				layout.draw(canvas);
				// y holds only this item's height; canvas.translate accumulates, so the next item
				// starts right below all earlier ones.
				y = layout.getHeight();
			} else if (o instanceof Bitmap) {
				Bitmap b = (Bitmap) o;
				canvas.drawBitmap(b, 0, 0, null);
				y = b.getHeight();
			}
			canvas.translate(0, y);
		}
		return bmp;
	}

	public void reset() {
		containers.clear();
	}
}
