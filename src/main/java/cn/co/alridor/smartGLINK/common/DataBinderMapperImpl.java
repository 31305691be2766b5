/*
 * Turns inflated views of two layouts, a simple text item and an app crash error screen, into
 * their binding objects, and answers reverse lookups from a view tag to a layout id and from a
 * property id to its name. Each incoming layout resource id is first mapped to a small private
 * code, then the view's tag string is checked against the one tag that layout expects. Layouts it
 * does not know yield null or 0, and it lists the base adapters mapper as its one dependency.
 */
package cn.co.alridor.smartGLINK.common;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.co.alridor.smartGLINK.common.databinding.CommItemSimpleTextBindingImpl;
import cn.co.alridor.smartGLINK.common.databinding.CommonActivityAppCrashErrorBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout this mapper does not own.
   */
  private static final int LAYOUT_COMMITEMSIMPLETEXT = 1;

  private static final int LAYOUT_COMMONACTIVITYAPPCRASHERROR = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.comm_item_simple_text, LAYOUT_COMMITEMSIMPLETEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_activity_app_crash_error, LAYOUT_COMMONACTIVITYAPPCRASHERROR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, a layout id that was never put into the lookup gives 0, skips the whole block
    // and ends in return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_COMMITEMSIMPLETEXT: {
          // The tag must equal this exact string; a view tagged
          // "layout/common_activity_app_crash_error_0" reaching this case throws here instead of
          // being bound with the wrong class.
          if ("layout/comm_item_simple_text_0".equals(tag)) {
            return new CommItemSimpleTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for comm_item_simple_text is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONACTIVITYAPPCRASHERROR: {
          if ("layout/common_activity_app_crash_error_0".equals(tag)) {
            return new CommonActivityAppCrashErrorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_activity_app_crash_error is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Neither known layout has a multi-view case, so after checking that the first view has a tag
    // this still returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unknown tags map to 0, the same value used for a missing layout in the lookup above.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only ids 0 and 1 have names here; SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Nested holder classes keep these tables unbuilt until their first lookup, because a class's
   * static block runs only when that class is first used.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "text");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      sKeys.put("layout/comm_item_simple_text_0", R.layout.comm_item_simple_text);
      sKeys.put("layout/common_activity_app_crash_error_0", R.layout.common_activity_app_crash_error);
    }
  }
}
