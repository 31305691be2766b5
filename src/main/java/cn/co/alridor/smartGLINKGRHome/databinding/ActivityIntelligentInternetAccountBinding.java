/*
 * Binds the account-services screen to thirteen required child views under a LinearLayout root,
 * using plain view binding with no variables or rebinding. inflate always inflates without
 * attaching, adds the root to the parent only when asked, and then delegates to bind. bind looks
 * up each id in a fixed order, and the first one it cannot find stops the lookup with a
 * NullPointerException that names that resource. Because the constructor is private and called
 * only after every lookup succeeds, all fields of a returned instance are non-null.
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

public final class ActivityIntelligentInternetAccountBinding implements ViewBinding {
  /**
   * Comes from the view passed to bind, cast to LinearLayout; a root of any other type fails with
   * ClassCastException when the instance is built.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout customerGbookOperator;

  @NonNull
  public final RelativeLayout customerPin;

  @NonNull
  public final RelativeLayout customerStatement;

  @NonNull
  public final RelativeLayout customerSupport;

  @NonNull
  public final RelativeLayout gbookContinuedUse;

  @NonNull
  public final ImageView pageBack;

  @NonNull
  public final RelativeLayout relDigitalKeyServiceReservation;

  @NonNull
  public final RelativeLayout relServiceUsageAgreementUpdate;

  @NonNull
  public final RelativeLayout relValueAddedServicePackage;

  @NonNull
  public final TextView textNameChange1;

  @NonNull
  public final TextView textNameChange2;

  @NonNull
  public final TextView textNameChange3;

  @NonNull
  public final TextView textNameChange4;

  /**
   * Private, so bind is the only way shown to create an instance, and it calls this only once all
   * thirteen views are found.
   */
  private ActivityIntelligentInternetAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout customerGbookOperator, @NonNull RelativeLayout customerPin,
      @NonNull RelativeLayout customerStatement, @NonNull RelativeLayout customerSupport,
      @NonNull RelativeLayout gbookContinuedUse, @NonNull ImageView pageBack,
      @NonNull RelativeLayout relDigitalKeyServiceReservation,
      @NonNull RelativeLayout relServiceUsageAgreementUpdate,
      @NonNull RelativeLayout relValueAddedServicePackage, @NonNull TextView textNameChange1,
      @NonNull TextView textNameChange2, @NonNull TextView textNameChange3,
      @NonNull TextView textNameChange4) {
    this.rootView = rootView;
    this.customerGbookOperator = customerGbookOperator;
    this.customerPin = customerPin;
    this.customerStatement = customerStatement;
    this.customerSupport = customerSupport;
    this.gbookContinuedUse = gbookContinuedUse;
    this.pageBack = pageBack;
    this.relDigitalKeyServiceReservation = relDigitalKeyServiceReservation;
    this.relServiceUsageAgreementUpdate = relServiceUsageAgreementUpdate;
    this.relValueAddedServicePackage = relValueAddedServicePackage;
    this.textNameChange1 = textNameChange1;
    this.textNameChange2 = textNameChange2;
    this.textNameChange3 = textNameChange3;
    this.textNameChange4 = textNameChange4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntelligentInternetAccountBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The result is detached; the caller has to attach getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntelligentInternetAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false is passed on purpose, so that attaching happens only below. If attachToParent is
    // true, parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_intelligent_internet_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run against the freshly inflated root, so any id missing from the layout file
    // fails here.
    return bind(root);
  }

  @NonNull
  public static ActivityIntelligentInternetAccountBinding bind(@NonNull View rootView) {
    // Holds the id of the current lookup; after a break it names the view that was missing.
    int id;
    // Every failed lookup breaks out of this block, skipping the return and reaching the throw
    // below.
    missingId: {
      id = R.id.customer_gbook_operator;
      // Searches the descendants of rootView. A view found under this id but of another type fails
      // the generic cast with ClassCastException.
      RelativeLayout customerGbookOperator = ViewBindings.findChildViewById(rootView, id);
      if (customerGbookOperator == null) {
        break missingId;
      }

      id = R.id.customer_pin;
      RelativeLayout customerPin = ViewBindings.findChildViewById(rootView, id);
      if (customerPin == null) {
        break missingId;
      }

      id = R.id.customer_statement;
      RelativeLayout customerStatement = ViewBindings.findChildViewById(rootView, id);
      if (customerStatement == null) {
        break missingId;
      }

      id = R.id.customer_support;
      RelativeLayout customerSupport = ViewBindings.findChildViewById(rootView, id);
      if (customerSupport == null) {
        break missingId;
      }

      id = R.id.gbook_continued_use;
      RelativeLayout gbookContinuedUse = ViewBindings.findChildViewById(rootView, id);
      if (gbookContinuedUse == null) {
        break missingId;
      }

      id = R.id.page_back;
      ImageView pageBack = ViewBindings.findChildViewById(rootView, id);
      if (pageBack == null) {
        break missingId;
      }

      id = R.id.rel_digital_key_service_reservation;
      RelativeLayout relDigitalKeyServiceReservation = ViewBindings.findChildViewById(rootView, id);
      if (relDigitalKeyServiceReservation == null) {
        break missingId;
      }

      id = R.id.rel_service_usage_agreement_update;
      RelativeLayout relServiceUsageAgreementUpdate = ViewBindings.findChildViewById(rootView, id);
      if (relServiceUsageAgreementUpdate == null) {
        break missingId;
      }

      id = R.id.rel_value_added_service_package;
      RelativeLayout relValueAddedServicePackage = ViewBindings.findChildViewById(rootView, id);
      if (relValueAddedServicePackage == null) {
        break missingId;
      }

      // The checks follow a fixed order, so when several views are missing, only the first is
      // reported. For example, if both customer_pin and page_back are absent, the message names
      // customer_pin.
      id = R.id.text_name_change1;
      TextView textNameChange1 = ViewBindings.findChildViewById(rootView, id);
      if (textNameChange1 == null) {
        break missingId;
      }

      id = R.id.text_name_change2;
      TextView textNameChange2 = ViewBindings.findChildViewById(rootView, id);
      if (textNameChange2 == null) {
        break missingId;
      }

      id = R.id.text_name_change3;
      TextView textNameChange3 = ViewBindings.findChildViewById(rootView, id);
      if (textNameChange3 == null) {
        break missingId;
      }

      id = R.id.text_name_change4;
      TextView textNameChange4 = ViewBindings.findChildViewById(rootView, id);
      if (textNameChange4 == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeed.
      return new ActivityIntelligentInternetAccountBinding((LinearLayout) rootView,
          customerGbookOperator, customerPin, customerStatement, customerSupport,
          gbookContinuedUse, pageBack, relDigitalKeyServiceReservation,
          relServiceUsageAgreementUpdate, relValueAddedServicePackage, textNameChange1,
          textNameChange2, textNameChange3, textNameChange4);
    }
    // getResourceName returns the full package:type/entry name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers never get a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
