/*
 * Declares the typed view handles and one bindable click-listener variable for the color_picker
 * layout, along with static factories that build them. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with LayoutIds.color_picker and casts
 * the result to this type. The concrete subclass for that layout supplies the views and implements
 * setOnClickListener. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.ColorPickerView;

public abstract class ColorPickerBinding extends ViewDataBinding {

    @NonNull
    public final AppBarLayout appBarLayout;

    @NonNull
    public final ColorPickerView colorPicker;

    @NonNull
    public final TextView emptyLabel;

    @NonNull
    public final TextView footerLabel;

    /**
     * firstInclude and secondInclude share the RootViewBinding type, so only the field used tells
     * the two included layouts apart.
     */
    @NonNull
    public final RootViewBinding firstInclude;

    @NonNull
    public final ImageView iconView;

    @Nullable
    public final MaterialButton actionButton;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView primaryLabel;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView secondaryLabel;

    @NonNull
    public final RootViewBinding secondInclude;

    @Nullable
    public final Toolbar toolbar;

    /**
     * Read through getOnClickListener but written only by the subclass, since this class leaves
     * setOnClickListener abstract.
     */
    @Bindable
    protected OnClickListener clickListener;

    /**
     * The views arrive in a different order from the field declarations, with progressBar before
     * primaryLabel and the includes before toolbar. Arguments must follow this parameter list, not
     * field order. _localFieldCount goes to the base class for its observed-field slots.
     */
    protected ColorPickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBarLayout, ColorPickerView colorPicker, TextView emptyLabel, TextView footerLabel,
        ProgressBar progressBar, RecyclerView recyclerView, TextView primaryLabel, ImageView iconView,
        RootViewBinding firstInclude, RootViewBinding secondInclude, Toolbar toolbar, MaterialButton actionButton,
        TextView secondaryLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.colorPicker = colorPicker;
        this.emptyLabel = emptyLabel;
        this.footerLabel = footerLabel;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.primaryLabel = primaryLabel;
        this.iconView = iconView;
        this.firstInclude = firstInclude;
        this.secondInclude = secondInclude;
        this.toolbar = toolbar;
        this.actionButton = actionButton;
        this.secondaryLabel = secondaryLabel;
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return clickListener;
    }

    public abstract void setOnClickListener(@Nullable OnClickListener clickListener);

    /**
     * Inflates color_picker under root with the default component, attaching it only when
     * attachToRoot is true.
     */
    @NonNull
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ColorPickerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.color_picker, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy
     * itself.
     */
    @NonNull
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ColorPickerBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ColorPickerBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.color_picker, null, false, component);
    }

    /**
     * Binds a view already inflated from color_picker; the cast assumes the view came from that
     * layout.
     */
    public static ColorPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ColorPickerBinding bind(@NonNull View view, @Nullable Object component) {
        return (ColorPickerBinding)ViewDataBinding.bind(component, view, LayoutIds.color_picker);
    }
}
