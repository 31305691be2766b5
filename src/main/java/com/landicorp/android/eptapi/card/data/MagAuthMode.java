package com.landicorp.android.eptapi.card.data;

import com.landicorp.android.eptapi.utils.CStruct;

/**
 * <p>
 * 描述磁条卡操作授权
 * </p>
 */
public class MagAuthMode extends CStruct {

	/**
	 * These fields are also listed by name in getDeclaredMemberNames, so renaming or adding one
	 * needs the same change there.
	 */
	private int mode;
	private int padding;
	/**
	 * Starts as an empty array rather than null.
	 */
	private byte[] paddingData = {};

	public MagAuthMode(int mode) {
		this.mode = mode;
		this.padding = 0;
	}

	public MagAuthMode(int mode, int padding) {
		this.mode = mode;
		this.padding = padding;
	}

	public MagAuthMode(int mode, int padding, byte[] paddingData)
	{
		this.mode = mode;
		this.padding = padding;
		this.paddingData = paddingData;
	}

    @Override
    protected String[] getDeclaredMemberNames() {
        // Names must match the declared field names exactly and stay in this order.
        return new String[] { "mode", "padding", "paddingData" };
    }

	/**
	 * <p>Getter for the field <code>mode</code>.</p>
	 *
	 * @return a int.
	 */
	public int getMode() {return mode;}
	/**
	 * <p>Getter for the field <code>padding</code>.</p>
	 *
	 * @return a int.
	 */
	public int getPadding() {return padding;}

	/**
	 * <p>Getter for the field <code>paddingData</code>.</p>
	 *
	 * @return an array of {@link byte} objects.
	 */
	public byte[] getPaddingData() {return paddingData;}

	/**
	 * <p>Setter for the field <code>mode</code>.</p>
	 *
	 * @param mode a int.
	 */
	public void setMode(int mode){this.mode = mode;}
	/**
	 * <p>Setter for the field <code>padding</code>.</p>
	 *
	 * @param padding a int.
	 */
	public void setPadding(int padding){this.padding = padding;}
	/**
	 * <p>Setter for the field <code>paddingData</code>.</p>
	 *
	 * @param paddingData an array of {@link byte} objects.
	 */
	public void setPaddingData(byte[] paddingData){
		// A null argument is ignored and the current array is kept.
		if (paddingData != null){
			this.paddingData = paddingData;
		}
	}
}
