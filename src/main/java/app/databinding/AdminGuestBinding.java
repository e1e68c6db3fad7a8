/*
 * Declares the typed view holder for the adminGuest layout: five rows, each built from an icon, a
 * label, a container and a constraint Group, with a divider in front of the first four. It also
 * declares three bindable variables whose setters a subclass implements. Instances come from the
 * static bind or inflate methods, which resolve the layout id through ViewDataBinding with the
 * default binding component unless one is supplied. Callers then pass the admin flag, the
 * guest-visibility flag and a shared click listener through the setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

public abstract class AdminGuestBinding extends ViewDataBinding {
    /**
     * These values sit behind the getters and are null by Java default until a subclass setter
     * assigns them. Callers that unbox the Boolean getters must therefore allow for null.
     */
    protected Boolean isAdminEnabled;
    protected Boolean isGuestVisible;
    protected View.OnClickListener onClickListener;
    /**
     * Each row's views share a numeral. The fifth row has no divider field, so code that walks the
     * rows must not assume five dividers.
     */
    public final View firstDivider;
    public final Group firstGroup;
    public final ImageView firstIcon;
    public final FrameLayout firstContainer;
    public final TextView firstLabel;
    public final View secondDivider;
    public final Group secondGroup;
    public final ImageView secondIcon;
    public final FrameLayout secondContainer;
    public final TextView secondLabel;
    public final View thirdDivider;
    public final Group thirdGroup;
    public final ImageView thirdIcon;
    public final FrameLayout thirdContainer;
    public final TextView thirdLabel;
    public final View fourthDivider;
    public final Group fourthGroup;
    public final ImageView fourthIcon;
    public final FrameLayout fourthContainer;
    public final TextView fourthLabel;
    public final Group fifthGroup;
    public final ImageView fifthIcon;
    public final FrameLayout fifthContainer;
    public final TextView fifthLabel;

    /**
     * The concrete binding passes the views in row order, with the divider first where there is
     * one. localFieldCount tells ViewDataBinding how many observable fields the subclass will
     * register.
     */
    protected AdminGuestBinding(Object bindingComponent, View root, int localFieldCount, View firstDivider, Group firstGroup, ImageView firstIcon, FrameLayout firstContainer, TextView firstLabel, View secondDivider, Group secondGroup, ImageView secondIcon, FrameLayout secondContainer, TextView secondLabel, View thirdDivider, Group thirdGroup, ImageView thirdIcon, FrameLayout thirdContainer, TextView thirdLabel, View fourthDivider, Group fourthGroup, ImageView fourthIcon, FrameLayout fourthContainer, TextView fourthLabel, Group fifthGroup, ImageView fifthIcon, FrameLayout fifthContainer, TextView fifthLabel) {
        super(bindingComponent, root, localFieldCount);
        this.firstDivider = firstDivider;
        this.firstGroup = firstGroup;
        this.firstIcon = firstIcon;
        this.firstContainer = firstContainer;
        this.firstLabel = firstLabel;
        this.secondDivider = secondDivider;
        this.secondGroup = secondGroup;
        this.secondIcon = secondIcon;
        this.secondContainer = secondContainer;
        this.secondLabel = secondLabel;
        this.thirdDivider = thirdDivider;
        this.thirdGroup = thirdGroup;
        this.thirdIcon = thirdIcon;
        this.thirdContainer = thirdContainer;
        this.thirdLabel = thirdLabel;
        this.fourthDivider = fourthDivider;
        this.fourthGroup = fourthGroup;
        this.fourthIcon = fourthIcon;
        this.fourthContainer = fourthContainer;
        this.fourthLabel = fourthLabel;
        this.fifthGroup = fifthGroup;
        this.fifthIcon = fifthIcon;
        this.fifthContainer = fifthContainer;
        this.fifthLabel = fifthLabel;
    }

    public abstract void setIsAdminEnabled(Boolean isAdminEnabled);

    public abstract void setIsGuestVisible(Boolean isGuestVisible);

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    /**
     * The view must be the root of the adminGuest layout, since the binder is chosen by that
     * layout id and its result is cast to this type.
     */
    public static AdminGuestBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdminGuestBinding bind(View view, Object bindingComponent) {
        return (AdminGuestBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.adminGuest);
    }

    /**
     * root provides layout parameters. Passing false for attachToRoot leaves adding the view to
     * the caller.
     */
    public static AdminGuestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdminGuestBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (AdminGuestBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adminGuest, root, attachToRoot, bindingComponent);
    }

    public static AdminGuestBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates without a parent, so the returned root has no parent layout parameters. The
     * deprecated overloads let a caller pick a non-default binding component.
     */
    @Deprecated
    public static AdminGuestBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (AdminGuestBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.adminGuest, null, false, bindingComponent);
    }

    /**
     * Returns the stored flag as set, which may be null rather than false.
     */
    public Boolean getIsAdminEnabled() {
        return this.isAdminEnabled;
    }

    public Boolean getIsGuestVisible() {
        return this.isGuestVisible;
    }

    public View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }
}
