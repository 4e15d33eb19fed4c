/*
 * Resolves a layout resource id and the tag on an inflated root view to a generated binding
 * object, and maps tag strings back to layout ids. A layout id is first translated through
 * INTERNAL_LAYOUT_ID_LOOKUP into a small local number; the view's tag must then equal the expected
 * "layout/<name>_0" string before the binding is constructed. InnerBrLookup turns binding-variable
 * ids into names, and collectDependencies returns the androidx base-adapters mapper as this
 * module's one dependency.
 */
package com.evterio.mvvmlibs;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evterio.mvvmlibs.databinding.ActivityContainerBindingImpl;
import com.evterio.mvvmlibs.databinding.ViewAppBarBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this library's two binding layouts, activity_container and view_app_bar, and their root
 * tags to their binding classes.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean a layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYCONTAINER = 1;

  private static final int LAYOUT_VIEWAPPBAR = 2;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_container, LAYOUT_ACTIVITYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_app_bar, LAYOUT_VIEWAPPBAR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id not in the lookup gives 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A root with no tag cannot be matched, so it fails hard rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCONTAINER: {
          // Only this exact tag string is accepted; any other tag throws IllegalArgumentException
          // instead of building the wrong binding.
          if ("layout/activity_container_0".equals(tag)) {
            return new ActivityContainerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_container is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWAPPBAR: {
          if ("layout/view_app_bar_0".equals(tag)) {
            return new ViewAppBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_app_bar is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed here, so after the tag check every layout returns null from this
      // overload.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag gives 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is registered, so any other id gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(2);

    static {
      // These keys are the same tag strings that getDataBinder compares against.
      sKeys.put("layout/activity_container_0", R.layout.activity_container);
      sKeys.put("layout/view_app_bar_0", R.layout.view_app_bar);
    }
  }
}
