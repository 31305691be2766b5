/*
 * Shows an HTML privacy text full screen in a popup with agree and cancel buttons, and reports the
 * choice through BottomSelectPopupListener. setBottomSelectPopup must run first to build the
 * window. showBottomSelectPopup then shows it and stores the listener. Button clicks close the
 * popup before calling agree or disagree. One link in the page calls skipPage instead of
 * navigating.
 */
package cn.co.alridor.smartGLINKGRHome.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.co.alridor.smartGLINKGRHome.R;

public class PrivacyProtectionPopup implements View.OnClickListener {
    /**
     * バッグ用画面
     */
    private View rootView;

    /**
     * コンテキスト
     */
    private Context context;

    /**
     * メニュー画面
     */
    private PopupWindow popWnd;

    /**
     * Callbacks for the two buttons and for the one link in the page that the app handles itself.
     */
    public interface BottomSelectPopupListener {
        void agree();

        void disagree();

        void skipPage();
    }

    /**
     * Set only by showBottomSelectPopup, and read by the buttons and the link handler.
     */
    private BottomSelectPopupListener listener;

    public PrivacyProtectionPopup setBottomSelectPopup(Context context, int rootView, String htmlStr) {
        // Any open popup is closed before it is rebuilt or reused.
        if (popWnd != null) {
            popWnd.dismiss();
        }

        // With the same context, the window already built is reused, so htmlStr and rootView from
        // this call are ignored.
        if (popWnd != null && this.context == context) {
            return this;
        }

        this.context = context;

        // A new window is built for each new context; the old one was dismissed above.
        popWnd = new PopupWindow(context);

        // Not focusable, so the popup does not take input focus from the activity.
        popWnd.setFocusable(false);

        // リソースファイルに定義したメニューをレイアウトとして作成
        LayoutInflater inflater = LayoutInflater.from(context);

        View layout = inflater.inflate(R.layout.popup_privacy_protection, null);

        WebView webview = layout.findViewById(R.id.web_view);

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request){
                String url = request.getUrl().toString();
                // This one URL calls skipPage and returns true, so the WebView stays on the page.
                // It relies on the listener stored by showBottomSelectPopup; other links get the
                // default handling.
                if ("http://www.company.example/privacy".equals(url)) {
                    listener.skipPage();
                    return true;
                }
                return super.shouldOverrideUrlLoading(view,request);
            }
        });
        // A null base URL with the text/html type loads the given string as the page, decoded as
        // UTF-8.
        webview.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", null);

        TextView textViewCancel = layout.findViewById(R.id.btn_dialog_agree_cancel);

        TextView textViewConfirm = layout.findViewById(R.id.btn_dialog_agree_confirm);

        textViewCancel.setOnClickListener(this);
        textViewConfirm.setOnClickListener(this);

        // メニューをポップアップウィンドウに追加
        popWnd.setContentView(layout);

        // 利用可能画面サイズを取得
        context.getResources().getDisplayMetrics();

        // ポップアップウィンドウの幅と高さを設定
        popWnd.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // Both dimensions match the parent, so the popup covers the whole screen.
        popWnd.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        // ポップアップウィンドウの背景色を設定
        int bgColor = 0x80000000;
        // Half-transparent black dims everything behind the popup's content.
        ColorDrawable dw = new ColorDrawable(bgColor);
        popWnd.setBackgroundDrawable(dw);

        // バッグ用画面を設定
        this.rootView = LayoutInflater.from(context).inflate(rootView, null);

        return this;
    }

    public void showBottomSelectPopup(Activity activity, BottomSelectPopupListener listener) {
        // A popup already showing is left as is, keeping its earlier listener. popWnd must already
        // exist from setBottomSelectPopup.
        if (!popWnd.isShowing()) {
            this.listener = listener;
            popWnd.showAtLocation(this.rootView, Gravity.BOTTOM, 0, 0);
            // ソフトキーボード非表示化
            InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Hides any soft keyboard open in the activity's window so it does not cover the
            // popup.
            manager.hideSoftInputFromWindow(activity.getWindow().getDecorView()
                    .getWindowToken(), 0);
        }
    }

    @Override
    public void onClick(View view) {
        // Each button dismisses the popup before calling the listener, so the popup is gone when
        // the callback runs.
        switch (view.getId()) {
            case R.id.btn_dialog_agree_cancel:
                popWnd.dismiss();
                listener.disagree();
                break;
            case R.id.btn_dialog_agree_confirm:
                popWnd.dismiss();
                listener.agree();
                break;
        }
    }
}
