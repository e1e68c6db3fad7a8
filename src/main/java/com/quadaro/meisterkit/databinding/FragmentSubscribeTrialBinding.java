/*
 * Binds a TrialViewState to the views of the fragment_subscribe_trial layout. The layout has a
 * header with a user name prefix, user name, title and styled body, five feature rows that each
 * have a container, icon and title, two buttons, a terms text, and a loading area. The constructor
 * finds the 26 views once through mapBindings and asks for a first bind. setViewState and
 * invalidateAll set a dirty bit and request a rebind, and executeBindings later reads every value
 * from the state object and pushes it into the views. mDirtyFlags, guarded by the object's
 * monitor, carries those requests from the setters to executeBindings, and instances come from the
 * static inflate and bind factories.
 */
package com.quadaro.meisterkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadaro.meisterkit.R;
import com.quadaro.meisterkit.subscriptions.model.TrialViewState;
import com.quadaro.meisterkit.views.RoundImageView;

/**
 * Holds typed references to the layout's views, the current TrialViewState and a dirty mask. The
 * public view fields let the owning fragment reach the buttons, scroll view, progress bar, avatar
 * and terms text directly, while the private ones are only written by executeBindings.
 */
public class FragmentSubscribeTrialBinding extends ViewDataBinding {

    /**
     * There are no included sub-layouts, so mapBindings has nothing extra to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the avatar view's resource id to slot 25 of the bindings array. That view is not
     * written by executeBindings, so it is found by its id rather than by a view tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    
    static {
        sViewsWithIds.put(R.id.avatar_image_view, 25);
    }

    /**
     * Bit 0x1 means the state object changed and bit 0x2 means a full invalidation. Starting at -1
     * sets every bit, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final RoundImageView avatarImageView;
    @NonNull
    public final Button cancelButton;
    @NonNull
    public final Button freeTrialButton;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final LinearLayout mboundView11;
    @NonNull
    private final ImageView mboundView12;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final LinearLayout mboundView14;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final LinearLayout mboundView17;
    @NonNull
    private final ImageView mboundView18;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final LinearLayout mboundView21;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    @NonNull
    private final ImageView mboundView9;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final ProgressBar subscribeProgressBar;
    @NonNull
    public final TextView termsTextView;
    /**
     * Holds the last state passed to setViewState. It is null until set, and in that case
     * executeBindings clears the texts and hides the feature rows.
     */
    @Nullable
    private TrialViewState mViewState;

