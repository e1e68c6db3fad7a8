package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.shared.model.Person;

/**
 * Abstract base for the person_view layout. It holds the views and the two variables, and
 * subclasses implement the setters and the binding logic. Instances come from the static bind and
 * inflate methods.
 */
public abstract class PersonViewBinding extends ViewDataBinding {

    // variables
    protected Person mPerson;

    /**
     * Both variables are only read here. Subclasses store them when their setters are called.
     */
    protected View.OnClickListener mOnClickListener;
    // views
    public final AvatarView avatarView;
    public final AppCompatTextView nameText;
    public final MaterialButton actionButton;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    public final FrameLayout frameLayout;
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    public final View jobBanner;

    /**
     * Bind person view binding.
     *
     * @param view the view
     * @return the person view binding
     */
    public static PersonViewBinding bind(View view) {
        // Uses the default binding component. The view is expected to come from the person_view
        // layout, because the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate person view binding.
     *
     * @param inflater the inflater
     * @param root the root
     * @param attachToRoot the attach to root
     * @return the person view binding
     */
    public static PersonViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Gets the on click listener.
     *
     * @return the on click listener
     */
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Gets the person.
     *
     * @return the person
     */
    public Person getPerson() {
        return mPerson;
    }

    /**
     * Bind person view binding.
     *
     * @param view the view
     * @param bindingComponent the binding component
     * @return the person view binding
     * @deprecated
     */
    @Deprecated
    public static PersonViewBinding bind(View view, Object bindingComponent) {
        // Looks up the binding for the person_view layout and casts it to this type.
        return (PersonViewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.bottom_sheet_settings);
    }

    /**
     * Inflate person view binding.
     *
     * @param inflater the inflater
     * @param root the root
     * @param attachToRoot the attach to root
     * @param bindingComponent the binding component
     * @return the person view binding
     * @deprecated
     */
    @Deprecated
    public static PersonViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                            Object bindingComponent) {
        return (PersonViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_settings, root, attachToRoot,
                bindingComponent);
    }

    /**
     * Inflate person view binding.
     *
     * @param inflater the inflater
     * @return the person view binding
     */
    public static PersonViewBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflate person view binding.
     *
     * @param inflater the inflater
     * @param bindingComponent the binding component
     * @return the person view binding
     * @deprecated
     */
    @Deprecated
    public static PersonViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (PersonViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.bottom_sheet_settings, null, false,
                bindingComponent);
    }

    /**
     * Sets the person.
     *
     * @param person the new person
     */
    public abstract void setPerson(Person person);

    /**
     * Sets the on click listener.
     *
     * @param onClickListener the new on click listener
     */
    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    /**
     * Instantiates a new person view binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     * @param localFieldCount the local field count
     * @param avatarView the avatar view
     * @param nameText the name text
     * @param actionButton the action button
     * @param container the container
     * @param progressBar the progress bar
     * @param frameLayout the frame layout
     * @param recyclerView the recycler view
     * @param rootLayout the root layout
     * @param jobBanner the job banner, shown when the remote config enables it
     */
    protected PersonViewBinding(Object bindingComponent, View root, int localFieldCount, AvatarView avatarView,
                                AppCompatTextView nameText, MaterialButton actionButton, LinearLayout container,
                                ProgressBar progressBar, FrameLayout frameLayout, RecyclerView recyclerView,
                                ConstraintLayout rootLayout, View jobBanner) {
        // localFieldCount tells the base class how many observable slots subclasses may register.
        // Each view is stored once and never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.nameText = nameText;
        this.actionButton = actionButton;
        this.container = container;
        this.progressBar = progressBar;
        this.frameLayout = frameLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.jobBanner = jobBanner;
    }
}
