/*
 * Binds the car-position detail layout, whose root is a LinearLayout, to typed fields for ten
 * descendants: three buttons, a button row, three text views, a back image, a title bar and the
 * app's own FormView. Both inflate overloads end in bind. bind looks up the ids in a fixed order,
 * constructs the binding only when all ten exist, and otherwise throws for the first id it does
 * not find. The fields are final, so a binding always refers to the one view tree it was built
 * from.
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
import cn.co.alridor.smartGLINKGRHome.form.FormView;

public final class FormCarpositionDetailLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button ButtonBluetooth;

  @NonNull
  public final Button ButtonGoHere;

  @NonNull
  public final Button ButtonRegisterGMemory;

  @NonNull
  public final LinearLayout LinearLayoutOperationButton;

  @NonNull
  public final TextView TextBluetoothHint;

  @NonNull
  public final TextView TextViewName;

  /**
   * Typed as the app's FormView, so bind throws ClassCastException if the formBody id in the
   * layout sits on a view of another type.
   */
  @NonNull
  public final FormView formBody;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textCarpositiondetailText;

  /**
   * Only bind calls this, and its argument order must follow this parameter list exactly.
   */
  private FormCarpositionDetailLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button ButtonBluetooth, @NonNull Button ButtonGoHere,
      @NonNull Button ButtonRegisterGMemory, @NonNull LinearLayout LinearLayoutOperationButton,
      @NonNull TextView TextBluetoothHint, @NonNull TextView TextViewName,
      @NonNull FormView formBody, @NonNull ImageView pageBack, @NonNull RelativeLayout rlTitle,
      @NonNull TextView textCarpositiondetailText) {
    this.rootView = rootView;
    this.ButtonBluetooth = ButtonBluetooth;
    this.ButtonGoHere = ButtonGoHere;
    this.ButtonRegisterGMemory = ButtonRegisterGMemory;
    this.LinearLayoutOperationButton = LinearLayoutOperationButton;
    this.TextBluetoothHint = TextBluetoothHint;
    this.TextViewName = TextViewName;
    this.formBody = formBody;
    this.pageBack = pageBack;
    this.rlTitle = rlTitle;
    this.textCarpositiondetailText = textCarpositiondetailText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root LinearLayout gets no LayoutParams from its XML attributes until it is
   * added somewhere.
   */
  @NonNull
  public static FormCarpositionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormCarpositionDetailLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the optional attach on the next line keeps the returned
    // root as the LinearLayout that bind expects.
    View root = inflater.inflate(R.layout.form_carposition_detail_layout, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here, before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The view passed in must be this layout's LinearLayout root; its descendants are searched, and
   * the final cast throws ClassCastException for any other root type.
   */
  @NonNull
  public static FormCarpositionDetailLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // Ten lookups run in the order shown; the first null result breaks out with id still set and
    // skips the rest.
    missingId: {
      id = R.id.ButtonBluetooth;
      Button ButtonBluetooth = ViewBindings.findChildViewById(rootView, id);
      if (ButtonBluetooth == null) {
        break missingId;
      }

      id = R.id.ButtonGoHere;
      Button ButtonGoHere = ViewBindings.findChildViewById(rootView, id);
      if (ButtonGoHere == null) {
        break missingId;
      }

      id = R.id.ButtonRegisterGMemory;
      Button ButtonRegisterGMemory = ViewBindings.findChildViewById(rootView, id);
      if (ButtonRegisterGMemory == null) {
        break missingId;
      }

      id = R.id.LinearLayoutOperationButton;
      LinearLayout LinearLayoutOperationButton = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutOperationButton == null) {
        break missingId;
      }

      id = R.id.TextBluetoothHint;
      TextView TextBluetoothHint = ViewBindings.findChildViewById(rootView, id);
      if (TextBluetoothHint == null) {
        break missingId;
      }

      id = R.id.TextViewName;
      TextView TextViewName = ViewBindings.findChildViewById(rootView, id);
      if (TextViewName == null) {
        break missingId;
      }

      id = R.id.formBody;
      // FormView goes through the same generic helper, so the cast to FormView happens at this
      // assignment.
      FormView formBody = ViewBindings.findChildViewById(rootView, id);
      if (formBody == null) {
        break missingId;
      }

      id = R.id.page_back;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_carpositiondetail_text;
      TextView textCarpositiondetailText = ViewBindings.findChildViewById(rootView, id);
      if (textCarpositiondetailText == null) {
        break missingId;
      }

      // Three Button and three TextView arguments sit next to each other, so a reordering here
      // would compile yet bind the wrong views.
      return new FormCarpositionDetailLayoutBinding((LinearLayout) rootView, ButtonBluetooth,
          ButtonGoHere, ButtonRegisterGMemory, LinearLayoutOperationButton, TextBluetoothHint,
          TextViewName, formBody, pageBack, rlTitle, textCarpositiondetailText);
    }
    // For example, a layout lacking only formBody passes six lookups, stops at the seventh, and
    // reports the full resource name for R.id.formBody.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
