/*
 * Abstract data-binding base for a greeting card layout. It exposes the card, its root
 * ConstraintLayout, an avatar image and two buttons, and holds a bindable greeting string and
 * click listener. Subclasses implement the setters, and the static bind and inflate helpers go
 * through ViewDataBinding with LayoutIds.GREETING_CARD.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;

public abstract class GreetingCardBinding extends ViewDataBinding {

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * A plain Button, while primaryButton is a MaterialButton, so the two cannot be handled as the
     * same type.
     */
    @NonNull
    public final Button secondaryButton;

    @NonNull
    public final MaterialButton primaryButton;

    /**
     * Nullable text for the card; subclasses decide how it reaches the views.
     */
    @Bindable
    protected String greetingWithUsername;

    @Bindable
    protected View.OnClickListener onClickListener;

    /**
     * The MaterialButton comes first and fills primaryButton, and the plain Button fills
     * secondaryButton; i2 is the local field count for ViewDataBinding.
     */
    protected GreetingCardBinding(Object obj, View view, int i2, MaterialButton materialButton, Button button, CardView cardView, ImageView imageView, ConstraintLayout constraintLayout) {
        super(obj, view, i2);
        this.primaryButton = materialButton;
        this.secondaryButton = button;
        this.cardView = cardView;
        this.avatarImage = imageView;
        this.rootLayout = constraintLayout;
    }

    public static GreetingCardBinding bind(View view) {
        // Falls back to DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GreetingCardBinding bind(View view, Object obj) {
        // The cast holds only for a view inflated from the GREETING_CARD layout.
        return (GreetingCardBinding) ViewDataBinding.bind(obj, view, LayoutIds.GREETING_CARD);
    }

    public static GreetingCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static GreetingCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToParent and is passed through.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GreetingCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (GreetingCardBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.GREETING_CARD, viewGroup, z, obj);
    }

    @Deprecated
    public static GreetingCardBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching.
        return (GreetingCardBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.GREETING_CARD, null, false, obj);
    }

    @Nullable
    public String getGreetingWithUsername() {
        // Returns the protected field that subclass setters write; it is null until one does.
        return this.greetingWithUsername;
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public abstract void setGreetingWithUsername(@Nullable String str);

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);
}
