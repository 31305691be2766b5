/*
 * Encodes a string as a square QR code bitmap with zxing and draws a logo resource over its
 * centre. When the content can't be encoded it returns null, so callers must handle a null bitmap.
 */
package com.quariria.dk.activity.outlet;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * The authorisation QR code: content encoded by zxing, with the logo drawn in its middle (high
 * error correction keeps it readable under the logo).
 */
class QRCodeUtil {

    static Bitmap createQRCodeWithLogoRes(Context context, String content, int logoRes, int size) {
        // UTF-8 lets non-ASCII content encode. Level H gives the most redundancy, and a margin of
        // 1 keeps only a one-module quiet zone around the code.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        // Pixels are laid out row by row: module (x, y) lands at index y * size + x, so with size
        // 300 the pixel (2, 1) is index 302.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
        Bitmap logo = BitmapFactory.decodeResource(context.getResources(), logoRes);
        if (logo != null) {
            // The logo takes a fifth of the side and is centred: size 300 gives logoSize 60 and
            // start 120, so it fills 120..180 on both axes. The null source rect scales the whole
            // logo into that square.
            int logoSize = size / 5;
            int start = (size - logoSize) / 2;
            new Canvas(bitmap).drawBitmap(logo, null, new Rect(start, start, start + logoSize, start + logoSize), null);
        }
        return bitmap;
    }
}
