/*
 * Declares the typed view handle for the privacy-agreement layout: an agree button, two icons, a
 * description text and a nullable view model slot. Every bind and inflate overload ends in the
 * two-argument bind or the four-argument inflate. Those pass
 * ResourceDefaults.privacyAgreementLayout to the data binding library and cast the result to this
 * type. A subclass must supply setViewModel and fill the view fields through the protected
 * constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel;

public abstract class PrivacyAgreementBinding extends ViewDataBinding {
    public final Button agreeButton;
    public final TextView descriptionText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    protected PrivacyAgreementViewModel viewModel;

    /**
     * The parameters take the icons before the description, unlike the field declarations above. A
     * subclass must pass its views in this parameter order, or the fields will not match their
     * widgets.
     */
    protected PrivacyAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount, Button agreeButton, ImageView firstIcon, ImageView secondIcon, TextView descriptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.agreeButton = agreeButton;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.descriptionText = descriptionText;
    }

    @NonNull
    public static PrivacyAgreementBinding bind(@NonNull View root) {
        // Delegates with the library's default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public PrivacyAgreementViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Left to a subclass, which decides how the model reaches the views.
     */
    public abstract void setViewModel(@Nullable PrivacyAgreementViewModel privacyAgreementViewModel);

    @Deprecated
    @NonNull
    public static PrivacyAgreementBinding bind(@NonNull View root, @Nullable Object _bindingComponent) {
        return (PrivacyAgreementBinding) ViewDataBinding.bind(_bindingComponent, root, ResourceDefaults.privacyAgreementLayout);
    }

    @NonNull
    public static PrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates privacyAgreementLayout and casts the result; the short overloads above all end
        // here.
        return (PrivacyAgreementBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.privacyAgreementLayout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and unattached, returning the binding for the new root.
        return (PrivacyAgreementBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.privacyAgreementLayout, null, false, component);
    }
}
