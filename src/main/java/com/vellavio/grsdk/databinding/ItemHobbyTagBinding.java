package com.vellavio.grsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.vellavio.grsdk.R;

/**
 * Typed handle to item_hobby_tag, whose root is the tag's TextView itself.
 */
public final class ItemHobbyTagBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView tvHobbyTag;

  private ItemHobbyTagBinding(@NonNull TextView rootView, @NonNull TextView tvHobbyTag) {
    this.rootView = rootView;
    this.tvHobbyTag = tvHobbyTag;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHobbyTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHobbyTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_hobby_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHobbyTagBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    TextView tvHobbyTag = (TextView) rootView;
    return new ItemHobbyTagBinding(tvHobbyTag, tvHobbyTag);
  }
}
