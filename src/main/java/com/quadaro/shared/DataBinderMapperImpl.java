/*
 * Maps layouts to data-binding classes for this module, which registers none of its own. Every
 * layout id and tag therefore maps to 0, and both getDataBinder overloads return null.
 * collectDependencies returns the base adapters' mapper and the meisterkit mapper as this mapper's
 * dependencies, creating new instances on each call.
 */
package com.quadaro.shared;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.quadaro.meisterkit.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View view, int layoutId) {
        // tagRequiredViews is empty, so get returns its default 0 for any layoutId and the tag
        // check never runs; a layout stored with a positive value would require the view to carry
        // a tag, or a RuntimeException is thrown.
        int localizedLayoutId = tagRequiredViews.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }

        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent mapper, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, so the tag check can never
        // index past the end.
        if(views != null && views.length != 0) {
            int localizedLayoutId = tagRequiredViews.get(layoutId);
            if(localizedLayoutId > 0) {
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                }
            }

            return null;
        } else {
            return null;
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // No layouts are registered in this module, so every tag maps to 0.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding ids are registered in this module.
        return null;
    }


    /**
     * Layout ids whose views must carry a tag; created with capacity 0 and never filled here.
     */
    private static final SparseIntArray tagRequiredViews = new SparseIntArray(0);
}
