/*
 * Binds R.layout.form_setting_usage_detailes_layout, whose root must be a LinearLayout, to twenty
 * public view fields: two buttons, ten text views, five nested layouts, two image views and one
 * plain view. Both inflate overloads create the tree and pass its root to bind. bind looks up
 * every child by id in a fixed order and only then calls the private constructor. A missing child
 * ends the lookups at once, and bind throws a NullPointerException naming that id, so a returned
 * binding has no null fields. No field aliases the root; only getRoot returns it.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

/**
 * 利用内容详细
 */
public final class FormSettingUsageDetailesLayoutBinding implements ViewBinding {
    /**
     * Typed as LinearLayout because bind casts the root to that class; getRoot is the only way to
     * reach it.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each field below is required: bind throws if its id is absent from the layout, whether or
     * not any caller uses the view.
     */
    @NonNull
    public final Button ButtonRegister;

    @NonNull
    public final Button ButtonRegisterRenewal;

    @NonNull
    public final TextView KindText;

    @NonNull
    public final ImageView ivSetusagedetailesBack;

    @NonNull
    public final TextView kindTime;

    @NonNull
    public final LinearLayout linUsageRenewalElc;

    @NonNull
    public final LinearLayout linUsageRenewalKey;

    @NonNull
    public final LinearLayout linearUsageOld;

    /**
     * Found under the id page_back, which other bindings here also use; each lookup searches only
     * under its own root, so the shared id never clashes.
     */
    @NonNull
    public final ImageView pageBack;

    @NonNull
    public final RelativeLayout relTitle;

    @NonNull
    public final RelativeLayout relativeUsage19;

    @NonNull
    public final TextView textServiceChange1;

    @NonNull
    public final TextView textUsageRenewal1;

    @NonNull
    public final TextView textUsageRenewal2;

    @NonNull
    public final TextView textUsageRenewal3;

    @NonNull
    public final TextView textUsageRenewal5;

    @NonNull
    public final TextView textUsageRenewal6;

    @NonNull
    public final TextView textUsageRenewal7;

    @NonNull
    public final TextView tvSetusagedetailesTitle;

    @NonNull
    public final View viewLine1;