    /**
     * Builds the view references from the inflated root. Callers normally go through bind or
     * inflate, which check the root's tag first.
     */
    public FragmentSubscribeTrialBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the hierarchy once and fills a 26-slot array, indexed by the number in each view's
        // binding tag or by sViewsWithIds. The casts below throw ClassCastException if the
        // layout's view types change.
        final Object[] bindings = mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds);
        this.avatarImageView = (com.quadaro.meisterkit.views.RoundImageView) bindings[25];
        this.cancelButton = (android.widget.Button) bindings[23];
        // Each view found by its tag has that tag reset to null once captured. The avatar, found
        // by id, is left untouched.
        this.cancelButton.setTag(null);
        this.freeTrialButton = (android.widget.Button) bindings[22];
        this.freeTrialButton.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.LinearLayout) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView21 = (android.widget.LinearLayout) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.subscribeProgressBar = (android.widget.ProgressBar) bindings[20];
        this.subscribeProgressBar.setTag(null);
        this.termsTextView = (android.widget.TextView) bindings[24];
        this.termsTextView.setTag(null);
        // Tags the root with this binding so DataBindingUtil can later return it for the same
        // view.
        setRootTag(root);
        // Schedules the first executeBindings pass. The views are therefore filled on a later
        // frame or by an explicit executePendingBindings, not inside the constructor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (163 == variableId) {
            setViewState((TrialViewState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the state first and only then sets bit 0x1 under the lock. A pass that has already
     * copied the flags is therefore followed by another pass that sees the new object. Null is
     * allowed and resets the views on the next pass.
     */
    public void setViewState(@Nullable TrialViewState ViewState) {
        this.mViewState = ViewState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of id 163 before scheduling the rebind.
        notifyPropertyChanged(163);
        super.requestRebind();
    }
    @Nullable
    public TrialViewState getViewState() {
        return mViewState;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setViewState that lands after this
        // point sets its bit on the cleared field and triggers a later pass, so the change is not
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The defaults below are what the views get when the state is null: null texts and icon 0.
        // The visibility ints start at 0 but are reassigned further down, where a false flag
        // yields VISIBLE for mboundView21, GONE for the progress bar and GONE for every feature
        // row.
        int viewStateLoadingViewGone = 0;
        java.lang.String viewStateCancelButtonTitle = null;
        java.lang.String viewStateTrialButtonTitle = null;
        // Reads the field once into a local, so the whole pass uses one object even if
        // setViewState replaces the field meanwhile.
        com.quadaro.meisterkit.subscriptions.model.TrialViewState viewState = mViewState;
        int viewStateLoadingViewVisible = 0;
        java.lang.String viewStateUserName = null;
        android.text.Spanned viewStateBody = null;
        java.lang.String viewStateUserNamePrefix = null;
        boolean viewStateIsLoading = false;
        java.lang.String viewStateTermsButtonTitle = null;
        boolean viewStateHasFeature4 = false;
        boolean viewStateHasFeature0 = false;
        boolean viewStateHasFeature2 = false;
        app.subscriptions.Subscription.Feature viewStateFeature4 = null;
        boolean viewStateHasFeature3 = false;
        app.subscriptions.Subscription.Feature viewStateFeature2 = null;
        app.subscriptions.Subscription.Feature viewStateFeature3 = null;
        int viewStateHasFeature3ViewVisible = 0;
        int viewStateHasFeature4ViewVisible = 0;
        app.subscriptions.Subscription.Feature viewStateFeature0 = null;
        java.lang.String viewStateTitle = null;
        java.lang.String viewStateFeature4Title = null;
        int viewStateHasFeature0ViewVisible = 0;
        int viewStateFeature2Icon = 0;
        int viewStateHasFeature2ViewVisible = 0;
        java.lang.String viewStateFeature2Title = null;
        int viewStateHasFeature1ViewVisible = 0;
        java.lang.String viewStateFeature0Title = null;
        boolean viewStateHasFeature1 = false;
        int viewStateFeature0Icon = 0;
        java.lang.String viewStateFeature3Title = null;
        int viewStateFeature4Icon = 0;
        java.lang.String viewStateFeature1Title = null;
        int viewStateFeature1Icon = 0;
        int viewStateFeature3Icon = 0;
        app.subscriptions.Subscription.Feature viewStateFeature1 = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null state every read is skipped and all values keep their defaults.
            if(viewState != null) {
                // read viewState.isLoading
                viewStateIsLoading = viewState.isLoading();
                // read viewState.isFeatureVisible(0)
                viewStateHasFeature0 = viewState.isFeatureVisible(0);
                // read viewState.isFeatureVisible(2)
                viewStateHasFeature2 = viewState.isFeatureVisible(2);
                // read viewState.feature(4)
                viewStateFeature4 = viewState.feature(4);
                // read viewState.isFeatureVisible(4)
                viewStateHasFeature4 = viewState.isFeatureVisible(4);
                // read viewState.termsButtonTitle
                viewStateTermsButtonTitle = viewState.getTermsButtonTitle();
                // read viewState.feature(2)
                viewStateFeature2 = viewState.feature(2);
                // read viewState.trialButtonTitle
                viewStateTrialButtonTitle = viewState.getTrialButtonTitle();
                // read viewState.feature(0)
                viewStateFeature0 = viewState.feature(0);
                // read viewState.body
                viewStateBody = viewState.getBody();
                // read viewState.userNamePrefix
                viewStateUserNamePrefix = viewState.getUserNamePrefix();
                // read viewState.title
                viewStateTitle = viewState.getTitle();
                // read viewState.isFeatureVisible(1)
                viewStateHasFeature1 = viewState.isFeatureVisible(1);
                // read viewState.isFeatureVisible(3)
                viewStateHasFeature3 = viewState.isFeatureVisible(3);
                // read viewState.feature(3)
                viewStateFeature3 = viewState.feature(3);
                // read viewState.userName
                viewStateUserName = viewState.getUserName();
                // read viewState.feature(1)
                viewStateFeature1 = viewState.feature(1);
                // read viewState.cancelButtonTitle
                viewStateCancelButtonTitle = viewState.getCancelButtonTitle();
            }
            // The bits OR-ed into the local copy from here on record which branch each boolean
            // took. The view writes at the end test only the 0x3 mask.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateIsLoading) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateHasFeature0) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateHasFeature2) {
                        dirtyFlags |= 0x8000L;
                } else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateHasFeature4) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateHasFeature1) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewStateHasFeature3) {
                        dirtyFlags |= 0x20L;
                } else {
                        dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Derives two opposite visibilities from one flag. Loading true gives GONE for the
                // container mboundView21 and VISIBLE for the progress bar, and false gives the
                // reverse, so exactly one of the two is shown after a pass.
                viewStateLoadingViewGone = viewStateIsLoading ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                viewStateLoadingViewVisible = viewStateIsLoading ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Each feature row is VISIBLE only when isFeatureVisible returns true for its
                // index. It is GONE otherwise, including when the state is null.
                viewStateHasFeature0ViewVisible = viewStateHasFeature0 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                viewStateHasFeature2ViewVisible = viewStateHasFeature2 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                viewStateHasFeature4ViewVisible = viewStateHasFeature4 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                viewStateHasFeature1ViewVisible = viewStateHasFeature1 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                viewStateHasFeature3ViewVisible = viewStateHasFeature3 ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // A feature's title and icon are read only when feature(i) is non-null; otherwise the
            // title stays null and the icon stays 0. This is independent of the row's visibility
            // flag. For example, if isFeatureVisible(4) is true and feature(4) is null, row
            // mboundView17 is shown with a null title and icon 0.
            if(viewStateFeature4 != null) {
                // read viewState.feature(4).title
                viewStateFeature4Title = viewStateFeature4.getTitle();
                // read viewState.feature(4).icon
                viewStateFeature4Icon = viewStateFeature4.getIcon();
            }
            if(viewStateFeature2 != null) {
                // read viewState.feature(2).title
                viewStateFeature2Title = viewStateFeature2.getTitle();
                // read viewState.feature(2).icon
                viewStateFeature2Icon = viewStateFeature2.getIcon();
            }
            if(viewStateFeature0 != null) {
                // read viewState.feature(0).icon
                viewStateFeature0Icon = viewStateFeature0.getIcon();
                // read viewState.feature(0).title
                viewStateFeature0Title = viewStateFeature0.getTitle();
            }
            if(viewStateFeature3 != null) {
                // read viewState.feature(3).title
                viewStateFeature3Title = viewStateFeature3.getTitle();
                // read viewState.feature(3).icon
                viewStateFeature3Icon = viewStateFeature3.getIcon();
            }
            if(viewStateFeature1 != null) {
                // read viewState.feature(1).icon
                viewStateFeature1Icon = viewStateFeature1.getIcon();
                // read viewState.feature(1).title
                viewStateFeature1Title = viewStateFeature1.getTitle();
            }
        }
        // All views are rewritten together. The header uses mboundView1 to mboundView4 for prefix,
        // name, title and body. Feature rows 0 to 4 map to containers 5, 8, 11, 14 and 17, each
        // followed by its icon view and then its title view.
        if ((dirtyFlags & 0x3L) != 0) {

            // The buttons and the terms text get their labels here; this class sets no click
            // handling.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cancelButton, viewStateCancelButtonTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.freeTrialButton, viewStateTrialButtonTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewStateUserNamePrefix);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewStateFeature1Title);
            this.mboundView11.setVisibility(viewStateHasFeature2ViewVisible);
            // Icon ints go through the static setImage helper, which receives 0 when the feature
            // is absent.
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView12, viewStateFeature2Icon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, viewStateFeature2Title);
            this.mboundView14.setVisibility(viewStateHasFeature3ViewVisible);
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView15, viewStateFeature3Icon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewStateFeature3Title);
            this.mboundView17.setVisibility(viewStateHasFeature4ViewVisible);
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView18, viewStateFeature4Icon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, viewStateFeature4Title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewStateUserName);
            this.mboundView21.setVisibility(viewStateLoadingViewGone);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewStateTitle);
            // The body is a Spanned, so its styling is carried into the text view.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewStateBody);
            this.mboundView5.setVisibility(viewStateHasFeature0ViewVisible);
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView6, viewStateFeature0Icon);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewStateFeature0Title);
            this.mboundView8.setVisibility(viewStateHasFeature1ViewVisible);
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView9, viewStateFeature1Icon);
            this.subscribeProgressBar.setVisibility(viewStateLoadingViewVisible);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.termsTextView, viewStateTermsButtonTitle);
        }
    }
    /**
     * Inflates the layout through DataBindingUtil with the default component, optionally attaching
     * it to root.
     */
    @NonNull
    public static FragmentSubscribeTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Lets the caller supply its own DataBindingComponent. DataBindingUtil performs the inflation
     * and returns the binding tied to the new root.
     */
    @NonNull
    public static FragmentSubscribeTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSubscribeTrialBinding)DataBindingUtil.<FragmentSubscribeTrialBinding>inflate(inflater, com.quadaro.shared.R.layout.fragment_subscribe_trial, root, attachToRoot, bindingComponent);
    }
    /**
     * Inflates without a parent, for callers that attach the view themselves.
     */
    @NonNull
    public static FragmentSubscribeTrialBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with a null parent and attachToRoot false, then validates and binds the root
     * through bind.
     */
    @NonNull
    public static FragmentSubscribeTrialBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.shared.R.layout.fragment_subscribe_trial, null, false), bindingComponent);
    }
    /**
     * Wraps an already inflated view using the default component.
     */
    @NonNull
    public static FragmentSubscribeTrialBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Builds a new binding for the view after checking its tag.
     */
    @NonNull
    public static FragmentSubscribeTrialBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry exactly this layout tag. A view from another layout, or one whose
        // tag was changed, fails here with a RuntimeException that includes the tag found.
        if (!"layout/fragment_subscribe_trial_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentSubscribeTrialBinding(bindingComponent, view);
    }

    /**
     * No observable fields are registered, since the constructor passes 0 to super, so
     * field-change callbacks never mark anything dirty. Updates arrive only through setViewState
     * or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
