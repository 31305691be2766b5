/*
 * Style settings for DataPicker, held in public fields with defaults. A Builder writes straight
 * into a single PickOption and build returns it. getPickDefaultOptionBuilder also sets a scaled
 * text size and item spacing; a plain new Builder leaves both at 0.
 */
package com.quariria.dk.widget.datapicker;

import android.content.Context;

/**
 * 底部选择器的样式
 */
public class PickOption {
    /**
     * Empty texts leave the title bar labels blank.
     */
    public String leftTitleText = "";
    public String middleTitleText = "";
    public String rightTitleText = "";
    /**
     * Colours are ARGB ints; the 0xFF top byte makes them fully opaque.
     */
    public int leftTitleColor = 0xFF999999;
    public int middleTitleColor = 0xFF333333;
    public int rightTitleColor = 0xFF007AFF;
    public int titleBackground = 0xFFDDDDDD;
    public int itemTextColor = 0xFF000000;
    public int itemLineColor = 0xFFE5E5E5;
    /**
     * Pixel sizes, 0 until getPickDefaultOptionBuilder or a setter fills them.
     */
    public int itemTextSize;
    public int itemSpace;

    public static Builder getPickDefaultOptionBuilder(Context context) {
        Builder builder = new Builder();
        // 16 sp in pixels, following the user's font scale: with a scaledDensity of 3 this is 48.
        builder.option.itemTextSize = (int) (16 * context.getResources().getDisplayMetrics().scaledDensity);
        // 24 dp in pixels; DataPicker splits it into equal padding above and below the wheel.
        builder.option.itemSpace = (int) (24 * context.getResources().getDisplayMetrics().density);
        return builder;
    }

    public static class Builder {
        /**
         * build returns this same object, so setters called after build still change the options
         * already handed out.
         */
        private final PickOption option = new PickOption();

        public Builder setLeftTitleText(String text) {
            option.leftTitleText = text;
            return this;
        }

        public Builder setMiddleTitleText(String text) {
            option.middleTitleText = text;
            return this;
        }

        public Builder setRightTitleText(String text) {
            option.rightTitleText = text;
            return this;
        }

        public Builder setLeftTitleColor(int color) {
            option.leftTitleColor = color;
            return this;
        }

        public Builder setMiddleTitleColor(int color) {
            option.middleTitleColor = color;
            return this;
        }

        public Builder setRightTitleColor(int color) {
            option.rightTitleColor = color;
            return this;
        }

        public Builder setTitleBackground(int color) {
            option.titleBackground = color;
            return this;
        }

        public Builder setItemTextColor(int color) {
            option.itemTextColor = color;
            return this;
        }

        public Builder setItemLineColor(int color) {
            option.itemLineColor = color;
            return this;
        }

        /**
         * Takes pixels directly, unlike the sp-based default.
         */
        public Builder setItemTextSize(int px) {
            option.itemTextSize = px;
            return this;
        }

        public Builder setItemSpace(int px) {
            option.itemSpace = px;
            return this;
        }

        public PickOption build() {
            return option;
        }
    }
}