    /**
     * Takes the twenty views in the same order bind passes them; many share a type, so swapping
     * two TextView arguments would compile and silently bind the wrong fields.
     */
    private FormSettingUsageDetailesLayoutBinding(@NonNull LinearLayout rootView,
            @NonNull Button ButtonRegister, @NonNull Button ButtonRegisterRenewal,
            @NonNull TextView KindText, @NonNull ImageView ivSetusagedetailesBack,
            @NonNull TextView kindTime, @NonNull LinearLayout linUsageRenewalElc,
            @NonNull LinearLayout linUsageRenewalKey, @NonNull LinearLayout linearUsageOld,
            @NonNull ImageView pageBack, @NonNull RelativeLayout relTitle,
            @NonNull RelativeLayout relativeUsage19, @NonNull TextView textServiceChange1,
            @NonNull TextView textUsageRenewal1, @NonNull TextView textUsageRenewal2,
            @NonNull TextView textUsageRenewal3, @NonNull TextView textUsageRenewal5,
            @NonNull TextView textUsageRenewal6, @NonNull TextView textUsageRenewal7,
            @NonNull TextView tvSetusagedetailesTitle, @NonNull View viewLine1) {
        this.rootView = rootView;
        this.ButtonRegister = ButtonRegister;
        this.ButtonRegisterRenewal = ButtonRegisterRenewal;
        this.KindText = KindText;
        this.ivSetusagedetailesBack = ivSetusagedetailesBack;
        this.kindTime = kindTime;
        this.linUsageRenewalElc = linUsageRenewalElc;
        this.linUsageRenewalKey = linUsageRenewalKey;
        this.linearUsageOld = linearUsageOld;
        this.pageBack = pageBack;
        this.relTitle = relTitle;
        this.relativeUsage19 = relativeUsage19;
        this.textServiceChange1 = textServiceChange1;
        this.textUsageRenewal1 = textUsageRenewal1;
        this.textUsageRenewal2 = textUsageRenewal2;
        this.textUsageRenewal3 = textUsageRenewal3;
        this.textUsageRenewal5 = textUsageRenewal5;
        this.textUsageRenewal6 = textUsageRenewal6;
        this.textUsageRenewal7 = textUsageRenewal7;
        this.tvSetusagedetailesTitle = tvSetusagedetailesTitle;
        this.viewLine1 = viewLine1;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FormSettingUsageDetailesLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Fixes a null parent and no attach, so the inflater creates no layout params for the root
        // and its layout_ attributes from the XML have no effect until a container supplies
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormSettingUsageDetailesLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the return value as the new root rather than the parent, which bind
        // then casts to LinearLayout.
        View root = inflater.inflate(R.layout.form_setting_usage_detailes_layout, parent, false);
        if (attachToParent) {
            // Manual attach after inflation; parent must be non-null on this path, or addView
            // throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up all twenty children before building anything, so either a complete binding is
     * returned or an exception is thrown, never a partly filled object.
     */
    @NonNull
    public static FormSettingUsageDetailesLayoutBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out of the block with its id set.
        int id;
        // Every break below jumps past the return to the code after this block, leaving id set to
        // the last lookup tried, which is the one that failed.
        missingId:
        {
            id = R.id.ButtonRegister;
            Button ButtonRegister = ViewBindings.findChildViewById(rootView, id);
            if (ButtonRegister == null) {
                break missingId;
            }

            // The lookup uses the R.id name ButtonRegister_renewal, not the field name, so
            // renaming the field does not change which view is found.
            id = R.id.ButtonRegister_renewal;
            Button ButtonRegisterRenewal = ViewBindings.findChildViewById(rootView, id);
            if (ButtonRegisterRenewal == null) {
                break missingId;
            }

            id = R.id.KindText;
            TextView KindText = ViewBindings.findChildViewById(rootView, id);
            if (KindText == null) {
                break missingId;
            }

            id = R.id.iv_setusagedetailes_back;
            ImageView ivSetusagedetailesBack = ViewBindings.findChildViewById(rootView, id);
            if (ivSetusagedetailesBack == null) {
                break missingId;
            }

            id = R.id.kindTime;
            TextView kindTime = ViewBindings.findChildViewById(rootView, id);
            if (kindTime == null) {
                break missingId;
            }

            id = R.id.lin_usage_renewal_elc;
            LinearLayout linUsageRenewalElc = ViewBindings.findChildViewById(rootView, id);
            if (linUsageRenewalElc == null) {
                break missingId;
            }

            id = R.id.lin_usage_renewal_key;
            LinearLayout linUsageRenewalKey = ViewBindings.findChildViewById(rootView, id);
            if (linUsageRenewalKey == null) {
                break missingId;
            }

            id = R.id.linear_usage_old;
            LinearLayout linearUsageOld = ViewBindings.findChildViewById(rootView, id);
            if (linearUsageOld == null) {
                break missingId;
            }

            id = R.id.page_back;
            ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
            if (pageBack == null) {
                break missingId;
            }

            id = R.id.rel_title;
            RelativeLayout relTitle = ViewBindings.findChildViewById(rootView, id);
            if (relTitle == null) {
                break missingId;
            }

            // For example, if relative_usage_19 is missing, the ten lookups before it have run and
            // none after it, and the message names relative_usage_19.
            id = R.id.relative_usage_19;
            RelativeLayout relativeUsage19 = ViewBindings.findChildViewById(rootView, id);
            if (relativeUsage19 == null) {
                break missingId;
            }

            id = R.id.text_service_change1;
            TextView textServiceChange1 = ViewBindings.findChildViewById(rootView, id);
            if (textServiceChange1 == null) {
                break missingId;
            }

            id = R.id.text_usage_renewal1;
            TextView textUsageRenewal1 = ViewBindings.findChildViewById(rootView, id);
            if (textUsageRenewal1 == null) {
                break missingId;
            }

            id = R.id.text_usage_renewal2;
            TextView textUsageRenewal2 = ViewBindings.findChildViewById(rootView, id);
            if (textUsageRenewal2 == null) {
                break missingId;
            }

            id = R.id.text_usage_renewal3;
            TextView textUsageRenewal3 = ViewBindings.findChildViewById(rootView, id);
            if (textUsageRenewal3 == null) {
                break missingId;
            }

            id = R.id.text_usage_renewal5;
            TextView textUsageRenewal5 = ViewBindings.findChildViewById(rootView, id);
            if (textUsageRenewal5 == null) {
                break missingId;
            }

            id = R.id.text_usage_renewal6;
            TextView textUsageRenewal6 = ViewBindings.findChildViewById(rootView, id);
            if (textUsageRenewal6 == null) {
                break missingId;
            }

            id = R.id.text_usage_renewal7;
            TextView textUsageRenewal7 = ViewBindings.findChildViewById(rootView, id);
            if (textUsageRenewal7 == null) {
                break missingId;
            }

            id = R.id.tv_setusagedetailes_title;
            TextView tvSetusagedetailesTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSetusagedetailesTitle == null) {
                break missingId;
            }

            // Last check; passing it is the only way to reach the constructor call below.
            id = R.id.view_line1;
            View viewLine1 = ViewBindings.findChildViewById(rootView, id);
            if (viewLine1 == null) {
                break missingId;
            }

            // The cast throws ClassCastException when the root is not a LinearLayout, and it
            // happens only after all twenty children were found.
            return new FormSettingUsageDetailesLayoutBinding((LinearLayout) rootView, ButtonRegister,
                    ButtonRegisterRenewal, KindText, ivSetusagedetailesBack, kindTime,
                    linUsageRenewalElc, linUsageRenewalKey, linearUsageOld, pageBack, relTitle,
                    relativeUsage19, textServiceChange1, textUsageRenewal1, textUsageRenewal2,
                    textUsageRenewal3, textUsageRenewal5, textUsageRenewal6, textUsageRenewal7,
                    tvSetusagedetailesTitle, viewLine1);
        }
        // getResourceName returns the id's full name with package and type, so the message shows
        // exactly which entry of this layout is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
