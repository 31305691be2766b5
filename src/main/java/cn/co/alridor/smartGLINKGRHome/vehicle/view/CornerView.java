/*
 * Draws four L-shaped corner marks around an invisible rectangular frame, as the outline of a scan
 * box. The constructor reads the attributes once, fixing the colour, arm sizes, padding, size
 * ratio and gravity. Each onSizeChanged rebuilds the frame rectangle from the view size, and
 * onDraw paints the corners only once that rectangle exists. The corners share one anti-aliased
 * Paint whose colour is set on every draw, and three nested enums map integer attribute values to
 * options, falling back to a default on unknown values.
 */
package cn.co.alridor.smartGLINKGRHome.vehicle.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 扫描效果view
 */
public class CornerView extends View {

    /**
     * Taken from the frame_gravity attribute; it decides which side initFrame pins the frame to.
     */
    private FrameGravity frameGravity;
    private Paint paint;

    /**
     * Frame size in pixels. It starts at 0, so the first initFrame replaces it with the
     * ratio-based default, and later calls keep it unless it no longer fits the view.
     */
    private int frameWidth;
    private int frameHeight;
    private int cornerColor;
    /**
     * Distance the corner marks sit outside the frame, default 4dp; cornerRectHeight is the arm
     * length, default 16dp.
     */
    private int cornerRectWidth;
    private int cornerRectHeight;
    /**
     * Thickness of each corner arm, default 1dp.
     */
    private int frameLineWidth;
    /**
     * Frame side as a fraction of the view's shorter side, default 25/40 = 0.625.
     */
    private float frameRatio;

    /**
     * These shift a centred frame, or give the distance from the edge when the gravity pins the
     * frame to a side.
     */
    private float framePaddingLeft, framePaddingTop, framePaddingRight, framePaddingBottom;
    /**
     * Null until the first size change, which keeps onDraw from drawing before layout.
     */
    private Rect frame;

    public CornerView(Context context) {
        this(context, null);
    }

