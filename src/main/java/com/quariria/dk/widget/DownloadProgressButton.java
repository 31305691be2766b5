/*
 * A text button that, in the downloading state, paints a full-width background bar with a progress
 * bar over it and then draws its text on top. Callers switch state with setState and feed progress
 * through setProgressText, which clamps the percentage and appends it to the label. In the normal
 * state only the usual TextView drawing runs.
 */
package com.quariria.dk.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The install button while firmware goes to the key module: in the downloading state the part
 * done fills the button and the text ends with the percentage.
 */
public class DownloadProgressButton extends AppCompatTextView {
    /**
     * Values for setState; any other number draws like the normal state, because onDraw only tests
     * for STATE_DOWNLOADING.
     */
    private static final int STATE_NORMAL = 0;
    private static final int STATE_DOWNLOADING = 1;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int state = STATE_NORMAL;
    private float progress;

    public DownloadProgressButton(@NonNull Context context) {
        this(context, null);
    }

    public DownloadProgressButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        backgroundPaint.setColor(Color.parseColor("#B8BEC3"));
        progressPaint.setColor(Color.parseColor("#1296DB"));
    }

    public void setState(int state) {
        this.state = state;
        // Redraws so the bars appear or disappear at once.
        invalidate();
    }

    /**
     * @param progress percent done, 0 to 100
     */
    public void setProgressText(String text, float progress) {
        // Clamps to 0 to 100, so an input of 130 draws a full bar and shows 100%.
        this.progress = Math.max(0, Math.min(100, progress));
        // The percentage is cut off, not rounded: text "Installing " with 42.9 shows "Installing
        // 42%".
        setText(text + (int) this.progress + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (state == STATE_DOWNLOADING) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), backgroundPaint);
            // Fill width is the width times the fraction done: at 40 percent on a 200 px button,
            // the fill ends at x = 80.
            canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), progressPaint);
        }
        // The text draws after the bars so it stays on top of them.
        super.onDraw(canvas);
    }
}
