/*
 * Typed base for the section-overview row binding. Its inflate and bind overloads pass a binding
 * component, the default one unless given, together with the adapter_section_overview layout ID to
 * ViewDataBinding. They return the result as this type. The observable is read here but written
 * only by the subclass's setViewObservable.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.project.sections.SectionOverviewObservable;
import com.quadaro.meistertask.R;

/**
 * Base binding for the adapter_section_overview layout: it holds the view observable and leaves
 * writing it to subclasses.
 */
public abstract class SectionOverviewLayoutBinding extends ViewDataBinding {

    /**
     * Null until the subclass setter stores an observable; getViewObservable returns it as is.
     */
    protected SectionOverviewObservable mViewObservable;

    protected SectionOverviewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewObservable(SectionOverviewObservable viewObservable);

    public SectionOverviewObservable getViewObservable() {
        return mViewObservable;
    }

    /**
     * The non-deprecated overloads only add the default component and delegate to the deprecated
     * ones, which do the inflation.
     */
    public static SectionOverviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionOverviewLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is true the inflated view is added to root; when false, root only
        // supplies layout params.
        return ViewDataBinding.<SectionOverviewLayoutBinding>inflateInternal(inflater, R.layout.adapter_section_overview, root, attachToRoot, component);
    }

    public static SectionOverviewLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionOverviewLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // No parent, so the inflated root gets no layout params from a container.
        return ViewDataBinding.<SectionOverviewLayoutBinding>inflateInternal(inflater, R.layout.adapter_section_overview, null, false, component);
    }

    public static SectionOverviewLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SectionOverviewLayoutBinding bind(View view, Object component) {
        // The cast relies on the binding for adapter_section_overview being a subclass of this
        // type.
        return (SectionOverviewLayoutBinding) bind(component, view, R.layout.adapter_section_overview);
    }
}
