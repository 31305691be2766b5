/*
 * A settings bag with a getter and setter for each property and no checks or links between
 * properties. A new instance means left alignment, text size 24, every flag off, and every
 * spacing, margin and gray at 0.
 */
package com.dralero.dev.printer;

/** How PrinterDataBuilder prints a text: size, bold, underline, alignment, spacing and gray. */
public class PrinterDataParams {
    /**
     * The three horizontal placements a text can take.
     */
    public enum Align {
        left, center, right
    }

    private boolean smallSize;
    private boolean bold;
    private boolean underLine;
    /**
     * Defaults to left, so an untouched instance never returns null here; setAlign(null) is stored
     * as given.
     */
    private Align align = Align.left;
    /**
     * Spacing and margin values are stored without range checks, so zero or negative numbers pass
     * through unchanged.
     */
    private int lineHeight;
    private int letterSpace;
    private int marginLeft;
    /**
     * Double width and double height are separate flags and may both be set.
     */
    private boolean doubleWidth;
    private boolean doubleHeight;
    /**
     * Any int is accepted; no gray range is enforced here.
     */
    private int gray;
    /**
     * The only numeric default that is not zero; a float, unlike the int spacing fields.
     */
    private float textSize = 24;
    /**
     * Italic, strike-through and upside-down are further independent flags, off by default.
     */
    private boolean italic;
    private boolean strikeThruText;
    private boolean upsetDown;

    public boolean isSmallSize() {
        return smallSize;
    }

    public void setSmallSize(boolean smallSize) {
        this.smallSize = smallSize;
    }

    public boolean isBold() {
        return bold;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public boolean isUnderLine() {
        return underLine;
    }

    public void setUnderLine(boolean underLine) {
        this.underLine = underLine;
    }

    public Align getAlign() {
        return align;
    }

    public void setAlign(Align align) {
        this.align = align;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    public int getLetterSpace() {
        return letterSpace;
    }

    public void setLetterSpace(int letterSpace) {
        this.letterSpace = letterSpace;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public boolean isDoubleWidth() {
        return doubleWidth;
    }

    public void setDoubleWidth(boolean doubleWidth) {
        this.doubleWidth = doubleWidth;
    }

    public boolean isDoubleHeight() {
        return doubleHeight;
    }

    public void setDoubleHeight(boolean doubleHeight) {
        this.doubleHeight = doubleHeight;
    }

    public int getGray() {
        return gray;
    }

    public void setGray(int gray) {
        this.gray = gray;
    }

    /** Text size of PrinterDataAdvBuilder, in pixels. */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public boolean isItalic() {
        return italic;
    }

    public void setItalic(boolean italic) {
        this.italic = italic;
    }

    public boolean isStrikeThruText() {
        return strikeThruText;
    }

    public void setStrikeThruText(boolean strikeThruText) {
        this.strikeThruText = strikeThruText;
    }

    /** Printed upside down. */
    public boolean isUpsetDown() {
        return upsetDown;
    }

    public void setUpsetDown(boolean upsetDown) {
        this.upsetDown = upsetDown;
    }
}
