/*
 * Holds direct references to the views of the formitem_tab_button_lexusowner_glink layout so
 * callers can reach them without repeated lookups. Both inflate methods end in bind, and callers
 * with an already inflated root can call bind directly. bind finds every required child and fails
 * fast if any is absent. All views are captured once in the private constructor and exposed as
 * final fields, with getRoot returning the LinearLayout at the top of the tree.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * Implements ViewBinding so generic code can obtain the root through getRoot without knowing the
 * concrete layout.
 */
public final class FormitemTabButtonLexusownerGlinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView GLinkButtonLod;

  @NonNull
  public final TextView GLinkButtonMenu;

  @NonNull
  public final TextView GLinkButtonMyCarSet;

  @NonNull
  public final TextView GLinkButtonMyDealer;

  /**
   * Not a separate child: bind assigns the root view itself here, so this field and getRoot refer
   * to the same object.
   */
  @NonNull
  public final LinearLayout LinearLayoutMenuBtnGLink;

  @NonNull
  public final RelativeLayout gBookLayout;

  @NonNull
  public final ImageView imgTabGbook;

  @NonNull
  public final ImageView imgTabLife;

  @NonNull
  public final ImageView imgTabMenu;

  @NonNull
  public final ImageView imgTabMine;

  @NonNull
  public final LinearLayout linearTabMenu;

  @NonNull
  public final RelativeLayout relativeTabCarlife;

  @NonNull
  public final RelativeLayout relativeTabMine;

  @NonNull
  public final TextView textNumberMyinfo;

  @NonNull
  public final TextView textViewGbookNumber;

  @NonNull
  public final TextView textViewNumber;

  /**
   * Private so instances only come from bind, which has already checked that none of the looked-up
   * views is null; the constructor stores them without further checks.
   */
  private FormitemTabButtonLexusownerGlinkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView GLinkButtonLod, @NonNull TextView GLinkButtonMenu,
      @NonNull TextView GLinkButtonMyCarSet, @NonNull TextView GLinkButtonMyDealer,
      @NonNull LinearLayout LinearLayoutMenuBtnGLink, @NonNull RelativeLayout gBookLayout,
      @NonNull ImageView imgTabGbook, @NonNull ImageView imgTabLife, @NonNull ImageView imgTabMenu,
      @NonNull ImageView imgTabMine, @NonNull LinearLayout linearTabMenu,
      @NonNull RelativeLayout relativeTabCarlife, @NonNull RelativeLayout relativeTabMine,
      @NonNull TextView textNumberMyinfo, @NonNull TextView textViewGbookNumber,
      @NonNull TextView textViewNumber) {
    this.rootView = rootView;
    this.GLinkButtonLod = GLinkButtonLod;
    this.GLinkButtonMenu = GLinkButtonMenu;
    this.GLinkButtonMyCarSet = GLinkButtonMyCarSet;
    this.GLinkButtonMyDealer = GLinkButtonMyDealer;
    this.LinearLayoutMenuBtnGLink = LinearLayoutMenuBtnGLink;
    this.gBookLayout = gBookLayout;
    this.imgTabGbook = imgTabGbook;
    this.imgTabLife = imgTabLife;
    this.imgTabMenu = imgTabMenu;
    this.imgTabMine = imgTabMine;
    this.linearTabMenu = linearTabMenu;
    this.relativeTabCarlife = relativeTabCarlife;
    this.relativeTabMine = relativeTabMine;
    this.textNumberMyinfo = textNumberMyinfo;
    this.textViewGbookNumber = textViewGbookNumber;
    this.textViewNumber = textViewNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormitemTabButtonLexusownerGlinkBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the returned root is detached and the caller must add it to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormitemTabButtonLexusownerGlinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and adds the view afterwards, so root is the
    // inflated LinearLayout itself rather than the parent, which is what bind expects to receive.
    View root = inflater.inflate(R.layout.formitem_tab_button_lexusowner_glink, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormitemTabButtonLexusownerGlinkBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path after it; reaching
    // the return inside it means every lookup succeeded.
    missingId: {
      // id is overwritten before each lookup so that, on a break, it still holds the id that
      // failed. For example, if img_tab_life is absent, the first six lookups succeed and the
      // exception names img_tab_life.
      id = R.id.GLink_ButtonLod;
      TextView GLinkButtonLod = ViewBindings.findChildViewById(rootView, id);
      if (GLinkButtonLod == null) {
        break missingId;
      }

      id = R.id.GLink_ButtonMenu;
      TextView GLinkButtonMenu = ViewBindings.findChildViewById(rootView, id);
      if (GLinkButtonMenu == null) {
        break missingId;
      }

      id = R.id.GLink_ButtonMyCarSet;
      TextView GLinkButtonMyCarSet = ViewBindings.findChildViewById(rootView, id);
      if (GLinkButtonMyCarSet == null) {
        break missingId;
      }

      id = R.id.GLink_ButtonMyDealer;
      TextView GLinkButtonMyDealer = ViewBindings.findChildViewById(rootView, id);
      if (GLinkButtonMyDealer == null) {
        break missingId;
      }

      // Taken from the root instead of being searched for, so it cannot be missing; the cast
      // throws ClassCastException if the root is some other ViewGroup.
      LinearLayout LinearLayoutMenuBtnGLink = (LinearLayout) rootView;

      id = R.id.g_book_layout;
      RelativeLayout gBookLayout = ViewBindings.findChildViewById(rootView, id);
      if (gBookLayout == null) {
        break missingId;
      }

      id = R.id.img_tab_gbook;
      ImageView imgTabGbook = ViewBindings.findChildViewById(rootView, id);
      if (imgTabGbook == null) {
        break missingId;
      }

      id = R.id.img_tab_life;
      ImageView imgTabLife = ViewBindings.findChildViewById(rootView, id);
      if (imgTabLife == null) {
        break missingId;
      }

      id = R.id.img_tab_menu;
      ImageView imgTabMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgTabMenu == null) {
        break missingId;
      }

      id = R.id.img_tab_mine;
      ImageView imgTabMine = ViewBindings.findChildViewById(rootView, id);
      if (imgTabMine == null) {
        break missingId;
      }

      id = R.id.linear_tab_menu;
      LinearLayout linearTabMenu = ViewBindings.findChildViewById(rootView, id);
      if (linearTabMenu == null) {
        break missingId;
      }

      id = R.id.relative_tab_carlife;
      RelativeLayout relativeTabCarlife = ViewBindings.findChildViewById(rootView, id);
      if (relativeTabCarlife == null) {
        break missingId;
      }

      id = R.id.relative_tab_mine;
      RelativeLayout relativeTabMine = ViewBindings.findChildViewById(rootView, id);
      if (relativeTabMine == null) {
        break missingId;
      }

      id = R.id.text_number_myinfo;
      TextView textNumberMyinfo = ViewBindings.findChildViewById(rootView, id);
      if (textNumberMyinfo == null) {
        break missingId;
      }

      id = R.id.textView_gbook_number;
      TextView textViewGbookNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewGbookNumber == null) {
        break missingId;
      }

      id = R.id.textView_number;
      TextView textViewNumber = ViewBindings.findChildViewById(rootView, id);
      if (textViewNumber == null) {
        break missingId;
      }

      // rootView is cast again for the rootView field, giving the same object already held in
      // LinearLayoutMenuBtnGLink.
      return new FormitemTabButtonLexusownerGlinkBinding((LinearLayout) rootView, GLinkButtonLod,
          GLinkButtonMenu, GLinkButtonMyCarSet, GLinkButtonMyDealer, LinearLayoutMenuBtnGLink,
          gBookLayout, imgTabGbook, imgTabLife, imgTabMenu, imgTabMine, linearTabMenu,
          relativeTabCarlife, relativeTabMine, textNumberMyinfo, textViewGbookNumber,
          textViewNumber);
    }
    // The label and this local share the name missingId without clashing, since Java keeps labels
    // and variables in separate namespaces. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here at bind time rather than later, when one of the
    // @NonNull fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
