/*
 * Draws a guide overlay made of a translucent dark layer with a rounded-rectangle hole punched
 * over a list area, plus a white speech bubble with a pointer triangle and a hint text above it.
 * Callers pass a reference width and a text line count through setLocation, and onDraw reads them
 * to size the hole and center the bubble. The dark layer and its hole are rendered into an
 * off-screen bitmap only on the first draw. Later draws reuse that bitmap and repaint only the
 * bubble and text on the view canvas.
 */
package cn.co.alridor.smartGLINKGRHome.multiplevehicles.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.util.Util;

public class MvNoticationListGuidView2 extends View{
    private Paint paint;
    private int layoutX;
    private int layoutY;
    /**
     * Off-screen layer holding the dimmed overlay and its hole. It is created lazily at the view's
     * current size on the first onDraw and reused afterwards.
     */
    Bitmap bitmap;
    private int line;
    public MvNoticationListGuidView2(Context context) {
        this(context,null);
    }

    public MvNoticationListGuidView2(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MvNoticationListGuidView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    private void init(){
        paint = new Paint();
        setFocusable(true);
    }

    /**
     * These values are read only while drawing. The hole geometry is baked into the bitmap on the
     * first draw, so a later call moves the bubble but not the hole.
     */
    public void setLocation(int x, int y, int line){
        this.layoutX = x;
        this.layoutY = y;
        this.line = line;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // This stays null when the bitmap already exists, which skips repainting the overlay and
        // the hole below.
        Canvas canvasTemp=null;
        if(bitmap == null){
            bitmap = Bitmap.createBitmap(this.getWidth(),this.getHeight(), Bitmap.Config.ARGB_8888);
            canvasTemp = new Canvas(bitmap);
        }

        paint.setColor(getResources().getColor(R.color.black_a0000000, null));
        if(canvasTemp != null){
            canvasTemp.drawRect(0, 0, getWidth(),getHeight(), paint);


            paint.reset();
            paint.setAntiAlias(true);
            paint.setColor(getResources().getColor(R.color.transparent, null));
            // CLEAR erases destination pixels inside the shape, so the rounded rect cuts a fully
            // transparent window through the dark fill; the color set just above has no visible
            // effect under this mode.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); //挖掉目标图形
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(5);
            //padding
            int left = 8;
            int top = Util.dip2px(getContext(), 78) + Util.sp2px(getContext(),12);
            int right = layoutX - 8;
            int bottom = 0;
            if(line == 0){
                bottom = Util.dip2px(getContext(), 149) + Util.sp2px(getContext(),26);
            }else{
                bottom = Util.dip2px(getContext(), 102) + Util.sp2px(getContext(),line *  (12 + 3)+ 26);
            }
            canvasTemp.drawRoundRect(new RectF(left, top, right, bottom),10,10,paint);

        }

        // The reset drops the CLEAR xfermode so the cached bitmap is composited normally instead
        // of erasing the canvas.
        paint.reset();
        canvas.drawBitmap(bitmap,0,0,paint);

        //绘制小三角圆角+提示
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.white, null));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        Path path = new Path();

        // The triangle is 40 px wide and centered on layoutX / 2, with its tip 20 px below its
        // base. The base sits at 90 dp minus 36 px, which is also the bubble's bottom edge, so the
        // two shapes join.
        path.moveTo((layoutX / 2 - 20), Util.dip2px(getContext(), 90) - 36);
        path.lineTo((layoutX / 2), Util.dip2px(getContext(), 90) - 16);
        path.lineTo((layoutX / 2 + 20), Util.dip2px(getContext(), 90) - 36);
        //闭合路径
        path.close();
        canvas.drawPath(path, paint);
        //绘制气泡弹窗
        int left = (layoutX / 2) - Util.sp2px(getContext(),72);
        int top = (Util.dip2px(getContext(), 90) - 36) - Util.sp2px(getContext(),36);
        int right = (layoutX / 2) + Util.sp2px(getContext(),72);
        int bottom = Util.dip2px(getContext(), 90) - 36;
        canvas.drawRoundRect(new RectF(left, top, right, bottom),10,10,paint);
        paint.reset();

        // 绘制文字提示
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(Util.sp2px(getContext(),14));
        paint.setStrokeWidth(4);
        // The text is placed relative to the bubble's left and top computed above: inset 16 sp
        // from the left, with its baseline 24 sp below the top.
        canvas.drawText("长按条目多选删除",left + Util.sp2px(getContext(),16),top + Util.sp2px(getContext(),24),paint);

    }

}
