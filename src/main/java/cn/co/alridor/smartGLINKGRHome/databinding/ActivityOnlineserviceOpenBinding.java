/*
 * Gives typed access to the activity_onlineservice_open layout, whose root FrameLayout is itself
 * frameOnlineserviceBack, so getRoot and that field both refer to the same view object. inflate
 * creates the view tree and passes it to bind, which wraps it; no variables or rebinding are
 * involved.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public final class ActivityOnlineserviceOpenBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameOnlineserviceBack;

    private ActivityOnlineserviceOpenBinding(@NonNull FrameLayout rootView,
        @NonNull FrameLayout frameOnlineserviceBack) {
        this.rootView = rootView;
        this.frameOnlineserviceBack = frameOnlineserviceBack;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOnlineserviceOpenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOnlineserviceOpenBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToParent false so parent only supplies layout params, then
        // adds the view by hand below. attachToParent true therefore requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_onlineservice_open, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOnlineserviceOpenBinding bind(@NonNull View rootView) {
        // Rejects null explicitly so the failure names rootView instead of surfacing later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root view is used directly as frameOnlineserviceBack, with no child lookup. A root
        // that is not a FrameLayout throws ClassCastException here.
        FrameLayout frameOnlineserviceBack = (FrameLayout) rootView;

        return new ActivityOnlineserviceOpenBinding((FrameLayout) rootView,
            frameOnlineserviceBack);
    }
}
