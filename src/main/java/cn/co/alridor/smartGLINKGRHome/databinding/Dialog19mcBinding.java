/*
 * Binds the dialog_19mc layout, a LinearLayout root with three text views, to final typed fields.
 * Both inflate overloads end in bind, which checks the three ids in order. It either builds the
 * instance or throws a NullPointerException naming the first id it could not find.
 */
package cn.co.alridor.smartGLINKGRHome.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.co.alridor.smartGLINKGRHome.R;

public final class Dialog19mcBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textDialogContent1;

  @NonNull
  public final TextView textDialogContent2;

  @NonNull
  public final TextView textDialogDetermine;

  private Dialog19mcBinding(@NonNull LinearLayout rootView, @NonNull TextView textDialogContent1,
      @NonNull TextView textDialogContent2, @NonNull TextView textDialogDetermine) {
    this.rootView = rootView;
    this.textDialogContent1 = textDialogContent1;
    this.textDialogContent2 = textDialogContent2;
    this.textDialogDetermine = textDialogDetermine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static Dialog19mcBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): nothing is attached and the root gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Dialog19mcBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the dialog root itself; a true attachToParent
    // with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_19mc, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose children carry these ids, but the cast at the end requires the root to
   * be a LinearLayout.
   */
  @NonNull
  public static Dialog19mcBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.text_dialog_content1;
      TextView textDialogContent1 = ViewBindings.findChildViewById(rootView, id);
      if (textDialogContent1 == null) {
        break missingId;
      }

      id = R.id.text_dialog_content2;
      TextView textDialogContent2 = ViewBindings.findChildViewById(rootView, id);
      if (textDialogContent2 == null) {
        break missingId;
      }

      id = R.id.text_dialog_determine;
      TextView textDialogDetermine = ViewBindings.findChildViewById(rootView, id);
      if (textDialogDetermine == null) {
        break missingId;
      }

      return new Dialog19mcBinding((LinearLayout) rootView, textDialogContent1, textDialogContent2,
          textDialogDetermine);
    }
    // Example: if text_dialog_determine is missing, the first two lookups succeed and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
