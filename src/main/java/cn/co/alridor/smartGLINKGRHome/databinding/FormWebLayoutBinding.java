/*
 * Binds the web form layout, a LinearLayout root holding a header of title text, back image and
 * RelativeLayout, two WebViews, two ProgressBars, a ScrollView, frame and linear containers and an
 * error prompt. inflate builds the tree from R.layout.form_web_layout and hands it to bind, and
 * bind can also be called on a view inflated elsewhere. bind resolves all twelve children in a
 * fixed order and builds the object only when each one is found, throwing on the first that is
 * not. After that, callers work through the public final fields and getRoot.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormWebLayoutBinding implements ViewBinding {
    /**
     * Private and exposed only through getRoot; it is the view passed to bind, not a child found
     * beneath it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FrameLayout FrameLayoutWebViewAll;

    @NonNull
    public final LinearLayout LinearLayoutViewWeb;

    @NonNull
    public final LinearLayout LinearLayoutWebViewAll;

    @NonNull
    public final ProgressBar ProgressBarWeb;

    @NonNull
    public final ProgressBar ProgressBarWebMap;

    @NonNull
    public final ScrollView ScrollViewWeb;

    /**
     * Typed LinearLayout, so the view with id error_prompt must be a LinearLayout or a subclass
     * for bind to succeed.
     */
    @NonNull
    public final LinearLayout errorPrompt;

    /**
     * formWebView and formWebViewMap are two distinct WebViews, as ProgressBarWeb and
     * ProgressBarWebMap are two distinct bars; bind needs all four present even if a caller uses
     * one of each.
     */
    @NonNull
    public final WebView formWebView;

    @NonNull
    public final WebView formWebViewMap;

    @NonNull
    public final TextView websiteImageTitle;

    @NonNull
    public final ImageView websiteImagesBack;

    @NonNull
    public final RelativeLayout websiteLayoutHead;

    private FormWebLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull FrameLayout FrameLayoutWebViewAll, @NonNull LinearLayout LinearLayoutViewWeb,
            @NonNull LinearLayout LinearLayoutWebViewAll, @NonNull ProgressBar ProgressBarWeb,
            @NonNull ProgressBar ProgressBarWebMap, @NonNull ScrollView ScrollViewWeb,
            @NonNull LinearLayout errorPrompt, @NonNull WebView formWebView,
            @NonNull WebView formWebViewMap, @NonNull TextView websiteImageTitle,
            @NonNull ImageView websiteImagesBack, @NonNull RelativeLayout websiteLayoutHead) {
        this.rootView = rootView;
        this.FrameLayoutWebViewAll = FrameLayoutWebViewAll;
        this.LinearLayoutViewWeb = LinearLayoutViewWeb;
        this.LinearLayoutWebViewAll = LinearLayoutWebViewAll;
        this.ProgressBarWeb = ProgressBarWeb;
        this.ProgressBarWebMap = ProgressBarWebMap;
        this.ScrollViewWeb = ScrollViewWeb;
        this.errorPrompt = errorPrompt;
        this.formWebView = formWebView;
        this.formWebViewMap = formWebViewMap;
        this.websiteImageTitle = websiteImageTitle;
        this.websiteImagesBack = websiteImagesBack;
        this.websiteLayoutHead = websiteLayoutHead;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormWebLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root receives no container layout params and is left detached
        // for the caller to add.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormWebLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed for layout params while attachToRoot stays false, so the returned
        // view is the layout's own LinearLayout root; attaching is done below by hand so bind
        // still gets that root.
        View root = inflater.inflate(R.layout.form_web_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormWebLayoutBinding bind(@NonNull View rootView) {
        // Each missing child view breaks out with its id for the error message.
        int id;
        // Lookups follow this order, FrameLayoutWebViewAll first and website_layout_head last;
        // only the first missing id is reported, so supplying it may expose the next one.
        missingId: {
            id = R.id.FrameLayoutWebViewAll;
            // findChildViewById returns a type inferred from this variable, so a view of the wrong
            // class under this id throws ClassCastException on assignment rather than reaching the
            // missing-view path.
            FrameLayout FrameLayoutWebViewAll = ViewBindings.findChildViewById(rootView, id);
            if (FrameLayoutWebViewAll == null) {
                break missingId;
            }

            id = R.id.LinearLayoutViewWeb;
            LinearLayout LinearLayoutViewWeb = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayoutViewWeb == null) {
                break missingId;
            }

            id = R.id.LinearLayoutWebViewAll;
            LinearLayout LinearLayoutWebViewAll = ViewBindings.findChildViewById(rootView, id);
            if (LinearLayoutWebViewAll == null) {
                break missingId;
            }

            id = R.id.ProgressBarWeb;
            ProgressBar ProgressBarWeb = ViewBindings.findChildViewById(rootView, id);
            if (ProgressBarWeb == null) {
                break missingId;
            }

            id = R.id.ProgressBarWebMap;
            ProgressBar ProgressBarWebMap = ViewBindings.findChildViewById(rootView, id);
            if (ProgressBarWebMap == null) {
                break missingId;
            }

            id = R.id.ScrollViewWeb;
            ScrollView ScrollViewWeb = ViewBindings.findChildViewById(rootView, id);
            if (ScrollViewWeb == null) {
                break missingId;
            }

            id = R.id.error_prompt;
            LinearLayout errorPrompt = ViewBindings.findChildViewById(rootView, id);
            if (errorPrompt == null) {
                break missingId;
            }

            id = R.id.formWebView;
            WebView formWebView = ViewBindings.findChildViewById(rootView, id);
            if (formWebView == null) {
                break missingId;
            }

            id = R.id.formWebViewMap;
            WebView formWebViewMap = ViewBindings.findChildViewById(rootView, id);
            if (formWebViewMap == null) {
                break missingId;
            }

            id = R.id.website_image_title;
            TextView websiteImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (websiteImageTitle == null) {
                break missingId;
            }

            id = R.id.website_images_back;
            ImageView websiteImagesBack = ViewBindings.findChildViewById(rootView, id);
            if (websiteImagesBack == null) {
                break missingId;
            }

            id = R.id.website_layout_head;
            RelativeLayout websiteLayoutHead = ViewBindings.findChildViewById(rootView, id);
            if (websiteLayoutHead == null) {
                break missingId;
            }

            // Reached only after all twelve lookups returned non-null views; the cast still
            // requires the layout root to be a LinearLayout.
            return new FormWebLayoutBinding((LinearLayout) rootView, FrameLayoutWebViewAll,
                    LinearLayoutViewWeb, LinearLayoutWebViewAll, ProgressBarWeb, ProgressBarWebMap,
                    ScrollViewWeb, errorPrompt, formWebView, formWebViewMap, websiteImageTitle,
                    websiteImagesBack, websiteLayoutHead);
        }
        // The id still holds the value set just before the failed lookup, so the message names
        // exactly that view, such as formWebViewMap.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
