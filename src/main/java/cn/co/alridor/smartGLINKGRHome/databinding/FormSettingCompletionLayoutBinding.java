/*
 * Binds R.layout.form_setting_completion_layout, whose root is a RelativeLayout, to five public
 * view fields. inflate builds the tree and hands its root to bind. bind checks
 * ButtonMyCarSettingTop, TextViewCompleteMsg, rl_title and setting_title in that order and throws
 * a NullPointerException naming the first missing id. RelativeLayoutForm is not looked up: it is
 * the root itself, so it and getRoot() return one object.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormSettingCompletionLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonMyCarSettingTop;

    /**
     * Holds rootView itself rather than a found child, so it and getRoot() are the same instance.
     */
    @NonNull
    public final RelativeLayout RelativeLayoutForm;

    @NonNull
    public final TextView TextViewCompleteMsg;

    @NonNull
    public final RelativeLayout rlTitle;

    @NonNull
    public final TextView settingTitle;

    /**
     * Private; bind is its only caller and has already made sure every argument is non-null.
     */
    private FormSettingCompletionLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull Button ButtonMyCarSettingTop, @NonNull RelativeLayout RelativeLayoutForm,
            @NonNull TextView TextViewCompleteMsg, @NonNull RelativeLayout rlTitle,
            @NonNull TextView settingTitle) {
        this.rootView = rootView;
        this.ButtonMyCarSettingTop = ButtonMyCarSettingTop;
        this.RelativeLayoutForm = RelativeLayoutForm;
        this.TextViewCompleteMsg = TextViewCompleteMsg;
        this.rlTitle = rlTitle;
        this.settingTitle = settingTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormSettingCompletionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormSettingCompletionLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but never attaches; addView below does
        // that, so the view handed to bind is always the inflated layout's root.
        View root = inflater.inflate(R.layout.form_setting_completion_layout, parent, false);
        if (attachToParent) {
            // On this path parent must not be null, because addView on a null parent throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormSettingCompletionLayoutBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out of the block with its id set.
        int id;
        missingId:
        {
            id = R.id.ButtonMyCarSettingTop;
            // findChildViewById searches only rootView's descendants, so an id that belongs to the
            // root itself would come back null here.
            Button ButtonMyCarSettingTop = ViewBindings.findChildViewById(rootView, id);
            if (ButtonMyCarSettingTop == null) {
                break missingId;
            }

            // The root is cast here, after the button has been found, so a root of another class
            // throws ClassCastException only once ButtonMyCarSettingTop exists.
            RelativeLayout RelativeLayoutForm = (RelativeLayout) rootView;

            id = R.id.TextViewCompleteMsg;
            TextView TextViewCompleteMsg = ViewBindings.findChildViewById(rootView, id);
            if (TextViewCompleteMsg == null) {
                break missingId;
            }

            id = R.id.rl_title;
            RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
            if (rlTitle == null) {
                break missingId;
            }

            id = R.id.setting_title;
            TextView settingTitle = ViewBindings.findChildViewById(rootView, id);
            if (settingTitle == null) {
                break missingId;
            }

            // The same rootView appears twice in this call, as the private root and as
            // RelativeLayoutForm.
            return new FormSettingCompletionLayoutBinding((RelativeLayout) rootView,
                    ButtonMyCarSettingTop, RelativeLayoutForm, TextViewCompleteMsg, rlTitle,
                    settingTitle);
        }
        // For example, if only setting_title is absent, the first three lookups pass and id still
        // holds R.id.setting_title here, so the message names setting_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
