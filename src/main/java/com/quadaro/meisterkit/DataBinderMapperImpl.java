package com.quadaro.meisterkit;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.databinding2.PrivacyAgreementBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps meisterkit's data-binding layouts to their binding classes (the mapper the app's module
 * mappers name as a dependency). Layouts not listed here yield null.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENTPRIVACYAGREEMENT = 1;

    /**
     * Layout resource id to local number; get returns 0 for a layout of another module.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(1);

    static {
        layoutIds.put(ResourceDefaults.privacyAgreementLayout, LAYOUT_FRAGMENTPRIVACYAGREEMENT);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENTPRIVACYAGREEMENT: {
                    if ("layout/fragment_privacy_agreement_0".equals(tag)) {
                        return new PrivacyAgreementBinding2(component, view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_privacy_agreement is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // No layout of this module is bound from several roots.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/fragment_privacy_agreement_0".equals(tag)) {
            return ResourceDefaults.privacyAgreementLayout;
        }
        return 0;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}
