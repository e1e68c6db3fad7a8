/*
 * Binds a SubscribeViewState onto the views of the fragment_subscribe layout: a header of user
 * name and titles, five feature rows of icon, title and visibility, two subscribe buttons, a terms
 * text and a loading indicator. The static inflate and bind methods create an instance, and its
 * constructor finds the views and marks everything dirty. setViewState and invalidateAll set a bit
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock, reads every value from the state once and writes all of them to the views.
 * Changes made inside the state object are not watched, so the views are rewritten only after one
 * of those two calls sets a dirty bit again.
 */
package com.quadaro.meisterkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.quadaro.meisterkit.R;
import com.quadaro.meisterkit.subscriptions.model.SubscribeViewState;
import app.subscriptions.Subscription;
import com.quadaro.meisterkit.subscriptions.view.SubscribeButton;
import com.quadaro.meisterkit.views.RoundImageView;

public class FragmentSubscribeBinding extends ViewDataBinding {

    /**
     * Null means this layout passes no included layouts to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps two view ids to slots 26 and 27 of the bindings array, so mapBindings finds those
        // views by id rather than by a binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_image_view, 26);
        sViewsWithIds.put(R.id.subscribe_buttons_layout, 27);
    }

    @NonNull
    public final RoundImageView avatarImageView;
    @NonNull
    public final SubscribeButton leftSubscribeButton;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final LinearLayout mboundView12;
    @NonNull
    private final ImageView mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final LinearLayout mboundView15;
    @NonNull
    private final ImageView mboundView16;
    @NonNull
    private final TextView mboundView17;
    @NonNull
    private final LinearLayout mboundView18;
    @NonNull
    private final ImageView mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final LinearLayout mboundView22;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final LinearLayout mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final TextView mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    @NonNull
    public final SubscribeButton rightSubscribeButton;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout subscribeButtonsLayout;
    @NonNull
    public final ProgressBar subscribeProgressBar;
    @NonNull
    public final TextView termsTextView;
    /**
     * Null is allowed: executeBindings then writes default values (null texts, icon 0, hidden
     * feature rows) instead of reading the state.
     */
    @Nullable
    private SubscribeViewState mViewState;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x2. Bit 0x1
     * marks a new view state and bit 0x2 marks a full invalidation, and executeBindings tests both
     * together with the mask 0x3.
     */
    private long mDirtyFlags = -1L;

