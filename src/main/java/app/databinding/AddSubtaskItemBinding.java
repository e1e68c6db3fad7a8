/*
 * Defines the abstract binding for the add_subtask_item layout: it holds the image, linear layout
 * and text field, plus the two bindable variables. The inflate and bind overloads all funnel into
 * ViewDataBinding with LayoutIds.add_subtask_item, so the layout is fixed here. The abstract
 * setters leave it to the concrete binding to push the variables into the views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.LayoutIds;

public abstract class AddSubtaskItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.ImageView addImage;
    public final android.widget.LinearLayout layout;
    public final android.widget.EditText inputText;
    // variables
    protected com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable mViewObservable;
    protected android.view.View.OnClickListener mOnClickListener;

    protected AddSubtaskItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView addImage
        , android.widget.LinearLayout layout
        , android.widget.EditText inputText
        ) {
        // _localFieldCount is the number of observable slots ViewDataBinding tracks for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.addImage = addImage;
        this.layout = layout;
        this.inputText = inputText;
    }
    @NonNull
    public static AddSubtaskItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a container.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AddSubtaskItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static AddSubtaskItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object dataBindingComponent) {
        // Passes a null parent and false, so the root is never attached and the caller must add it
        // to a container itself.
        return (AddSubtaskItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.add_subtask_item, null, false, dataBindingComponent);
    }
    @Deprecated
    @NonNull
    public static AddSubtaskItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup parent, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // When attachToRoot is true and parent is non-null, the inflated root is added to parent
        // as part of inflation.
        return (AddSubtaskItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.add_subtask_item, parent, attachToRoot, dataBindingComponent);
    }
    public static AddSubtaskItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static AddSubtaskItemBinding bind(@NonNull View view, @Nullable Object dataBindingComponent) {
        // The view must come from add_subtask_item, because the cast assumes the binding created
        // for that layout id.
        return (AddSubtaskItemBinding) androidx.databinding.ViewDataBinding.bind(dataBindingComponent, view, LayoutIds.add_subtask_item);
    }

	public abstract void setViewObservable(@Nullable com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable ViewObservable);

	@Nullable
	public com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable getViewObservable() {
		return mViewObservable;
	}
    public abstract void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener);

    @Nullable
    public android.view.View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

}
