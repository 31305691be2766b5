/*
 * Supplies a pull-to-refresh header for SmartRefreshLayout that is just this LinearLayout with a
 * layout inflated into it. All four constructors call initView, which inflates the layout into the
 * view and loads a drawable into imgAnim. The header reports the Translate spinner style and
 * ignores colour, drag, release and state callbacks. It asks for a 300 ms pause when a refresh
 * finishes.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.co.alridor.smartGLINKGRHome.R;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 限定ロードアニメーション
 */
public class SimpleRefreshHeader extends LinearLayout implements RefreshHeader {

    /**
     ロードアニメーションイメージ
     */
    private Drawable imgAnim;

    /**
     ロード中止イメージ
     */
    private Drawable imgStop;

    /**
     ロードアニメーションを進める
     */
    private ProgressBar pbAnim;

    /**
     コンストラクター

     @param context コンテキスト
     */
    public SimpleRefreshHeader(Context context) {
        super(context);

        // initView must follow super, because it inflates into this view and needs a constructed
        // LinearLayout as parent.
        initView(context);
    }

    /**
     コンストラクター

     @param context  コンテキスト
     @param attrs    属性セット
     @param defStyle スタイル
     */
    public SimpleRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initView(context);
    }

    /**
     コンストラクター

     @param context コンテキスト
     @param attrs   属性セット
     */
    public SimpleRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    /**
     コンストラクター

     @param context  コンテキスト
     @param attrs    属性セット
     @param defStyle スタイル
     @param notes    スタイルリソース
     */
    public SimpleRefreshHeader(Context context, AttributeSet attrs, int defStyle, int notes) {
        // The four-argument LinearLayout constructor exists only from Android API level 21.
        super(context, attrs, defStyle, notes);

        initView(context);
    }

    /**
     画面インスタンスを初期化する
     @param context コンテキスト
     */
    private void initView(Context context) {
        // 見たい画面をインスタンスに変換
        LayoutInflater.from(context).inflate(R.layout.header_simple_loading, this);

        // 匹配的图片
        imgAnim = ContextCompat.getDrawable(context, R.drawable.img_loading_header_anim);
    }

    @NonNull
    @Override
    public View getView() {
        // The header is its own view, so the refresh layout places this LinearLayout directly.
        return this;
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move along with the content as it is pulled.
        return SpinnerStyle.Translate;
    }

    /**
     * Colours passed by the refresh layout are ignored, so the header keeps the colours from its
     * own layout.
     */
    @Override
    public void setPrimaryColors(int... colors) {
    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {
    }

    /**
     * Pull progress is ignored, so the header shows the same content at every drag distance.
     */
    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Delay in milliseconds before the header springs back, the same for success and failure.
        return 300;//延迟300毫秒之后再弹回
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        // Horizontal drag is declined, and onHorizontalDrag does nothing either way.
        return false;
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
    }

    /**
     * State changes are not tracked, so the view looks the same while pulling, refreshing and
     * finishing.
     */
    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
    }
}
