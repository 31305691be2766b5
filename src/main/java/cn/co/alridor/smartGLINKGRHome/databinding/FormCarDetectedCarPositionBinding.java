/*
 * Turns the car-position layout into one object holding typed references to its RelativeLayout
 * root and fifteen named descendants, among them a map view, a web view, buttons and title views.
 * Callers use either inflate overload, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks every view up in a fixed order and builds the object only once all
 * fifteen are found. The first absent id stops the search and raises an exception naming it. After
 * construction the object only hands out the same view references and keeps no other state.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import com.baidu.mapapi.map.MapView;

public final class FormCarDetectedCarPositionBinding implements ViewBinding {
  /**
   * Root of the inflated layout; every public field below is a descendant of it found by bind, and
   * getRoot returns this same instance.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ButtonMyLocation;

  @NonNull
  public final LinearLayout LinearLayoutLoading;

  /**
   * Only the reference is stored; nothing in this class calls any of the map view's lifecycle
   * methods.
   */
  @NonNull
  public final MapView MapViewDetect;

  @NonNull
  public final RelativeLayout RelativeLayoutButtonArea;

  @NonNull
  public final RelativeLayout RelativeLayoutForm;

  @NonNull
  public final Button btnCarpostionBack;

  @NonNull
  public final ImageView imgPageBack;

  @NonNull
  public final RelativeLayout linearCarpositionFailexplain;

  @NonNull
  public final TextView myAppraiseInterdealer;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final RelativeLayout relativeCarpositionMap;

  @NonNull
  public final RelativeLayout relativeTitle;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final WebView webCarposition;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null and lies under rootView.
   */
  private FormCarDetectedCarPositionBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ButtonMyLocation, @NonNull LinearLayout LinearLayoutLoading,
      @NonNull MapView MapViewDetect, @NonNull RelativeLayout RelativeLayoutButtonArea,
      @NonNull RelativeLayout RelativeLayoutForm, @NonNull Button btnCarpostionBack,
      @NonNull ImageView imgPageBack, @NonNull RelativeLayout linearCarpositionFailexplain,
      @NonNull TextView myAppraiseInterdealer, @NonNull ImageView pageBack,
      @NonNull RelativeLayout relativeCarpositionMap, @NonNull RelativeLayout relativeTitle,
      @NonNull RelativeLayout rlTitle, @NonNull TextView textTitle, @NonNull WebView webCarposition) {
    this.rootView = rootView;
    this.ButtonMyLocation = ButtonMyLocation;
    this.LinearLayoutLoading = LinearLayoutLoading;
    this.MapViewDetect = MapViewDetect;
    this.RelativeLayoutButtonArea = RelativeLayoutButtonArea;
    this.RelativeLayoutForm = RelativeLayoutForm;
    this.btnCarpostionBack = btnCarpostionBack;
    this.imgPageBack = imgPageBack;
    this.linearCarpositionFailexplain = linearCarpositionFailexplain;
    this.myAppraiseInterdealer = myAppraiseInterdealer;
    this.pageBack = pageBack;
    this.relativeCarpositionMap = relativeCarpositionMap;
    this.relativeTitle = relativeTitle;
    this.rlTitle = rlTitle;
    this.textTitle = textTitle;
    this.webCarposition = webCarposition;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes in the XML have nothing to build
   * LayoutParams against; use the three-argument form when the target container is known.
   */
  @NonNull
  public static FormCarDetectedCarPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with attachToParent true and a null
   * parent, the addView call throws NullPointerException.
   */
  @NonNull
  public static FormCarDetectedCarPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams of the parent's
    // type without adding the view, so root is the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.form_car_detected_car_position, parent, false);
    // Attaching by hand after inflation keeps root pointing at the inflated layout, which bind
    // needs; inflating with attachToRoot true would return the parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with root
    // already added to parent.
    return bind(root);
  }

  /**
   * Only the root's descendants are searched, not the root itself, and the root must be a
   * RelativeLayout or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FormCarDetectedCarPositionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by resource name.
    int id;
    // The labelled block is the single exit for failures: any break jumps past the return to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.ButtonMyLocation;
      // Each lookup returns the first matching descendant; if that view exists but is not an
      // ImageView, this assignment throws ClassCastException instead of breaking to the error
      // path.
      ImageView ButtonMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (ButtonMyLocation == null) {
        break missingId;
      }

      id = R.id.LinearLayoutLoading;
      LinearLayout LinearLayoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayoutLoading == null) {
        break missingId;
      }

      id = R.id.MapViewDetect;
      MapView MapViewDetect = ViewBindings.findChildViewById(rootView, id);
      if (MapViewDetect == null) {
        break missingId;
      }

      id = R.id.RelativeLayoutButtonArea;
      RelativeLayout RelativeLayoutButtonArea = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutButtonArea == null) {
        break missingId;
      }

      id = R.id.RelativeLayoutForm;
      RelativeLayout RelativeLayoutForm = ViewBindings.findChildViewById(rootView, id);
      if (RelativeLayoutForm == null) {
        break missingId;
      }

      id = R.id.btn_carpostion_back;
      Button btnCarpostionBack = ViewBindings.findChildViewById(rootView, id);
      if (btnCarpostionBack == null) {
        break missingId;
      }

      id = R.id.img_page_back;
      ImageView imgPageBack = ViewBindings.findChildViewById(rootView, id);
      if (imgPageBack == null) {
        break missingId;
      }

      id = R.id.linear_carposition_failexplain;
      RelativeLayout linearCarpositionFailexplain = ViewBindings.findChildViewById(rootView, id);
      if (linearCarpositionFailexplain == null) {
        break missingId;
      }

      id = R.id.my_appraise_interdealer;
      TextView myAppraiseInterdealer = ViewBindings.findChildViewById(rootView, id);
      if (myAppraiseInterdealer == null) {
        break missingId;
      }

      id = R.id.page_back;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.relative_carposition_map;
      RelativeLayout relativeCarpositionMap = ViewBindings.findChildViewById(rootView, id);
      if (relativeCarpositionMap == null) {
        break missingId;
      }

      id = R.id.relative_title;
      RelativeLayout relativeTitle = ViewBindings.findChildViewById(rootView, id);
      if (relativeTitle == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.web_carposition;
      WebView webCarposition = ViewBindings.findChildViewById(rootView, id);
      if (webCarposition == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded; argument positions must match the
      // constructor's order, since six RelativeLayout and three ImageView arguments share types
      // and a swap would still compile.
      return new FormCarDetectedCarPositionBinding((RelativeLayout) rootView, ButtonMyLocation,
          LinearLayoutLoading, MapViewDetect, RelativeLayoutButtonArea, RelativeLayoutForm,
          btnCarpostionBack, imgPageBack, linearCarpositionFailexplain, myAppraiseInterdealer,
          pageBack, relativeCarpositionMap, relativeTitle, rlTitle, textTitle, webCarposition);
    }
    // Example: if every view except web_carposition is present, fourteen lookups succeed, id ends
    // as R.id.web_carposition, and getResourceName turns it into the full
    // package:id/web_carposition name.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported; later ones were never checked, so adding one view
    // back may reveal the next.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
