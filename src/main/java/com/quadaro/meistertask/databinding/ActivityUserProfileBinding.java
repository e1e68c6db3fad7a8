/*
 * Connects the user profile screen's views to a UserProfileViewModel. The constructor locates each
 * view in the inflated hierarchy, setViewModel registers the model as an observable, and
 * executeBindings copies the model's values and click handlers into the views. Changes travel as
 * bits in mDirtyFlags: each property notification sets one bit, and executeBindings takes and
 * clears the bits under a lock. It then refreshes only the views whose masks overlap those bits.
 * Small listener classes forward clicks to model methods, and the static inflate and bind methods
 * are the entry points that build an instance from the activity_user_profile layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.viewmodel.DashboardViewModel;
import com.quadaro.meistertask.viewmodel.UserProfileViewModel;
import com.quadaro.meistertask.viewmodel.adapter.TaskAdapterViewModel;

public class ActivityUserProfileBinding extends ViewDataBinding {
    /**
     * The layout includes no other layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expressions to slots 20 to 22 of the array that
     * mapBindings fills, so the constructor can still expose them as fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 20);
        sViewsWithIds.put(R.id.backdrop_image_view_container, 21);
        sViewsWithIds.put(R.id.textView2, 22);
    }
    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final RelativeLayout backdropImageViewContainer;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mRootLayout;
    @NonNull
    private final android.widget.LinearLayout mProPlanContainer;
    @NonNull
    private final android.widget.TextView mProTitleView;
    @NonNull
    private final android.widget.TextView mProSubtitleView;
    @NonNull
    private final android.widget.ImageView mProIcon;
    @NonNull
    private final android.widget.LinearLayout mStartZenDeskContainer;
    @NonNull
    private final android.widget.TextView mSetDueDateReminderTimeView;
    @NonNull
    private final android.widget.TextView mTellYourFriendsView;
    @NonNull
    private final android.widget.TextView mShowTermsView;
    @NonNull
    private final android.widget.TextView mShowPrivacyView;
    @NonNull
    private final android.widget.TextView mRateThisAppView;
    @NonNull
    private final android.widget.LinearLayout mProfileContainer;
    @NonNull
    private final android.widget.ImageView mBackdropImage;
    @NonNull
    private final android.widget.TextView mFullNameView;
    @NonNull
    private final android.widget.TextView mEmailView;
    @NonNull
    private final com.quadaro.meistertask.view.AvatarView mAvatarView;
    @NonNull
    private final android.widget.ImageView mEditBackdropButton;
    @NonNull
    private final android.widget.LinearLayout mBasicPlanContainer;
    @NonNull
    private final android.widget.ImageView mFreeIcon;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.UserProfileViewModel mViewModel;
    // listeners
    private OnClickListenerImpl3 mProPlanClickListener;
    private OnClickListenerImpl mStartZenDeskClickListener;
    private OnClickListenerImpl1 mSetDueDateReminderTimeClickListener;
    private OnClickListenerImpl4 mShowTermsAndConditionsClickListener;
    private OnClickListenerImpl5 mShowPrivacyPolicyClickListener;
    private OnClickListenerImpl8 mRateThisAppClickListener;
    private OnClickListenerImpl2 mTellYourFriendsClickListener;
    private OnClickListenerImpl7 mEditBackdropImageClickListener;
    private OnClickListenerImpl6 mBasicPlanClickListener;
    /**
     * Starts with every bit set so that hasPendingBindings reports true before the first pass; the
     * constructor's invalidateAll then replaces this with the all-invalidated bit 0x100 alone.
     */
    private long mDirtyFlags = -1L;

    public ActivityUserProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 passed to super is the number of observed object slots; slot 0 is the view model,
        // matching updateRegistration(0, ...) in setViewModel and the case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the hierarchy under root into 23 slots: 0 to 19 for views found by
        // their layout tags and 20 to 22 for the ids listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds);
        // appBarLayout, backdropImageViewContainer and textView2 come from the id slots 20 to 22
        // and, unlike the bound views below, keep their tags.
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[20];
        this.backdropImageViewContainer = (android.widget.RelativeLayout) bindings[21];
        this.mRootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        // Each bound view's tag is cleared once it has been found, so the marker used only to
        // locate it does not stay on the view.
        this.mRootLayout.setTag(null);
        this.mProPlanContainer = (android.widget.LinearLayout) bindings[10];
        this.mProPlanContainer.setTag(null);
        this.mProTitleView = (android.widget.TextView) bindings[11];
        this.mProTitleView.setTag(null);
        this.mProSubtitleView = (android.widget.TextView) bindings[12];
        this.mProSubtitleView.setTag(null);
        this.mProIcon = (android.widget.ImageView) bindings[13];
        this.mProIcon.setTag(null);
        this.mStartZenDeskContainer = (android.widget.LinearLayout) bindings[14];
        this.mStartZenDeskContainer.setTag(null);
        this.mSetDueDateReminderTimeView = (android.widget.TextView) bindings[15];
        this.mSetDueDateReminderTimeView.setTag(null);
        this.mRateThisAppView = (android.widget.TextView) bindings[18];
        this.mRateThisAppView.setTag(null);
        this.mShowTermsView = (android.widget.TextView) bindings[16];
        this.mShowTermsView.setTag(null);
        this.mShowPrivacyView = (android.widget.TextView) bindings[17];
        this.mShowPrivacyView.setTag(null);
        this.mTellYourFriendsView = (android.widget.TextView) bindings[19];
        this.mTellYourFriendsView.setTag(null);
        this.mProfileContainer = (android.widget.LinearLayout) bindings[2];
        this.mProfileContainer.setTag(null);
        this.mBackdropImage = (android.widget.ImageView) bindings[3];
        this.mBackdropImage.setTag(null);
        this.mFullNameView = (android.widget.TextView) bindings[4];
        this.mFullNameView.setTag(null);
        this.mEmailView = (android.widget.TextView) bindings[5];
        this.mEmailView.setTag(null);
        this.mAvatarView = (com.quadaro.meistertask.view.AvatarView) bindings[6];
        this.mAvatarView.setTag(null);
        this.mEditBackdropButton = (android.widget.ImageView) bindings[7];
        this.mEditBackdropButton.setTag(null);
        this.mBasicPlanContainer = (android.widget.LinearLayout) bindings[8];
        this.mBasicPlanContainer.setTag(null);
        this.mFreeIcon = (android.widget.ImageView) bindings[9];
        this.mFreeIcon.setTag(null);
        this.textView2 = (android.widget.TextView) bindings[22];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[1];
        this.toolbar.setTag(null);
        // Stores this binding on the root view, which lets the library return the same binding for
        // that view later.
        setRootTag(root);
        // Schedules the first full binding pass; without it the views would show layout defaults
        // until some property changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is the all-invalidated bit, and every mask in executeBindings includes it,
                // so the next pass refreshes every view even when no view model has been set.
                mDirtyFlags = 0x100L;
        }
        // Posts a pass instead of running one now, so several invalidations in a row collapse into
        // a single executeBindings call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits set by notifications that arrived
            // after the last pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // 162 is the id this class uses for viewModel, both here and in notifyPropertyChanged. Any
        // other id returns false and changes nothing, so a generic caller can tell that the
        // variable does not belong to this layout. An object of the wrong type under id 162 fails
        // at the cast.
        boolean variableSet = true;
        // viewModel
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.UserProfileViewModel ViewModel) {
        // Detaches from any model previously held in slot 0 and observes the new one, so its
        // property notifications arrive at onFieldChange with localFieldId 0; passing null only
        // unregisters.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every mask in executeBindings, so swapping the model, or setting
            // null, refreshes every view and rebinds every click listener.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its viewModel variable changed, using the
        // same id that setVariable accepts.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.UserProfileViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered; any other slot returns false, which requests no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps each model property id to its own dirty bit and returns true so that the caller
     * schedules a rebind; unknown property ids return false and set nothing. For example, a
     * fullName notification (42) sets 0x4, and in executeBindings only mask 0x105 overlaps 0x4, so
     * only mFullNameView is updated.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.UserProfileViewModel viewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            // Field id 0 means that every property changed; it sets the view-model bit 0x1, which
            // every mask contains, rather than the seven property bits one by one.
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // viewModel.background
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // viewModel.fullName
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // viewModel.email
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // viewModel.profileGestureDetector
        else if (fieldId == 106) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // viewModel.isProUser
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // viewModel.proTitle
        else if (fieldId == 104) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // viewModel.proSubtitle
        else if (fieldId == 103) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags under the same lock that the setters use means a
        // notification arriving during this pass sets fresh bits and leads to another pass instead
        // of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelProTitle = null;
        java.lang.String viewModelEmail = null;
        int proIconVisibility = 0;
        java.lang.String viewModelFullName = null;
        int freeIconVisibility = 0;
        com.quadaro.meistertask.viewmodel.UserProfileViewModel.ProfileGestureDetector viewModelProfileGestureDetector = null;
        Background viewModelBackground = null;
        java.lang.String viewModelProSubtitle = null;

        com.quadaro.shared.model.Person viewModelCurrentUser = null;
        // The model is read once into a local, and every read and listener in this pass uses that
        // copy.
        com.quadaro.meistertask.viewmodel.UserProfileViewModel viewModel = mViewModel;
        boolean viewModelIsProUser = false;
        OnClickListenerImpl8 viewModelRateThisAppViewAndroidViewViewOnClick1RateThisAppViewAndroidViewViewOnClick = null;
        OnClickListenerImpl viewModelStartZenDeskAndroidViewViewOnClick1StartZenDeskContainerAndroidViewViewOnClick = null;
        OnClickListenerImpl1 viewModelSetDueDateReminderTimeAndroidViewViewOnClick1SetDueDateReminderTimeViewAndroidViewViewOnClick = null;
        OnClickListenerImpl2 viewModelTellYourFriendsAndroidViewViewOnClick1TellYourFriendsViewAndroidViewViewOnClick = null;
        OnClickListenerImpl3 viewModelProPlanClickAndroidViewViewOnClick1ProPlanContainerAndroidViewViewOnClick = null;
        OnClickListenerImpl4 viewModelShowTermsAndConditionsAndroidViewViewOnClick1ShowTermsViewAndroidViewViewOnClick = null;
        OnClickListenerImpl5 viewModelShowPrivacyPolicyAndroidViewViewOnClick1ShowPrivacyViewAndroidViewViewOnClick = null;
        OnClickListenerImpl6 viewModelBasicPlanClickAndroidViewViewOnClick1BasicPlanContainerAndroidViewViewOnClick = null;
        OnClickListenerImpl7 viewModelEditBackdropImageAndroidViewViewOnClick1MEditBackdropButtonAndroidViewViewOnClick = null;

        // 0x1ff covers bits 0 to 8: the model, its seven properties and the all-invalidated bit.
        // Every later mask lies inside it, so when none of these bits is set, nothing is read or
        // applied.
        if ((dirtyFlags & 0x1ffL) != 0) {


            // Each read guard is the property's own bit plus 0x1 and 0x100. Here 0x111 = 0x100 |
            // 0x10 | 0x1 for profileGestureDetector, so the detector is reread on its own
            // notification, on a model swap, or on invalidateAll.
            if (((dirtyFlags & 0x111L) != 0)) {

                    // With a null model the read is skipped, and the local keeps its default of
                    // null, false or 0, which is then pushed into the view.
                    if (viewModel != null) {
                        // read viewModel.profileGestureDetector
                        viewModelProfileGestureDetector = viewModel.getProfileGestureDetector();
                    }
            }
            // Listeners and currentUser depend only on which model is bound, so mask 0x101 has no
            // property bit; they are refreshed by setViewModel or invalidateAll, never by property
            // notifications. Each listener object is created on first use and reused afterwards,
            // with setValue pointing it at the current model.
            if (((dirtyFlags & 0x101L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel::startZenDesk
                        viewModelStartZenDeskAndroidViewViewOnClick1StartZenDeskContainerAndroidViewViewOnClick = (((mStartZenDeskClickListener == null) ? (mStartZenDeskClickListener = new OnClickListenerImpl()) : mStartZenDeskClickListener).setValue(viewModel));
                        // read viewModel::setDueDateReminderTime
                        viewModelSetDueDateReminderTimeAndroidViewViewOnClick1SetDueDateReminderTimeViewAndroidViewViewOnClick = (((mSetDueDateReminderTimeClickListener == null) ? (mSetDueDateReminderTimeClickListener = new OnClickListenerImpl1()) : mSetDueDateReminderTimeClickListener).setValue(viewModel));
                        // read viewModel::onTellYourFriends
                        viewModelTellYourFriendsAndroidViewViewOnClick1TellYourFriendsViewAndroidViewViewOnClick = (((mTellYourFriendsClickListener == null) ? (mTellYourFriendsClickListener = new OnClickListenerImpl2()) : mTellYourFriendsClickListener).setValue(viewModel));
                        // read viewModel::proPlanClick
                        viewModelProPlanClickAndroidViewViewOnClick1ProPlanContainerAndroidViewViewOnClick = (((mProPlanClickListener == null) ? (mProPlanClickListener = new OnClickListenerImpl3()) : mProPlanClickListener).setValue(viewModel));
                        // read viewModel.currentUser
                        viewModelCurrentUser = viewModel.getCurrentUser();
                        // read viewModel::onShowTermsAndConditions
                        viewModelShowTermsAndConditionsAndroidViewViewOnClick1ShowTermsViewAndroidViewViewOnClick = (((mShowTermsAndConditionsClickListener == null) ? (mShowTermsAndConditionsClickListener = new OnClickListenerImpl4()) : mShowTermsAndConditionsClickListener).setValue(viewModel));
                        // read viewModel::onShowPrivacyPolicy
                        viewModelShowPrivacyPolicyAndroidViewViewOnClick1ShowPrivacyViewAndroidViewViewOnClick = (((mShowPrivacyPolicyClickListener == null) ? (mShowPrivacyPolicyClickListener = new OnClickListenerImpl5()) : mShowPrivacyPolicyClickListener).setValue(viewModel));
                        // read viewModel::basicPlanClick
                        viewModelBasicPlanClickAndroidViewViewOnClick1BasicPlanContainerAndroidViewViewOnClick = (((mBasicPlanClickListener == null) ? (mBasicPlanClickListener = new OnClickListenerImpl6()) : mBasicPlanClickListener).setValue(viewModel));
                        // read viewModel::editBackdropImage
                        viewModelEditBackdropImageAndroidViewViewOnClick1MEditBackdropButtonAndroidViewViewOnClick = (((mEditBackdropImageClickListener == null) ? (mEditBackdropImageClickListener = new OnClickListenerImpl7()) : mEditBackdropImageClickListener).setValue(viewModel));
                        // read viewModel::onRateThisApp
                        viewModelRateThisAppViewAndroidViewViewOnClick1RateThisAppViewAndroidViewViewOnClick = (((mRateThisAppClickListener == null) ? (mRateThisAppClickListener = new OnClickListenerImpl8()) : mRateThisAppClickListener).setValue(viewModel));
                    }
            }
            // 0x121 joins the isProUser bit 0x20 with 0x1 and 0x100. The two visibilities are
            // complementary: true gives the pro icon VISIBLE and the free icon GONE, while false,
            // including a null model, gives the reverse.
            if (((dirtyFlags & 0x121L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.isProUser
                        viewModelIsProUser = viewModel.isProUser();
                    }
                if((dirtyFlags & 0x121L) != 0) {
                    if(viewModelIsProUser) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }


                    // read viewModel.isProUser ? View.VISIBLE : View.GONE
                    proIconVisibility = ((viewModelIsProUser) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read viewModel.isProUser ? View.GONE : View.VISIBLE
                    freeIconVisibility = ((viewModelIsProUser) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // 0x141 joins the proTitle bit 0x40 with 0x1 and 0x100.
            if (((dirtyFlags & 0x141L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.proTitle
                        viewModelProTitle = viewModel.getProTitle();
                    }
            }
            // 0x109 joins the email bit 0x8 with 0x1 and 0x100.
            if (((dirtyFlags & 0x109L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.email
                        viewModelEmail = viewModel.getEmail();
                    }
            }
            // 0x181 joins the proSubtitle bit 0x80 with 0x1 and 0x100.
            if (((dirtyFlags & 0x181L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.proSubtitle
                        viewModelProSubtitle = viewModel.getProSubtitle();
                    }
            }
            // 0x103 joins the background bit 0x2 with 0x1 and 0x100.
            if (((dirtyFlags & 0x103L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.background
                        viewModelBackground = viewModel.getBackground();
                    }
            }
            // 0x105 joins the fullName bit 0x4 with 0x1 and 0x100.
            if (((dirtyFlags & 0x105L) != 0)) {

                    if (viewModel != null) {
                        // read viewModel.fullName
                        viewModelFullName = viewModel.getFullName();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x101L) != 0) {

            // Uses the same 0x101 condition as the read block, so listeners are replaced exactly
            // when they were reread; with a null model every local listener is null, and each
            // view's click handler is cleared.
            this.mProPlanContainer.setOnClickListener(viewModelProPlanClickAndroidViewViewOnClick1ProPlanContainerAndroidViewViewOnClick);
            this.mStartZenDeskContainer.setOnClickListener(viewModelStartZenDeskAndroidViewViewOnClick1StartZenDeskContainerAndroidViewViewOnClick);
            this.mSetDueDateReminderTimeView.setOnClickListener(viewModelSetDueDateReminderTimeAndroidViewViewOnClick1SetDueDateReminderTimeViewAndroidViewViewOnClick);
            this.mShowTermsView.setOnClickListener(viewModelShowTermsAndConditionsAndroidViewViewOnClick1ShowTermsViewAndroidViewViewOnClick);
            this.mShowPrivacyView.setOnClickListener(viewModelShowPrivacyPolicyAndroidViewViewOnClick1ShowPrivacyViewAndroidViewViewOnClick);
            this.mRateThisAppView.setOnClickListener(viewModelRateThisAppViewAndroidViewViewOnClick1RateThisAppViewAndroidViewViewOnClick);
            this.mTellYourFriendsView.setOnClickListener(viewModelTellYourFriendsAndroidViewViewOnClick1TellYourFriendsViewAndroidViewViewOnClick);
            // currentUser is not an observed property in this class, so the avatar is reloaded
            // only when the model is replaced or everything is invalidated, not when the user
            // object changes inside the model.
            TaskAdapterViewModel.loadPerson(this.mAvatarView, viewModelCurrentUser);
            this.mEditBackdropButton.setOnClickListener(viewModelEditBackdropImageAndroidViewViewOnClick1MEditBackdropButtonAndroidViewViewOnClick);
            this.mBasicPlanContainer.setOnClickListener(viewModelBasicPlanClickAndroidViewViewOnClick1BasicPlanContainerAndroidViewViewOnClick);
                // The toolbar setup receives the whole model and, like the listeners, runs only
                // under mask 0x101.
                com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
        if ((dirtyFlags & 0x141L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mProTitleView, viewModelProTitle);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mProSubtitleView, viewModelProSubtitle);
        }
        if ((dirtyFlags & 0x121L) != 0) {

            // Both visibilities are applied in the same step from one isProUser value, so the pro
            // and free icons are always set opposite to each other.
            this.mProIcon.setVisibility(proIconVisibility);
            this.mFreeIcon.setVisibility(freeIconVisibility);
        }
        if ((dirtyFlags & 0x103L) != 0) {

            // The backdrop image uses a static loader defined on DashboardViewModel, with the
            // Background read under mask 0x103.
            DashboardViewModel.loadImage(this.mBackdropImage, viewModelBackground);
        }
        if ((dirtyFlags & 0x105L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mFullNameView, viewModelFullName);
        }
        if ((dirtyFlags & 0x109L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mEmailView, viewModelEmail);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // The gesture detector is attached to the same avatar view that loadPerson fills, but
            // under its own mask 0x111, so a detector change does not reload the avatar.
            UserProfileViewModel.setOnSecretFullSyncClickListener(this.mAvatarView, viewModelProfileGestureDetector);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Returns this so the listener can be assigned in one expression, but returns null for a
         * null model, so setOnClickListener clears the handler instead of installing a listener
         * whose onClick would dereference null.
         */
        public OnClickListenerImpl3 setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view straight to the model; the field is read on each click, so
            // it sees whatever model the last setValue stored.
            this.value.proPlanClick(arg0); 
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Same null rule as OnClickListenerImpl3.setValue; clicks on the ZenDesk container reach
         * startZenDesk.
         */
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.startZenDesk(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Same null rule; clicks on the due-date reminder row reach setDueDateReminderTime.
         */
        public OnClickListenerImpl1 setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.setDueDateReminderTime(arg0); 
        }
    }
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Same null rule; clicks on the terms row reach onShowTermsAndConditions.
         */
        public OnClickListenerImpl4 setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowTermsAndConditions(arg0); 
        }
    }
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Same null rule; clicks on the privacy row reach onShowPrivacyPolicy.
         */
        public OnClickListenerImpl5 setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShowPrivacyPolicy(arg0); 
        }
    }
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Same null rule; clicks on the rate row reach onRateThisApp.
         */
        public OnClickListenerImpl8 setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRateThisApp(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Same null rule; clicks on the tell-your-friends row reach onTellYourFriends.
         */
        public OnClickListenerImpl2 setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTellYourFriends(arg0); 
        }
    }
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Same null rule; clicks on the edit backdrop button reach editBackdropImage.
         */
        public OnClickListenerImpl7 setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.editBackdropImage(arg0); 
        }
    }
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.UserProfileViewModel value;
        /**
         * Same null rule; clicks on the basic plan container reach basicPlanClick.
         */
        public OnClickListenerImpl6 setValue(com.quadaro.meistertask.viewmodel.UserProfileViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.basicPlanClick(arg0); 
        }
    }
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable  ViewGroup root, boolean attachToRoot) {
        // Uses the library's default binding component; the four-argument overload does the work.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable  ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, optionally into root, and returns the binding it
        // creates for that layout; the cast relies on activity_user_profile producing this class.
        return (ActivityUserProfileBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.quadaro.meistertask.R.layout.activity_user_profile, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the library's default binding component for a detached inflation.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check applies to this path as well.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.activity_user_profile, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View view) {
        // Uses the library's default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry the root tag of this layout; any other view throws a
        // RuntimeException naming the tag it found, rather than mapping unrelated children into
        // the fields.
        if (!"layout/activity_user_profile_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUserProfileBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.background
        flag 2 (0x4L): viewModel.fullName
        flag 3 (0x8L): viewModel.email
        flag 4 (0x10L): viewModel.profileGestureDetector
        flag 5 (0x20L): viewModel.isProUser
        flag 6 (0x40L): viewModel.proTitle
        flag 7 (0x80L): viewModel.proSubtitle
        flag 8 (0x100L): all bindings invalidated
        flags 9-12 (0x200L-0x1000L): branches of viewModel.isProUser
    flag mapping end*/
}
