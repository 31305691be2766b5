/*
 * Shrinks the text after every layout until the whole string, measured as one line, fits the width
 * left inside the compound padding. It steps the pixel size down by one and stops at a floor of 10
 * px. The size only ever goes down: each pass starts from the current size, so text shrunk for a
 * long string stays small if a shorter string is set later.
 */
package cn.co.alridor.smartGLINKGRHome.form;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class FontFitTextView extends AppCompatTextView {
    private static final float MIN_TEXT_SIZE = 10;

    public FontFitTextView(Context context) {
        super(context);
    }

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        resize();
    }

    private void resize() {
        Paint paint = new Paint(getPaint());
        int viewWidth = getWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float textSize = getTextSize();
        paint.setTextSize(textSize);
        float textWidth = paint.measureText(getText().toString());
        while (viewWidth < textWidth) {
            if (MIN_TEXT_SIZE >= textSize) {
                textSize = MIN_TEXT_SIZE;
                break;
            }
            textSize--;
            paint.setTextSize(textSize);
            textWidth = paint.measureText(getText().toString());
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
