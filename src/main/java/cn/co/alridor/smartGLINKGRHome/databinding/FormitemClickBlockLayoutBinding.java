/*
 * Binds the click-block layout, whose RelativeLayout root is the only bound view: getRoot and
 * relativeLayoutClickBlock return the same object. There are no child lookups, so bind cannot fail
 * on a missing id, only on a null view or a root of another type.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormitemClickBlockLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, not a child.
     */
    @NonNull
    public final RelativeLayout relativeLayoutClickBlock;

    private FormitemClickBlockLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout relativeLayoutClickBlock) {
        this.rootView = rootView;
        this.relativeLayoutClickBlock = relativeLayoutClickBlock;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormitemClickBlockLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormitemClickBlockLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.formitem_click_block_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormitemClickBlockLayoutBinding bind(@NonNull View rootView) {
        // Checked by hand because nothing touches rootView before the cast, and casting null would
        // succeed and yield a binding that wraps null.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        RelativeLayout relativeLayoutClickBlock = (RelativeLayout) rootView;

        return new FormitemClickBlockLayoutBinding((RelativeLayout) rootView,
                relativeLayoutClickBlock);
    }
}
