/*
 * Maps a layout resource id and its inflated root view to the matching data binding class for four
 * list-adapter layouts: an empty state, two header variants and a loading indicator. A static
 * table turns resource ids into small local constants. The single-view lookup switches on that
 * constant, checks the root view's tag and constructs the binding, and any other layout yields
 * null. collectDependencies names two further mappers for layouts outside this table.
 */
package com.quadaro.sharedUi;

import com.quadaro.meistertask.LayoutIds;

import app.databinding.EmptyStateBinding2;
import app.databinding.ProgressBarBindingImpl;
import app.databinding.TitleItemBinding;
import app.databinding.ViewModelItemBinding3;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ADAPTEREMPTYSTATE = 1;

  private static final int LAYOUT_ADAPTERHEADERTASK = 2;

  private static final int LAYOUT_ADAPTERHEADERTASKDARKTEXT = 3;

  private static final int LAYOUT_ADAPTERLOADINGINDICATOR = 4;

  /**
   * Keyed by layout resource id. A missing key reads back as 0, which is why the local constants
   * start at 1 and both lookups test for a value above 0.
   */
  private static final SparseIntArray layoutIds = new SparseIntArray(4);

  static {
    layoutIds.put(LayoutIds.adapter_empty_state, LAYOUT_ADAPTEREMPTYSTATE);
    layoutIds.put(LayoutIds.adapter_header_task, LAYOUT_ADAPTERHEADERTASK);
    layoutIds.put(LayoutIds.adapter_header_task_dark_text, LAYOUT_ADAPTERHEADERTASKDARKTEXT);
    layoutIds.put(LayoutIds.adapter_loading_indicator, LAYOUT_ADAPTERLOADINGINDICATOR);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ADAPTEREMPTYSTATE: {
          // The tag must name the same layout with the _0 suffix, for example
          // layout/adapter_empty_state_0. A view of a known layout that carries any other tag
          // throws instead of falling back to null.
          if("layout/adapter_empty_state_0".equals(tag)) {
            return new EmptyStateBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_empty_state is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHEADERTASK: {
          if("layout/adapter_header_task_0".equals(tag)) {
            return new TitleItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_header_task is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERHEADERTASKDARKTEXT: {
          if("layout/adapter_header_task_dark_text_0".equals(tag)) {
            return new ViewModelItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_header_task_dark_text is invalid. Received: " + tag);
        }
        case  LAYOUT_ADAPTERLOADINGINDICATOR: {
          if("layout/adapter_loading_indicator_0".equals(tag)) {
            return new ProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for adapter_loading_indicator is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // For multi-view roots, a null or empty array returns null. For a known layout, only the first
    // view's tag is checked for null before null is returned, since none of the four layouts is
    // built from several views here.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.quadaro.meisterkit.DataBinderMapperImpl());
    return result;
  }
}
