package cn.co.alridor.smartGLINKGRHome.vehicle.ui.home.adapter;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import org.xmlpull.v1.XmlPullParser;

/**
 * Written for the project: the word of a remote-control button (its {@code android:text}), drawn
 * centred over the button's placeholder icon. The icons ({@code sel_*_car}, {@code sel_*_window},
 * {@code sel_turn_off_warning}) are the only per-button resources {@link VehicleControlAdapter}
 * sets, so they carry the word: {@code <drawable class="...ControlLabelDrawable" android:text="..."/>}.
 */
public class ControlLabelDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public ControlLabelDrawable() {
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void inflate(@NonNull Resources r, @NonNull XmlPullParser parser, @NonNull AttributeSet attrs, Resources.Theme theme) {
        TypedArray a = r.obtainAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence value = a.getText(0);
        a.recycle();
        text = value == null ? "" : value.toString();
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect b = getBounds();
        if (text.isEmpty() || b.isEmpty()) {
            return;
        }
        // Fits the word to 80% of the width, at most a quarter of the height.
        paint.setTextSize(Math.min(b.height() / 4f, b.width() * 0.8f / text.length()));
        Paint.FontMetrics fm = paint.getFontMetrics();
        canvas.drawText(text, b.exactCenterX(), b.exactCenterY() - (fm.ascent + fm.descent) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