    public FragmentSubscribeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 28 slots hold indexes 0 to 27. Index 0 is the root ScrollView, 26 and 27 come from
        // sViewsWithIds, and the other indexes are views located by their binding tags.
        final Object[] bindings = mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds);
        this.avatarImageView = (RoundImageView) bindings[26];
        this.leftSubscribeButton = (SubscribeButton) bindings[23];
        // Each view found through a binding tag has that tag cleared here. The two id-mapped
        // views, avatarImageView and subscribeButtonsLayout, are not touched.
        this.leftSubscribeButton.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (ImageView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ImageView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (ImageView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.rightSubscribeButton = (SubscribeButton) bindings[24];
        this.rightSubscribeButton.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.subscribeButtonsLayout = (LinearLayout) bindings[27];
        this.subscribeProgressBar = (ProgressBar) bindings[21];
        this.subscribeProgressBar.setTag(null);
        this.termsTextView = (TextView) bindings[25];
        this.termsTextView.setTag(null);
        // Tags the root view with this binding, and invalidateAll then schedules the first full
        // binding, so the views get filled even if no state is ever set.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so a pending 0x1 bit is overwritten. Nothing is
            // lost, because executeBindings handles 0x1 and 0x2 the same way through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, from a new state or from an invalidation, counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any other id so the caller can tell the variable was not taken. For id
        // 163 the value must be a SubscribeViewState or null, or the cast throws a
        // ClassCastException.
        boolean variableSet = true;
        // 163 is the id of the viewState variable
        if (163 == variableId) {
            setViewState((SubscribeViewState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewState(@Nullable SubscribeViewState viewState) {
        // Only the flag update is done under the lock. The field itself is written before the lock
        // is taken, and executeBindings reads it once into a local.
        this.mViewState = viewState;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property listeners registered on this binding that the state changed, and then
        // asks for a rebind so the new values reach the views.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Nullable
    public SubscribeViewState getViewState() {
        return mViewState;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registers no observed fields, so no field change
        // can mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset together under the lock. Bits set by setViewState while
        // the views are being written then stay in mDirtyFlags for the next pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep their defaults (null, false, 0) whenever the state is null or nothing
        // is dirty, and the view writes below use exactly these defaults.
        String viewStateFeaturesTitle = null;
        boolean viewStateLoading = false;
        boolean viewStateIsFeatureVisible0 = false;
        boolean viewStateIsFeatureVisible1 = false;
        boolean viewStateIsFeatureVisible2 = false;
        boolean viewStateIsFeatureVisible3 = false;
        boolean viewStateIsFeatureVisible4 = false;
        String viewStateLeftPurchaseButtonRenewal = null;
        String viewStateLeftPurchaseButtonPrice = null;
        String viewStateLeftPurchaseButtonTitle = null;
        String viewStateRightPurchaseButtonDiscount = null;
        String viewStateRightPurchaseButtonRenewal = null;
        String viewStateRightPurchaseButtonPrice = null;
        String viewStateRightPurchaseButtonTitle = null;
        String viewStateTermsButtonTitle = null;
        String viewStateUserNamePrefix = null;
        String viewStateUserName = null;
        String viewStateTitle = null;
        String viewStateSubtitle = null;
        Subscription.Feature viewStateFeature0 = null;
        Subscription.Feature viewStateFeature1 = null;
        Subscription.Feature viewStateFeature2 = null;
        Subscription.Feature viewStateFeature3 = null;
        Subscription.Feature viewStateFeature4 = null;
        String viewStateFeature0Title = null;
        String viewStateFeature1Title = null;
        String viewStateFeature2Title = null;
        String viewStateFeature3Title = null;
        String viewStateFeature4Title = null;
        int viewStateFeature0Icon = 0;
        int viewStateFeature1Icon = 0;
        int viewStateFeature2Icon = 0;
        int viewStateFeature3Icon = 0;
        int viewStateFeature4Icon = 0;
        int viewStateLoadingViewVisibleViewGone = 0;
        int viewStateLoadingViewGoneViewVisible = 0;
        int viewStateIsFeatureVisible0ViewVisibleViewGone = 0;
        int viewStateIsFeatureVisible1ViewVisibleViewGone = 0;
        int viewStateIsFeatureVisible2ViewVisibleViewGone = 0;
        int viewStateIsFeatureVisible3ViewVisibleViewGone = 0;
        int viewStateIsFeatureVisible4ViewVisibleViewGone = 0;

        // Read once so every value in this pass comes from the same state object, even if
        // setViewState replaces the field at the same time.
        final SubscribeViewState viewState = mViewState;
        // Runs only when bit 0x1 (new state) or bit 0x2 (invalidation) is set. With neither bit
        // set, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null state nothing is read. For example, loading stays false, so the progress
            // bar becomes GONE and mboundView22 VISIBLE, all five feature rows become GONE, and
            // every text is set to null.
            if (viewState != null) {
                // read viewState.featuresTitle
                viewStateFeaturesTitle = viewState.getFeaturesTitle();
                // read viewState.loading
                viewStateLoading = viewState.isLoading();
                // read viewState.featureVisible(0)
                viewStateIsFeatureVisible0 = viewState.isFeatureVisible(0);
                // read viewState.featureVisible(2)
                viewStateIsFeatureVisible2 = viewState.isFeatureVisible(2);
                // read viewState.leftPurchaseButtonRenewal
                viewStateLeftPurchaseButtonRenewal = viewState.getLeftPurchaseButtonRenewal();
                // read viewState.rightPurchaseButtonDiscount
                viewStateRightPurchaseButtonDiscount = viewState.getRightPurchaseButtonDiscount();
                // read viewState.feature(4)
                viewStateFeature4 = viewState.feature(4);
                // read viewState.featureVisible(4)
                viewStateIsFeatureVisible4 = viewState.isFeatureVisible(4);
                // read viewState.termsButtonTitle
                viewStateTermsButtonTitle = viewState.getTermsButtonTitle();
                // read viewState.feature(2)
                viewStateFeature2 = viewState.feature(2);
                // read viewState.rightPurchaseButtonRenewal
                viewStateRightPurchaseButtonRenewal = viewState.getRightPurchaseButtonRenewal();
                // read viewState.rightPurchaseButtonPrice
                viewStateRightPurchaseButtonPrice = viewState.getRightPurchaseButtonPrice();
                // read viewState.feature(0)
                viewStateFeature0 = viewState.feature(0);
                // read viewState.userNamePrefix
                viewStateUserNamePrefix = viewState.getUserNamePrefix();
                // read viewState.title
                viewStateTitle = viewState.getTitle();
                // read viewState.featureVisible(1)
                viewStateIsFeatureVisible1 = viewState.isFeatureVisible(1);
                // read viewState.rightPurchaseButtonTitle
                viewStateRightPurchaseButtonTitle = viewState.getRightPurchaseButtonTitle();
                // read viewState.featureVisible(3)
                viewStateIsFeatureVisible3 = viewState.isFeatureVisible(3);
                // read viewState.subtitle
                viewStateSubtitle = viewState.getSubtitle();
                // read viewState.feature(3)
                viewStateFeature3 = viewState.feature(3);
                // read viewState.leftPurchaseButtonPrice
                viewStateLeftPurchaseButtonPrice = viewState.getLeftPurchaseButtonPrice();
                // read viewState.userName
                viewStateUserName = viewState.getUserName();
                // read viewState.leftPurchaseButtonTitle
                viewStateLeftPurchaseButtonTitle = viewState.getLeftPurchaseButtonTitle();
                // read viewState.feature(1)
                viewStateFeature1 = viewState.feature(1);
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewStateLoading) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewStateIsFeatureVisible0) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewStateIsFeatureVisible2) {
                    dirtyFlags |= 0x8000L;
                } else {
                    dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewStateIsFeatureVisible4) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewStateIsFeatureVisible1) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewStateIsFeatureVisible3) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Converts the booleans to view visibilities. For example, isFeatureVisible(2)
            // returning false gives View.GONE for row mboundView12, and loading returning true
            // gives View.VISIBLE for the progress bar.
            viewStateLoadingViewVisibleViewGone = viewStateLoading ? View.VISIBLE : View.GONE;
            viewStateIsFeatureVisible0ViewVisibleViewGone = viewStateIsFeatureVisible0 ? View.VISIBLE : View.GONE;
            viewStateIsFeatureVisible2ViewVisibleViewGone = viewStateIsFeatureVisible2 ? View.VISIBLE : View.GONE;
            viewStateIsFeatureVisible4ViewVisibleViewGone = viewStateIsFeatureVisible4 ? View.VISIBLE : View.GONE;
            viewStateIsFeatureVisible1ViewVisibleViewGone = viewStateIsFeatureVisible1 ? View.VISIBLE : View.GONE;
            viewStateIsFeatureVisible3ViewVisibleViewGone = viewStateIsFeatureVisible3 ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewStateLoading) {
                    dirtyFlags |= 0x4L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            // A feature that is null leaves its title null and its icon 0, and those values are
            // still passed to the row's text and image views below.
            if (viewStateFeature0 != null) {
                // read viewState.feature(0).title
                viewStateFeature0Title = viewStateFeature0.getTitle();
                // read viewState.feature(0).icon
                viewStateFeature0Icon = viewStateFeature0.getIcon();
            }
            if (viewStateFeature2 != null) {
                // read viewState.feature(2).title
                viewStateFeature2Title = viewStateFeature2.getTitle();
                // read viewState.feature(2).icon
                viewStateFeature2Icon = viewStateFeature2.getIcon();
            }
            if (viewStateFeature4 != null) {
                // read viewState.feature(4).title
                viewStateFeature4Title = viewStateFeature4.getTitle();
                // read viewState.feature(4).icon
                viewStateFeature4Icon = viewStateFeature4.getIcon();
            }
            if (viewStateFeature1 != null) {
                // read viewState.feature(1).title
                viewStateFeature1Title = viewStateFeature1.getTitle();
                // read viewState.feature(1).icon
                viewStateFeature1Icon = viewStateFeature1.getIcon();
            }
            if (viewStateFeature3 != null) {
                // read viewState.feature(3).title
                viewStateFeature3Title = viewStateFeature3.getTitle();
                // read viewState.feature(3).icon
                viewStateFeature3Icon = viewStateFeature3.getIcon();
            }
            // The reverse of the progress bar's visibility. If loading is true, mboundView22
            // becomes GONE while the progress bar is VISIBLE. If loading is false, the reverse
            // happens.
            if (viewStateLoading) {
                viewStateLoadingViewGoneViewVisible = View.GONE;
            } else {
                viewStateLoadingViewGoneViewVisible = View.VISIBLE;
            }
        }
        // Every bound view is written on each pass, not just the ones whose values changed,
        // because the two dirty bits do not say which property of the state changed.
        if ((dirtyFlags & 0x3L) != 0) {
            // The left button gets renewal, price and title. Only the right button also gets a
            // save-badge text, taken from the right-button discount.
            this.leftSubscribeButton.setDurationText(viewStateLeftPurchaseButtonRenewal);
            this.leftSubscribeButton.setPriceText(viewStateLeftPurchaseButtonPrice);
            this.leftSubscribeButton.setTitleText(viewStateLeftPurchaseButtonTitle);
            TextViewBindingAdapter.setText(this.mboundView1, viewStateUserNamePrefix);
            // The feature rows are laid out in groups of three slots: a LinearLayout whose
            // visibility comes from isFeatureVisible(n), then an ImageView for the icon, then a
            // TextView for the title. Feature 0 uses slots 6, 7 and 8, feature 1 uses 9, 10 and
            // 11, and so on up to feature 4 at 18, 19 and 20.
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView10, viewStateFeature1Icon);
            TextViewBindingAdapter.setText(this.mboundView11, viewStateFeature1Title);
            this.mboundView12.setVisibility(viewStateIsFeatureVisible2ViewVisibleViewGone);
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView13, viewStateFeature2Icon);
            TextViewBindingAdapter.setText(this.mboundView14, viewStateFeature2Title);
            this.mboundView15.setVisibility(viewStateIsFeatureVisible3ViewVisibleViewGone);
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView16, viewStateFeature3Icon);
            TextViewBindingAdapter.setText(this.mboundView17, viewStateFeature3Title);
            this.mboundView18.setVisibility(viewStateIsFeatureVisible4ViewVisibleViewGone);
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView19, viewStateFeature4Icon);
            TextViewBindingAdapter.setText(this.mboundView2, viewStateUserName);
            TextViewBindingAdapter.setText(this.mboundView20, viewStateFeature4Title);
            this.mboundView22.setVisibility(viewStateLoadingViewGoneViewVisible);
            TextViewBindingAdapter.setText(this.mboundView3, viewStateTitle);
            TextViewBindingAdapter.setText(this.mboundView4, viewStateSubtitle);
            TextViewBindingAdapter.setText(this.mboundView5, viewStateFeaturesTitle);
            this.mboundView6.setVisibility(viewStateIsFeatureVisible0ViewVisibleViewGone);
            com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable.setImage(this.mboundView7, viewStateFeature0Icon);
            TextViewBindingAdapter.setText(this.mboundView8, viewStateFeature0Title);
            this.mboundView9.setVisibility(viewStateIsFeatureVisible1ViewVisibleViewGone);
            this.rightSubscribeButton.setDurationText(viewStateRightPurchaseButtonRenewal);
            this.rightSubscribeButton.setPriceText(viewStateRightPurchaseButtonPrice);
            this.rightSubscribeButton.setSaveBadgeText(viewStateRightPurchaseButtonDiscount);
            this.rightSubscribeButton.setTitleText(viewStateRightPurchaseButtonTitle);
            this.subscribeProgressBar.setVisibility(viewStateLoadingViewVisibleViewGone);
            TextViewBindingAdapter.setText(this.termsTextView, viewStateTermsButtonTitle);
        }
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout id comes from com.quadaro.shared.R, while the view ids in sViewsWithIds come
        // from com.quadaro.meisterkit.R. DataBindingUtil inflates the layout into root, attaching
        // it only if attachToRoot is true.
        return (FragmentSubscribeBinding) DataBindingUtil.<FragmentSubscribeBinding>inflate(inflater, com.quadaro.shared.R.layout.fragment_subscribe, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubscribeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching. The result goes through bind, so the
        // root's layout tag is checked before a binding is built.
        return bind(inflater.inflate(com.quadaro.shared.R.layout.fragment_subscribe, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentSubscribeBinding bind(@NonNull View view) {
        // Uses the library's default DataBindingComponent, with the same tag check as the
        // two-argument overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSubscribeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root whose tag equals "layout/fragment_subscribe_0". Any other tag,
        // including null, throws a RuntimeException whose message shows that tag, for example
        // "view tag isn't correct on view:null".
        if (!"layout/fragment_subscribe_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding, and its constructor schedules a full rebind of the view.
        return new FragmentSubscribeBinding(bindingComponent, view);
    }
}
