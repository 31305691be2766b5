/*
 * Wraps the view tree of R.layout.form_mycarsetting_g_security_layout in an object whose thirteen
 * public final fields hold its named views, so callers reach them without their own lookups. Both
 * inflate overloads build the tree and pass its root to bind. bind finds each child by id in a
 * fixed order and calls the private constructor only once every one is present. If any lookup
 * comes back null, bind throws a NullPointerException naming that id, so a returned binding never
 * holds a null field. The root must be a RelativeLayout, because bind casts it to one.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;
import cn.co.alridor.smartGLINKGRHome.form.FormView;

public final class FormMycarsettingGSecurityLayoutBinding implements ViewBinding {
    /**
     * Root of the inflated tree; getRoot returns it, and it is the very same object stored in
     * RelativeLayoutForm.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button ButtonGSecurityExecute;

    /**
     * Not found by a child lookup: bind stores rootView itself here, so this field and getRoot()
     * refer to one RelativeLayout.
     */
    @NonNull
    public final RelativeLayout RelativeLayoutForm;

    @NonNull
    public final CheckBox checkAlarmnoticesetMsg;

    @NonNull
    public final CheckBox checkAlarmnoticesetPhone;

    /**
     * Declared with the app's own FormView class, so the view under formBodyEngineOption in the
     * layout must be of that class or bind fails when it assigns the lookup result.
     */
    @NonNull
    public final FormView formBodyEngineOption;

    @NonNull
    public final LinearLayout linAlarmnoticesetAlarm;

    @NonNull
    public final ImageView pageBack;

    @NonNull
    public final RelativeLayout relAlarmnoticesetNegligence;

    @NonNull
    public final ToggleButton tbAlarmnoticesetAlarm;

    @NonNull
    public final ToggleButton tbAlarmnoticesetNegligence;

    @NonNull
    public final TextView tvAlarmnoticesetNegligence;

    @NonNull
    public final TextView tvAlarmnoticesetWords;

    @NonNull
    public final View viewAlarmnoticesetLine;

    /**
     * Private so that bind is the only way to build an instance; it stores its arguments without
     * checks and relies on bind having already rejected every null.
     */
    private FormMycarsettingGSecurityLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull Button ButtonGSecurityExecute, @NonNull RelativeLayout RelativeLayoutForm,
            @NonNull CheckBox checkAlarmnoticesetMsg, @NonNull CheckBox checkAlarmnoticesetPhone,
            @NonNull FormView formBodyEngineOption, @NonNull LinearLayout linAlarmnoticesetAlarm,
            @NonNull ImageView pageBack, @NonNull RelativeLayout relAlarmnoticesetNegligence,
            @NonNull ToggleButton tbAlarmnoticesetAlarm,
            @NonNull ToggleButton tbAlarmnoticesetNegligence,
            @NonNull TextView tvAlarmnoticesetNegligence, @NonNull TextView tvAlarmnoticesetWords,
            @NonNull View viewAlarmnoticesetLine) {
        this.rootView = rootView;
        this.ButtonGSecurityExecute = ButtonGSecurityExecute;
        this.RelativeLayoutForm = RelativeLayoutForm;
        this.checkAlarmnoticesetMsg = checkAlarmnoticesetMsg;
        this.checkAlarmnoticesetPhone = checkAlarmnoticesetPhone;
        this.formBodyEngineOption = formBodyEngineOption;
        this.linAlarmnoticesetAlarm = linAlarmnoticesetAlarm;
        this.pageBack = pageBack;
        this.relAlarmnoticesetNegligence = relAlarmnoticesetNegligence;
        this.tbAlarmnoticesetAlarm = tbAlarmnoticesetAlarm;
        this.tbAlarmnoticesetNegligence = tbAlarmnoticesetNegligence;
        this.tvAlarmnoticesetNegligence = tvAlarmnoticesetNegligence;
        this.tvAlarmnoticesetWords = tvAlarmnoticesetWords;
        this.viewAlarmnoticesetLine = viewAlarmnoticesetLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater creates no layout params for the root, so the root's layout_
     * attributes from the XML have no effect until a container supplies params.
     */
    @NonNull
    public static FormMycarsettingGSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or parent.addView below throws
     * NullPointerException; bind runs on the new root in either case.
     */
    @NonNull
    public static FormMycarsettingGSecurityLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag is passed even when attaching is wanted, so the inflater returns the new
        // layout's root rather than the parent, which is what bind needs; attaching happens by
        // hand on the next lines.
        View root = inflater.inflate(R.layout.form_mycarsetting_g_security_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormMycarsettingGSecurityLayoutBinding bind(@NonNull View rootView) {
        // A missing required child view breaks out of the block with its id set.
        int id;
        // The labelled block gives every failed check one shared exit that skips the return
        // statement and lands on the throw below.
        missingId:
        {
            id = R.id.ButtonGSecurityExecute;
            // findChildViewById searches rootView's descendants, not rootView itself, and its
            // generic result is cast to Button here, so a view of another class under this id
            // throws ClassCastException instead of breaking out.
            Button ButtonGSecurityExecute = ViewBindings.findChildViewById(rootView, id);
            if (ButtonGSecurityExecute == null) {
                break missingId;
            }

            // A cast, not a lookup: a root that is not a RelativeLayout throws ClassCastException
            // here, but only after the button check has passed.
            RelativeLayout RelativeLayoutForm = (RelativeLayout) rootView;

            // The lookup order decides which id gets reported: if both check boxes are missing,
            // only check_alarmnoticeset_msg is named, because the phone box is never looked up.
            id = R.id.check_alarmnoticeset_msg;
            CheckBox checkAlarmnoticesetMsg = ViewBindings.findChildViewById(rootView, id);
            if (checkAlarmnoticesetMsg == null) {
                break missingId;
            }

            id = R.id.check_alarmnoticeset_phone;
            CheckBox checkAlarmnoticesetPhone = ViewBindings.findChildViewById(rootView, id);
            if (checkAlarmnoticesetPhone == null) {
                break missingId;
            }

            id = R.id.formBodyEngineOption;
            FormView formBodyEngineOption = ViewBindings.findChildViewById(rootView, id);
            if (formBodyEngineOption == null) {
                break missingId;
            }

            id = R.id.lin_alarmnoticeset_alarm;
            LinearLayout linAlarmnoticesetAlarm = ViewBindings.findChildViewById(rootView, id);
            if (linAlarmnoticesetAlarm == null) {
                break missingId;
            }

            // page_back is an id that other bindings here also look up; the search stays under
            // this rootView, so the same id in several layouts never clashes.
            id = R.id.page_back;
            ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
            if (pageBack == null) {
                break missingId;
            }

            id = R.id.rel_alarmnoticeset_negligence;
            RelativeLayout relAlarmnoticesetNegligence = ViewBindings.findChildViewById(rootView, id);
            if (relAlarmnoticesetNegligence == null) {
                break missingId;
            }

            id = R.id.tb_alarmnoticeset_alarm;
            ToggleButton tbAlarmnoticesetAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tbAlarmnoticesetAlarm == null) {
                break missingId;
            }

            id = R.id.tb_alarmnoticeset_negligence;
            ToggleButton tbAlarmnoticesetNegligence = ViewBindings.findChildViewById(rootView, id);
            if (tbAlarmnoticesetNegligence == null) {
                break missingId;
            }

            id = R.id.tv_alarmnoticeset_negligence;
            TextView tvAlarmnoticesetNegligence = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmnoticesetNegligence == null) {
                break missingId;
            }

            id = R.id.tv_alarmnoticeset_words;
            TextView tvAlarmnoticesetWords = ViewBindings.findChildViewById(rootView, id);
            if (tvAlarmnoticesetWords == null) {
                break missingId;
            }

            id = R.id.view_alarmnoticeset_line;
            View viewAlarmnoticesetLine = ViewBindings.findChildViewById(rootView, id);
            if (viewAlarmnoticesetLine == null) {
                break missingId;
            }

            // Reached only when all twelve child lookups succeeded; rootView is passed twice, once
            // as the private root and once as RelativeLayoutForm.
            return new FormMycarsettingGSecurityLayoutBinding((RelativeLayout) rootView,
                    ButtonGSecurityExecute, RelativeLayoutForm, checkAlarmnoticesetMsg,
                    checkAlarmnoticesetPhone, formBodyEngineOption, linAlarmnoticesetAlarm,
                    pageBack, relAlarmnoticesetNegligence, tbAlarmnoticesetAlarm,
                    tbAlarmnoticesetNegligence, tvAlarmnoticesetNegligence, tvAlarmnoticesetWords,
                    viewAlarmnoticesetLine);
        }
        // getResourceName turns the int id into its full package, type and entry name, so when
        // page_back is the first absent view the message ends in id/page_back.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is unchecked, so callers of inflate and bind need no throws clause
        // and see the failure at run time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
