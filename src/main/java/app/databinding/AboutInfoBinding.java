/*
 * Declares the typed view holder and bindable variables for the aboutInfo layout, and leaves the
 * binding logic to a subclass that implements the abstract setters. Callers get an instance
 * through the static bind or inflate methods. These resolve the layout through ViewDataBinding,
 * using the default binding component unless one is passed. Callers then hand in the provider,
 * debug flag, listeners and version text through the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.network.api.BackendEnvironmentProvider;
import com.quadaro.meistertask.LayoutIds;

public abstract class AboutInfoBinding extends ViewDataBinding {
    /**
     * These variables back the getters below. They start out null by Java default and are filled
     * only by a subclass's setter implementations.
     */
    protected BackendEnvironmentProvider backendProvider;
    protected Boolean isDebug;
    protected View.OnClickListener onClickListener;
    protected View.OnLongClickListener onLongClickListener;
    protected String versionText;
    public final TextView firstText;
    public final TextView secondText;
    public final TextView thirdText;
    public final TextView fourthText;
    public final TextView fifthText;
    public final TextView sixthText;
    public final TextView seventhText;
    public final TextView eighthText;
    public final LinearLayout detailsLayout;
    public final TextView ninthText;

    public abstract void setBackendProvider(BackendEnvironmentProvider backendProvider);

    public abstract void setIsDebug(Boolean isDebug);

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public abstract void setOnLongClickListener(View.OnLongClickListener onLongClickListener);

    public abstract void setVersionText(String versionText);

    /**
     * Called by the concrete binding after it has located each view in the inflated layout. The
     * view references are final, so they stay fixed for the binding's lifetime.
     */
    protected AboutInfoBinding(Object bindingComponent, View root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText, LinearLayout detailsLayout, TextView ninthText) {
        super(bindingComponent, root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
        this.eighthText = eighthText;
        this.detailsLayout = detailsLayout;
        this.ninthText = ninthText;
    }

    /**
     * The view must be the root of the aboutInfo layout, because the binder is looked up by that
     * layout id and the result is cast to this type.
     */
    public static AboutInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutInfoBinding bind(View view, Object bindingComponent) {
        return (AboutInfoBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.aboutInfo);
    }

    /**
     * root supplies layout parameters. With attachToRoot false, the caller must add the returned
     * root view to a parent itself.
     */
    public static AboutInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AboutInfoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.aboutInfo, root, attachToRoot, bindingComponent);
    }

    public static AboutInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutInfoBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // Passes a null parent and false, so the inflated view has no parent and no parent layout
        // parameters until the caller attaches it.
        return (AboutInfoBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.aboutInfo, null, false, bindingComponent);
    }

    public BackendEnvironmentProvider getBackendProvider() {
        return this.backendProvider;
    }

    public Boolean getIsDebug() {
        return this.isDebug;
    }

    public View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public View.OnLongClickListener getOnLongClickListener() {
        return this.onLongClickListener;
    }

    public String getVersionText() {
        return this.versionText;
    }
}
