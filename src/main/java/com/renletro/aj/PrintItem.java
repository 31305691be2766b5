package com.renletro.aj;

import org.json.JSONObject;

/**
 * One item of a print job ("spos" entries): type 1 text, 2 picture, 3 barcode image, 4 QR code
 * image; content (text or image path), size (font size or image width), align (5 left, 6 centre,
 * 7 right), bold and italic.
 */
public class PrintItem {
    private final int type;
    private final String content;
    private final int size;
    private final int align;
    private final boolean bold;
    private final boolean italic;

    public PrintItem(JSONObject json) {
        type = json.optInt("type", 1);
        content = json.optString("content", "");
        size = json.optInt("size", 24);
        align = json.optInt("align", 5);
        bold = json.optBoolean("bold", false);
        italic = json.optBoolean("italic", false);
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getSize() {
        return size;
    }

    public int getAlign() {
        return align;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }
}
