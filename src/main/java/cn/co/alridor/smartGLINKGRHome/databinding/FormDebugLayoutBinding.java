/*
 * Binds the debug layout, a RelativeLayout root holding three buttons and fifteen text entry
 * fields, to one object with a typed field per view. Callers reach bind through either inflate
 * overload or call it on an existing root. bind resolves the eighteen ids in a fixed order and
 * throws for the first one that is absent, so a returned binding has every field set. The class
 * reads and writes no view content itself; moving values into or out of the EditText fields is
 * left to its users.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class FormDebugLayoutBinding implements ViewBinding {
  /**
   * Root view of the debug layout; getRoot returns it unchanged for the lifetime of the binding.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each binding searches only under its own root, so this field and a same-named field in another
   * binding refer to different view instances.
   */
  @NonNull
  public final Button ButtonBluetooth;

  @NonNull
  public final Button ButtonClearGBookUser;

  @NonNull
  public final Button ButtonDebug;

  /**
   * The fifteen EditText fields are plain references; this class stores no text from them, so
   * reading a value always goes through the view itself.
   */
  @NonNull
  public final EditText EditTextCode;

  @NonNull
  public final EditText EditTextCodeEntry;

  @NonNull
  public final EditText EditTextEspoUse;

  @NonNull
  public final EditText EditTextGSecurityFlag;

  @NonNull
  public final EditText EditTextHelpNetStatus;

  @NonNull
  public final EditText EditTextLoginStatus;

  @NonNull
  public final EditText EditTextNaviPlan;

  @NonNull
  public final EditText EditTextNaviStatus;

  @NonNull
  public final EditText EditTextOPSCenterTelNo;

  @NonNull
  public final EditText EditTextOPSNaviFlag;

  @NonNull
  public final EditText EditTextPreFlag;

  @NonNull
  public final EditText EditTextSimFlag;

  @NonNull
  public final EditText EditTextTelNo;

  @NonNull
  public final EditText EditTextUserId;

  @NonNull
  public final EditText EditTextZenryokuStatus;

  /**
   * Private constructor with nineteen parameters, reached only from bind once every lookup has
   * succeeded.
   */
  private FormDebugLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button ButtonBluetooth, @NonNull Button ButtonClearGBookUser,
      @NonNull Button ButtonDebug, @NonNull EditText EditTextCode,
      @NonNull EditText EditTextCodeEntry, @NonNull EditText EditTextEspoUse,
      @NonNull EditText EditTextGSecurityFlag, @NonNull EditText EditTextHelpNetStatus,
      @NonNull EditText EditTextLoginStatus, @NonNull EditText EditTextNaviPlan,
      @NonNull EditText EditTextNaviStatus, @NonNull EditText EditTextOPSCenterTelNo,
      @NonNull EditText EditTextOPSNaviFlag, @NonNull EditText EditTextPreFlag,
      @NonNull EditText EditTextSimFlag, @NonNull EditText EditTextTelNo,
      @NonNull EditText EditTextUserId, @NonNull EditText EditTextZenryokuStatus) {
    this.rootView = rootView;
    this.ButtonBluetooth = ButtonBluetooth;
    this.ButtonClearGBookUser = ButtonClearGBookUser;
    this.ButtonDebug = ButtonDebug;
    this.EditTextCode = EditTextCode;
    this.EditTextCodeEntry = EditTextCodeEntry;
    this.EditTextEspoUse = EditTextEspoUse;
    this.EditTextGSecurityFlag = EditTextGSecurityFlag;
    this.EditTextHelpNetStatus = EditTextHelpNetStatus;
    this.EditTextLoginStatus = EditTextLoginStatus;
    this.EditTextNaviPlan = EditTextNaviPlan;
    this.EditTextNaviStatus = EditTextNaviStatus;
    this.EditTextOPSCenterTelNo = EditTextOPSCenterTelNo;
    this.EditTextOPSNaviFlag = EditTextOPSNaviFlag;
    this.EditTextPreFlag = EditTextPreFlag;
    this.EditTextSimFlag = EditTextSimFlag;
    this.EditTextTelNo = EditTextTelNo;
    this.EditTextUserId = EditTextUserId;
    this.EditTextZenryokuStatus = EditTextZenryokuStatus;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent; the root's XML layout parameters are dropped because there is
   * nothing to build LayoutParams against.
   */
  @NonNull
  public static FormDebugLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDebugLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives root the parent's LayoutParams
    // type while the returned view stays the RelativeLayout itself.
    View root = inflater.inflate(R.layout.form_debug_layout, parent, false);
    // Requires a non-null parent when true; the add happens before bind, so a missing-view
    // exception leaves the new root already attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects this layout's RelativeLayout root; only its descendants are searched, and a view whose
   * id matches but whose class differs from the field type raises ClassCastException at that
   * lookup.
   */
  @NonNull
  public static FormDebugLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // As soon as any of the eighteen lookups returns null, break leaves the block and the later
    // ids are never checked.
    missingId: {
      id = R.id.ButtonBluetooth;
      Button ButtonBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ButtonBluetooth == null) {
        break missingId;
      }

      id = R.id.ButtonClearGBookUser;
      Button ButtonClearGBookUser = ViewBindings.findChildViewById(rootView, id);
      if (ButtonClearGBookUser == null) {
        break missingId;
      }

      id = R.id.ButtonDebug;
      Button ButtonDebug = ViewBindings.findChildViewById(rootView, id);
      if (ButtonDebug == null) {
        break missingId;
      }

      // Fifteen EditText lookups follow the same pattern from here; adding a field means adding a
      // lookup, a constructor parameter and an argument in the same position.
      id = R.id.EditTextCode;
      EditText EditTextCode = ViewBindings.findChildViewById(rootView, id);
      if (EditTextCode == null) {
        break missingId;
      }

      id = R.id.EditTextCodeEntry;
      EditText EditTextCodeEntry = ViewBindings.findChildViewById(rootView, id);
      if (EditTextCodeEntry == null) {
        break missingId;
      }

      id = R.id.EditTextEspoUse;
      EditText EditTextEspoUse = ViewBindings.findChildViewById(rootView, id);
      if (EditTextEspoUse == null) {
        break missingId;
      }

      id = R.id.EditTextGSecurityFlag;
      EditText EditTextGSecurityFlag = ViewBindings.findChildViewById(rootView, id);
      if (EditTextGSecurityFlag == null) {
        break missingId;
      }

      id = R.id.EditTextHelpNetStatus;
      EditText EditTextHelpNetStatus = ViewBindings.findChildViewById(rootView, id);
      if (EditTextHelpNetStatus == null) {
        break missingId;
      }

      id = R.id.EditTextLoginStatus;
      EditText EditTextLoginStatus = ViewBindings.findChildViewById(rootView, id);
      if (EditTextLoginStatus == null) {
        break missingId;
      }

      id = R.id.EditTextNaviPlan;
      EditText EditTextNaviPlan = ViewBindings.findChildViewById(rootView, id);
      if (EditTextNaviPlan == null) {
        break missingId;
      }

      id = R.id.EditTextNaviStatus;
      EditText EditTextNaviStatus = ViewBindings.findChildViewById(rootView, id);
      if (EditTextNaviStatus == null) {
        break missingId;
      }

      id = R.id.EditTextOPSCenterTelNo;
      EditText EditTextOPSCenterTelNo = ViewBindings.findChildViewById(rootView, id);
      if (EditTextOPSCenterTelNo == null) {
        break missingId;
      }

      id = R.id.EditTextOPSNaviFlag;
      EditText EditTextOPSNaviFlag = ViewBindings.findChildViewById(rootView, id);
      if (EditTextOPSNaviFlag == null) {
        break missingId;
      }

      id = R.id.EditTextPreFlag;
      EditText EditTextPreFlag = ViewBindings.findChildViewById(rootView, id);
      if (EditTextPreFlag == null) {
        break missingId;
      }

      id = R.id.EditTextSimFlag;
      EditText EditTextSimFlag = ViewBindings.findChildViewById(rootView, id);
      if (EditTextSimFlag == null) {
        break missingId;
      }

      id = R.id.EditTextTelNo;
      EditText EditTextTelNo = ViewBindings.findChildViewById(rootView, id);
      if (EditTextTelNo == null) {
        break missingId;
      }

      id = R.id.EditTextUserId;
      EditText EditTextUserId = ViewBindings.findChildViewById(rootView, id);
      if (EditTextUserId == null) {
        break missingId;
      }

      id = R.id.EditTextZenryokuStatus;
      EditText EditTextZenryokuStatus = ViewBindings.findChildViewById(rootView, id);
      if (EditTextZenryokuStatus == null) {
        break missingId;
      }

      // Every argument after the root is a Button or EditText, so positions must line up with the
      // constructor by hand; a shift between two EditTexts compiles and binds the wrong field
      // without any error.
      return new FormDebugLayoutBinding((RelativeLayout) rootView, ButtonBluetooth,
          ButtonClearGBookUser, ButtonDebug, EditTextCode, EditTextCodeEntry, EditTextEspoUse,
          EditTextGSecurityFlag, EditTextHelpNetStatus, EditTextLoginStatus, EditTextNaviPlan,
          EditTextNaviStatus, EditTextOPSCenterTelNo, EditTextOPSNaviFlag, EditTextPreFlag,
          EditTextSimFlag, EditTextTelNo, EditTextUserId, EditTextZenryokuStatus);
    }
    // If, say, EditTextSimFlag is absent, fourteen lookups pass, id ends as R.id.EditTextSimFlag,
    // and the message carries its full package:id/EditTextSimFlag name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id appears in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
