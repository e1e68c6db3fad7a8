/*
 * Declares the typed view references and the view-model slot for the checkable card layout, plus
 * the static entry points that produce a binding for it. Each overload without a component passes
 * DataBindingUtil's default component to its deprecated twin. That twin calls the library with
 * LayoutIds.checkableCard and casts the result. Subclasses implement setViewModel, and
 * getViewModel only reads back the protected field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.FocusControlEditText;
import com.quadaro.meistertask.view.adapter.viewmodels.PersonalChecklistItemViewModel;

public abstract class CheckableCardBinding extends ViewDataBinding {

    @NonNull
    public final CardView cardView;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final FocusControlEditText editText;

    /**
     * Null until a subclass stores a model; being protected lets the setViewModel implementation
     * write it directly.
     */
    @Bindable
    protected PersonalChecklistItemViewModel viewModel;

    protected CheckableCardBinding(Object _bindingComponent, View _root, int _localFieldId
        , CardView cardView
        , AppCompatCheckBox checkBox
        , ImageView imageView
        , FocusControlEditText editText
    ) {
        super(_bindingComponent, _root, _localFieldId);
        this.cardView = cardView;
        this.checkBox = checkBox;
        this.imageView = imageView;
        this.editText = editText;
    }

    @NonNull
    public static CheckableCardBinding bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckableCardBinding bind(@NonNull View v, @Nullable Object component) {
        // The cast relies on the view belonging to the checkable card layout, whose id tells the
        // library which binding class to build.
        return (CheckableCardBinding)ViewDataBinding.bind(component, v, LayoutIds.checkableCard);
    }

    @NonNull
    public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot false the view is not added to root, which then only supplies layout
        // parameters, as LayoutInflater does.
        return (CheckableCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.checkableCard, root, attachToRoot, component);
    }

    @NonNull
    public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CheckableCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the returned root view is detached and gets its layout parameters
        // from whatever container the caller adds it to.
        return (CheckableCardBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.checkableCard, null, false, component);
    }

    public abstract void setViewModel(@Nullable PersonalChecklistItemViewModel viewModel);

    @Nullable
    public PersonalChecklistItemViewModel getViewModel() {
        return viewModel;
    }

}
