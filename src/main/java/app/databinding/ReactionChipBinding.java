/*
 * Binding for the LayoutIds.reactionChip layout that exposes its one Chip and has a reaction
 * toggle observable as its bindable variable. The abstract setter leaves storing the value and
 * rebinding to a subclass, and getReactionObservable only reads the protected field that subclass
 * writes. The inflate overloads go through ViewDataBinding.inflateInternal and the bind overloads
 * through ViewDataBinding.bind, with DataBindingUtil's default component used when none is passed.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.chip.Chip;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.ReactionChipView;

public abstract class ReactionChipBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final Chip chip;

    /**
     * getReactionObservable returns this field, so a subclass's setter has to write it for the
     * getter to reflect the value set.
     */
    protected ReactionChipView.ReactionToggleObservable mReactionObservable;

    protected ReactionChipBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Chip chip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chip = chip;
    }

    public abstract void setReactionObservable(@Nullable ReactionChipView.ReactionToggleObservable reactionObservable);
    @Nullable
    public ReactionChipView.ReactionToggleObservable getReactionObservable() {
        return mReactionObservable;
    }

    @NonNull
    public static ReactionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReactionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the chip layout to root; false uses root only for layout params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.reactionChip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ReactionChipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ReactionChipBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the inflated view stays detached and gets no container
        // layout params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.reactionChip, null, false, bindingComponent);
    }

    public static ReactionChipBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ReactionChipBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // This call is not generic, so the result is cast to this type.
        return (ReactionChipBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, LayoutIds.reactionChip);
    }

}