    public CornerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so the attributes are read once per view.
     */
    public CornerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CornerView);
        cornerColor = ta.getColor(R.styleable.CornerView_corner_color, ContextCompat.getColor(context, R.color.viewfinder_corner));
        // Dimensions arrive in pixels and the int casts drop fractions; the dp defaults are
        // converted with the screen density.
        cornerRectWidth = (int) ta.getDimension(R.styleable.CornerView_corner_rect_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources().getDisplayMetrics()));
        cornerRectHeight = (int) ta.getDimension(R.styleable.CornerView_corner_rect_height, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics()));
        framePaddingLeft = ta.getDimension(R.styleable.CornerView_frame_padding_left, 0);
        framePaddingTop = ta.getDimension(R.styleable.CornerView_frame_padding_top, 0);
        framePaddingRight = ta.getDimension(R.styleable.CornerView_frame_padding_right, 0);
        framePaddingBottom = ta.getDimension(R.styleable.CornerView_frame_padding_bottom, 0);
        frameRatio = ta.getFloat(R.styleable.CornerView_frame_ratio, 25f / 40f);
        // An unknown integer falls back to CENTER through getFromInt.
        frameGravity = FrameGravity.getFromInt(ta.getInt(R.styleable.CornerView_frame_gravity, FrameGravity.CENTER.mValue));
        frameLineWidth = (int) ta.getDimension(R.styleable.CornerView_frameLine_width, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        // Returns the TypedArray for reuse, so no attribute can be read after this line.
        ta.recycle();
    }


    @Override
    protected void onSizeChanged(int width, int height, int oldw, int oldh) {
        super.onSizeChanged(width, height, oldw, oldh);
        // Rebuilds the frame on every size change, including the first layout.
        initFrame(width, height);
    }

    /**
     * 初始化
     */
    private void initFrame(int width, int height) {
        // Worked example: a 1080x1920 view with ratio 0.625 gives 675, so the default frame is
        // square.
        int defaultFrameSize = (int) (Math.min(width, height) * frameRatio);
        // A width of zero, or one wider than the view, is replaced by the default; a stored width
        // that still fits is kept across size changes.
        if (frameWidth <= 0 || frameWidth > width) {
            frameWidth = defaultFrameSize;
        }

        if (frameHeight <= 0 || frameHeight > height) {
            frameHeight = defaultFrameSize;
        }

        // The centred position comes first, using integer halving: (1080-675)/2 = 202 and
        // (1920-675)/2 = 622. Padding then shifts it, and equal opposite paddings cancel out.
        float left = (width - frameWidth) / 2 + framePaddingLeft - framePaddingRight;
        float top = (height - frameHeight) / 2 + framePaddingTop - framePaddingBottom;
        // Pinning overrides one axis only: LEFT and RIGHT keep the centred top, and TOP and BOTTOM
        // keep the centred left.
        switch (frameGravity) {
            case CENTER:
                break;
            case LEFT:
                left = framePaddingLeft;
                break;
            case TOP:
                top = framePaddingTop;
                break;
            case RIGHT:
                left = width - frameWidth - framePaddingRight;
                break;
            case BOTTOM:
                top = height - frameHeight - framePaddingBottom;
                break;
        }
        // Right and bottom add the size to the truncated origin, so the frame keeps its exact
        // width and height.
        frame = new Rect((int) left, (int) top, (int) left + frameWidth, (int) top + frameHeight);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing is drawn before the view has a size.
        if (frame == null) {
            return;
        }
        drawCorner(canvas, frame);
    }

    /**
     * 绘制边角
     */
    private void drawCorner(Canvas canvas, Rect frame) {
        // Each corner is two bars forming an L that sits cornerRectWidth outside the frame, each
        // bar frameLineWidth thick. With the defaults 4dp, 16dp and 1dp, the top-left vertical bar
        // spans x from left-5dp to left-4dp and y from top-5dp to top+12dp.
        paint.setColor(cornerColor);

        // top left
        canvas.drawRect(frame.left - cornerRectWidth - frameLineWidth,
                frame.top - cornerRectWidth - frameLineWidth,
                frame.left - cornerRectWidth,
                frame.top - cornerRectWidth + cornerRectHeight,
                paint);

        // Horizontal arm of the top-left corner: x from left-5dp to left+12dp, y from top-5dp to
        // top-4dp with the defaults.
        canvas.drawRect(frame.left - cornerRectWidth - frameLineWidth,
                frame.top - cornerRectWidth - frameLineWidth,
                frame.left - cornerRectWidth + cornerRectHeight,
                frame.top - cornerRectWidth,
                paint);
        // top right
        canvas.drawRect(frame.right + cornerRectWidth + frameLineWidth,
                frame.top - cornerRectWidth - frameLineWidth,
                frame.right + cornerRectWidth,
                frame.top - cornerRectWidth + cornerRectHeight,
                paint);
        // Horizontal arm of the top-right corner, mirrored about the right edge so it runs inward
        // from the outer edge.
        canvas.drawRect(frame.right + cornerRectWidth + frameLineWidth,
                frame.top - cornerRectWidth - frameLineWidth,
                frame.right + cornerRectWidth - cornerRectHeight,
                frame.top - cornerRectWidth,
                paint);
        // bottom left
        canvas.drawRect(frame.left - cornerRectWidth - frameLineWidth,
                frame.bottom + cornerRectWidth + frameLineWidth,
                frame.left - cornerRectWidth,
                frame.bottom + cornerRectWidth - cornerRectHeight,
                paint);
        // Horizontal arm of the bottom-left corner; the vertical arm above it runs upward from the
        // outer bottom edge.
        canvas.drawRect(frame.left - cornerRectWidth - frameLineWidth,
                frame.bottom + cornerRectWidth + frameLineWidth,
                frame.left - cornerRectWidth + cornerRectHeight,
                frame.bottom + cornerRectWidth,
                paint);
        // bottom right
        canvas.drawRect(frame.right + cornerRectWidth + frameLineWidth,
                frame.bottom + cornerRectWidth + frameLineWidth,
                frame.right + cornerRectWidth,
                frame.bottom + cornerRectWidth - cornerRectHeight,
                paint);
        // Horizontal arm of the bottom-right corner, mirrored on both axes.
        canvas.drawRect(frame.right + cornerRectWidth + frameLineWidth,
                frame.bottom + cornerRectWidth + frameLineWidth,
                frame.right + cornerRectWidth - cornerRectHeight,
                frame.bottom + cornerRectWidth,
                paint);
    }





    /**
     * 激光线风格
     */
    public enum LaserStyle {
        /**
         * 无
         */
        NONE(0),
        /**
         * 线
         */
        LINE(1),
        /**
         * 网格
         */
        GRID(2);

        LaserStyle(int value) {
            mValue = value;
        }

        /**
         * Integer code matched against attribute values in getFromInt.
         */
        private int mValue;

        /**
         * Linear search over the values; an integer with no match yields LINE, never null.
         */
        private static LaserStyle getFromInt(int value) {
            for (LaserStyle laserStyle : LaserStyle.values()) {
                if (laserStyle.mValue == value) {
                    return laserStyle;
                }
            }
            return LINE;
        }
    }

    /**
     * 提示文字位置
     */
    public enum TextLocation {
        /**
         * 顶部
         */
        TOP(0),
        /**
         * 底部
         */
        BOTTOM(1);

        TextLocation(int value) {
            mValue = value;
        }

        private int mValue;

        /**
         * An integer with no match yields TOP.
         */
        private static TextLocation getFromInt(int value) {
            for (TextLocation textLocation : TextLocation.values()) {
                if (textLocation.mValue == value) {
                    return textLocation;
                }
            }
            return TOP;
        }
    }


    /**
     * 扫描框位置
     */
    public enum FrameGravity {
        /**
         * 中央
         */
        CENTER(0),
        /**
         * 左
         */
        LEFT(1),
        /**
         * 上
         */
        TOP(2),
        /**
         * 右
         */
        RIGHT(3),
        /**
         * 下
         */
        BOTTOM(4);

        FrameGravity(int value) {
            mValue = value;
        }

        private int mValue;

        /**
         * An integer with no match yields CENTER, the same value init passes as the attribute
         * default.
         */
        private static FrameGravity getFromInt(int value) {
            for (FrameGravity frameGravity : FrameGravity.values()) {
                if (frameGravity.mValue == value) {
                    return frameGravity;
                }
            }
            return CENTER;
        }
    }

}
