package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.project.sections.SectionOverviewObservable;

import com.quadaro.meistertask.LayoutIds;

/**
 * Base binding for the section overview item layout (its root is the SectionOverviewView) with one
 * SectionOverviewObservable variable. SectionOverviewBinding supplies the setter.
 */
public abstract class SectionOverviewLayoutBinding extends ViewDataBinding {
    protected SectionOverviewObservable mViewObservable;

    protected SectionOverviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewObservable(SectionOverviewObservable viewObservable);

    public SectionOverviewObservable getViewObservable() {
        return mViewObservable;
    }

    public static SectionOverviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionOverviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (SectionOverviewLayoutBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_section_overview, root, attachToRoot, component);
    }

    public static SectionOverviewLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionOverviewLayoutBinding bind(View view, Object component) {
        return (SectionOverviewLayoutBinding) ViewDataBinding.bind(component, view, LayoutIds.adapter_section_overview);
    }
}
