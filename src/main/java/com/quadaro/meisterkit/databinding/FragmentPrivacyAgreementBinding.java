/*
 * Keeps the privacy-agreement screen in step with a PrivacyAgreementViewModel and sends clicks on
 * its two option rows back to that model. The constructor maps the inflated views into fields,
 * creates two click callbacks and marks everything dirty. A new view model, or a change to one of
 * the three ObservableBoolean values it exposes, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings then reads and clears those bits and updates only the views tied to them. The
 * static inflate and bind methods build instances, and bind first checks the root view's tag.
 */
package com.quadaro.meisterkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import android.databinding.generated.callback.OnClickListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaro.meisterkit.R;
import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel;

/**
 * Implementing the Listener interface lets each OnClickListener built with this binding and an id
 * call back into _internalCallbackOnClick with that id.
 */
public class FragmentPrivacyAgreementBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * privacy_text_view is the only view placed by its resource id, at slot 8 of the bindings
     * array that mapBindings fills.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_text_view, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.RelativeLayout mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final Button mboundView7;
    @NonNull
    public final ImageView newsletterCheckbox;
    @NonNull
    public final ImageView privacyCheckbox;
    @NonNull
    public final TextView privacyTextView;
    // variables
    @Nullable
    private com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel mViewModel;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    // Dirty flag
    private long mDirtyFlags = -1L;

    public FragmentPrivacyAgreementBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the number of local observable slots, which matches the registration ids 0, 1
        // and 2 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 3);
        // Returns a 9-entry array indexed 0 to 8, and each cast below depends on the layout
        // putting the expected view type at that index.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tag each bound view carried in the layout once the view has been picked up
        // into its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.newsletterCheckbox = (ImageView) bindings[5];
        this.newsletterCheckbox.setTag(null);
        this.privacyCheckbox = (ImageView) bindings[2];
        this.privacyCheckbox.setTag(null);
        this.privacyTextView = (TextView) bindings[8];
        // Links the root view to this binding object.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        mCallback3 = new OnClickListener(this, 2);
        // Forces the first pass to run with the initial-binding bit set, so the click listeners
        // get attached and every view gets its first values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops other pending bits. No update is lost,
                // because every mask tested in executeBindings includes 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, so an invalidateAll or an observable change that has not yet
            // been bound reports true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 162 so the caller knows this layout has no such
        // variable. A value of the wrong type under id 162 fails the cast.
        boolean variableSet = true;
        // 162 is the id of the viewModel variable
        if (162 == variableId) {
            setViewModel((com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel ViewModel) {
        // The field is written outside the lock, but the dirty bit is set under it, so the next
        // executeBindings reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 is part of all three masks in executeBindings, so a new model re-reads every
            // derived value and moves all three observable registrations to the new model's
            // objects.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration. Slot 0 is
        // continue-enabled, 1 is newsletter and 2 is privacy, and any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateContinueButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStateNewsletterSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelStatePrivacySelected((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStateContinueButtonEnabled(androidx.databinding.ObservableBoolean ViewModelStateContinueButtonEnabled, int fieldId) {
        // Only fieldId 0, which an ObservableBoolean reports when its value changes, marks the
        // slot dirty. Returning true asks for a rebind, and false ignores the notice.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateNewsletterSelected(androidx.databinding.ObservableBoolean ViewModelStateNewsletterSelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStatePrivacySelected(androidx.databinding.ObservableBoolean ViewModelStatePrivacySelected, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags in one locked step means a change arriving during this
        // pass sets fresh bits and brings another pass, rather than being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyAgreementViewModel viewModel = mViewModel;
        PrivacyAgreementViewModel.AgreementFlags viewModelState = null;
        ObservableBoolean viewModelStateContinueButtonEnabled = null;
        ObservableBoolean viewModelStateNewsletterSelected = null;
        ObservableBoolean viewModelStatePrivacySelected = null;
        boolean continueButtonEnabledGet = false;
        boolean newsletterGet = false;
        boolean viewModelStatePrivacySelectedGet = false;
        int RALbooleanBitTintColorContinueBlueAlphaContinueButtonColorCappedKeysViewModelStateContinueButtonEnabledGet = 0;
        int RALbooleanBitColorWhiteColorGreyNewsletterGet = 0;
        int RALbooleanBitColorWhiteColorGreyViewModelStatePrivacySelectedGet = 0;
        Drawable RALbooleanBitViewModelStateNewsletterSelectedRALintDrawableIdBackgroundCheckboxBlueViewModelStateNewsletterSelectedRALintDrawableIdBackgroundCheckboxWhite = null;
        Drawable RALbooleanBitNewsletterRALintDrawableIdIconChecklistCheckedIconChecklistUnchecked = null;
        Drawable RALbooleanBitViewModelStatePrivacySelectedRALintDrawableIdBackgroundCheckboxBlueViewModelStatePrivacySelectedRALintDrawableIdBackgroundCheckboxWhite = null;
        Drawable RALbooleanBitPrivacyRALintDrawableIdIconChecklistCheckedIconChecklistUnchecked = null;

        // 0x1f covers all five bits, so any dirty state leads into the value-reading block.
        if ((dirtyFlags & 0x1fL) != 0) {

            // With a null view model the state stays null. All three booleans then stay false,
            // giving the unchecked look and a disabled continue button.
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getFlags();
            }

            // 0x19 is 0x10 | 0x8 | 0x1, so this runs on the first pass, on a new view model, or
            // when the continue-enabled observable changes.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModelState != null) {
                        // read viewModel.state.continueButtonEnabled
                        viewModelStateContinueButtonEnabled = viewModelState.getAllChecked();
                    }
                    // Re-registers slot 0 on each such pass so listening follows the current
                    // observable. A null value leaves the slot with nothing to watch.
                    updateRegistration(0, viewModelStateContinueButtonEnabled);


                    if (viewModelStateContinueButtonEnabled != null) {
                        // read viewModel.state.continueButtonEnabled.get()
                        continueButtonEnabledGet = viewModelStateContinueButtonEnabled.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(continueButtonEnabledGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                // read continueButtonEnabled.get() ? @color/meisterkit_highlight_color : @color/meisterkit_highlight_color_with_alpha
                RALbooleanBitTintColorContinueBlueAlphaContinueButtonColorCappedKeysViewModelStateContinueButtonEnabledGet = ((continueButtonEnabledGet) ? (getColorFromResource(mboundView7, com.quadaro.meisterkit.ColorResources.buttonTextEnabled)) : (getColorFromResource(mboundView7, com.quadaro.meisterkit.ColorResources.buttonTextDisabled)));
            }
            // 0x1a is 0x10 | 0x8 | 0x2. The newsletter row's value comes from getTermsChecked, the
            // same flag that toggleTerms flips when row id 2 is clicked.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModelState != null) {
                        // read viewModel.state.newsletterSelected
                        viewModelStateNewsletterSelected = viewModelState.getTermsChecked();
                    }
                    updateRegistration(1, viewModelStateNewsletterSelected);


                    if (viewModelStateNewsletterSelected != null) {
                        // read viewModel.state.newsletterSelected.get()
                        newsletterGet = viewModelStateNewsletterSelected.get();
                    }
                if((dirtyFlags & 0x1aL) != 0) {
                    if(newsletterGet) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                // read newsletterGet ? @drawable/icon_checklist_checked : @drawable/icon_checklist_unchecked
                RALbooleanBitNewsletterRALintDrawableIdIconChecklistCheckedIconChecklistUnchecked = ((newsletterGet) ? (getDrawableFromResource(newsletterCheckbox, com.quadaro.meisterkit.DrawableIds.checkboxChecked)) : (getDrawableFromResource(newsletterCheckbox, com.quadaro.meisterkit.DrawableIds.checkboxUnchecked)));
                // read newsletterGet ? @android:color/white : @color/cape_cod_grey
                RALbooleanBitColorWhiteColorGreyNewsletterGet = ((newsletterGet) ? (getColorFromResource(mboundView6, android.R.color.white)) : (getColorFromResource(mboundView6, com.quadaro.meisterkit.ColorResources.optionTextUnchecked)));

                    // read newsletterGet ? @drawable/background_checkbox_blue : @drawable/background_checkbox_white
                    if (newsletterGet) {
                            // The row background goes on mboundView4, the same row that carries
                            // the newsletter click listener.
                            RALbooleanBitViewModelStateNewsletterSelectedRALintDrawableIdBackgroundCheckboxBlueViewModelStateNewsletterSelectedRALintDrawableIdBackgroundCheckboxWhite = getDrawableFromResource(mboundView4, com.quadaro.meisterkit.DrawableIds.optionBackgroundChecked);
                    } else {
                            RALbooleanBitViewModelStateNewsletterSelectedRALintDrawableIdBackgroundCheckboxBlueViewModelStateNewsletterSelectedRALintDrawableIdBackgroundCheckboxWhite = getDrawableFromResource(mboundView4, com.quadaro.meisterkit.DrawableIds.optionBackgroundUnchecked);
                    }
            }
            // 0x1c is 0x10 | 0x8 | 0x4, and it covers the privacy row, whose value comes from
            // getPrivacyChecked.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModelState != null) {
                        // read viewModel.state.privacySelected
                        viewModelStatePrivacySelected = viewModelState.getPrivacyChecked();
                    }
                    updateRegistration(2, viewModelStatePrivacySelected);


                    if (viewModelStatePrivacySelected != null) {
                        // read viewModel.state.privacySelected.get()
                        viewModelStatePrivacySelectedGet = viewModelStatePrivacySelected.get();
                    }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelStatePrivacySelectedGet) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }
                // read viewModelStatePrivacySelectedGet ? @android:color/white : @color/cape_cod_grey
                RALbooleanBitColorWhiteColorGreyViewModelStatePrivacySelectedGet = ((viewModelStatePrivacySelectedGet) ? (getColorFromResource(mboundView3, android.R.color.white)) : (getColorFromResource(mboundView3, com.quadaro.meisterkit.ColorResources.optionTextUnchecked)));
                // read viewModelStatePrivacySelectedGet ? @drawable/background_checkbox_blue : @drawable/background_checkbox_white
                RALbooleanBitViewModelStatePrivacySelectedRALintDrawableIdBackgroundCheckboxBlueViewModelStatePrivacySelectedRALintDrawableIdBackgroundCheckboxWhite = ((viewModelStatePrivacySelectedGet) ? (getDrawableFromResource(mboundView1, com.quadaro.meisterkit.DrawableIds.optionBackgroundChecked)) : (getDrawableFromResource(mboundView1, com.quadaro.meisterkit.DrawableIds.optionBackgroundUnchecked)));
                // read viewModelStatePrivacySelectedGet ? @drawable/icon_checklist_checked : @drawable/icon_checklist_unchecked
                RALbooleanBitPrivacyRALintDrawableIdIconChecklistCheckedIconChecklistUnchecked = ((viewModelStatePrivacySelectedGet) ? (getDrawableFromResource(privacyCheckbox, com.quadaro.meisterkit.DrawableIds.checkboxChecked)) : (getDrawableFromResource(privacyCheckbox, com.quadaro.meisterkit.DrawableIds.checkboxUnchecked)));
            }
        }
        // The listeners are fixed objects that read mViewModel only when clicked. They are
        // therefore attached just on the initial pass and need no re-attaching when the model
        // changes.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView4.setOnClickListener(mCallback3);
        }
        // Each apply block uses the same mask as the block that computed its values. Applying on
        // other passes would overwrite the views with the null drawables and zero colours the
        // locals start with.
        if ((dirtyFlags & 0x1cL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, RALbooleanBitViewModelStatePrivacySelectedRALintDrawableIdBackgroundCheckboxBlueViewModelStatePrivacySelectedRALintDrawableIdBackgroundCheckboxWhite);
            this.mboundView3.setTextColor(RALbooleanBitColorWhiteColorGreyViewModelStatePrivacySelectedGet);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.privacyCheckbox, RALbooleanBitPrivacyRALintDrawableIdIconChecklistCheckedIconChecklistUnchecked);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            android.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, RALbooleanBitViewModelStateNewsletterSelectedRALintDrawableIdBackgroundCheckboxBlueViewModelStateNewsletterSelectedRALintDrawableIdBackgroundCheckboxWhite);
            this.mboundView6.setTextColor(RALbooleanBitColorWhiteColorGreyNewsletterGet);
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.newsletterCheckbox, RALbooleanBitNewsletterRALintDrawableIdIconChecklistCheckedIconChecklistUnchecked);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView7.setTextColor(RALbooleanBitTintColorContinueBlueAlphaContinueButtonColorCappedKeysViewModelStateContinueButtonEnabledGet);
            // Enabling follows the same boolean as the text colour, so a disabled button also
            // shows the disabled colour.
            this.mboundView7.setEnabled(continueButtonEnabledGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given when the OnClickListener was built. Unknown ids fall through
        // and do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // The click only changes the model. The screen updates later, when the changed
                    // ObservableBoolean notifies slot 2 and a rebind follows.
                    viewModel.togglePrivacy();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    // Same as above for the newsletter row, whose change arrives through slot 1.
                    viewModel.toggleTerms();
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component when the caller gives none.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout resource comes from com.quadaro.shared.R, and the result is cast to this
        // binding type.
        return (FragmentPrivacyAgreementBinding) DataBindingUtil.inflate(inflater, com.quadaro.shared.R.layout.fragment_privacy_agreement, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivacyAgreementBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind, so the root tag
        // check still applies.
        return bind(inflater.inflate(com.quadaro.shared.R.layout.fragment_privacy_agreement, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentPrivacyAgreementBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivacyAgreementBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Accepts only a root tagged "layout/fragment_privacy_agreement_0". A view from any other
        // layout, or one with no tag, throws with the tag it found, for example "view tag isn't
        // correct on view:null".
        if (!"layout/fragment_privacy_agreement_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrivacyAgreementBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.state.continueButtonEnabled
        flag 1 (0x2L): viewModel.state.newsletterSelected
        flag 2 (0x4L): viewModel.state.privacySelected
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): initial binding
    flag mapping end*/
}
