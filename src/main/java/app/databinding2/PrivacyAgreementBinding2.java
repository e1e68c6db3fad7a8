/*
 * Binds the privacy agreement screen to a PrivacyAgreementViewModel. Three ObservableBoolean flags
 * from the model's getFlags() drive the agree button's enabled state and text colour, and the
 * backgrounds, text colours and checkbox images of two option rows. Clicks on those rows call back
 * into the model's toggle methods. Every change path (a flag change, a new view model or a full
 * invalidation) only sets bits in mDirtyFlags under the object's lock and asks for a rebind;
 * executeBindings later takes and clears the bits and updates only the views whose bits are set.
 * Bits 1, 2 and 4 stand for allChecked, termsChecked and privacyChecked, bit 8 for the view model
 * and bit 16 for a full refresh.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.ColorResources;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.DrawableIds;
import com.quadaro.meisterkit.onboarding.privacy.PrivacyAgreementViewModel;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import androidx.appcompat.content.res.AppCompatResources;

public class PrivacyAgreementBinding2 extends PrivacyAgreementBinding implements OnClickListener.Listener {

    /**
     * No layouts are included; agreementInfoText is found by its view id and placed at slot 8 of
     * the bindings array, beside the tagged views at slots 0 to 7.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView scrollRoot;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView firstOptionText;
    @NonNull
    private final RelativeLayout mboundView4;
    @NonNull
    private final TextView secondOptionText;
    /**
     * Source ids 2 and 1 given below are the values _internalCallbackOnClick switches on to tell
     * the two rows apart.
     */
    private final View.OnClickListener secondOptionClickListener;
    private final View.OnClickListener firstOptionClickListener;
    /**
     * Guarded by this object's monitor: every OR into it, and the read-and-clear in
     * executeBindings, happen inside synchronized (this).
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.agreementInfoText, 8);
    }

    public PrivacyAgreementBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a nine-slot array, indexes 0 to 8, which
        // the private constructor casts into typed views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PrivacyAgreementBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots that updateRegistration uses: 0 for allChecked,
        // 1 for termsChecked and 2 for privacyChecked.
        super(bindingComponent, root, 3,
                (Button) bindings[7],
                (ImageView) bindings[5],
                (ImageView) bindings[2],
                (TextView) bindings[8]);
        // Everything counts as pending until invalidateAll narrows the value to the full-refresh
        // bit 16.
        this.mDirtyFlags = -1L;
        // Clearing each view's tag drops the marker that mapBindings used to locate it.
        this.agreeButton.setTag(null);
        this.scrollRoot = (ScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.firstOptionText = (TextView) bindings[3];
        this.firstOptionText.setTag(null);
        this.mboundView4 = (RelativeLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.secondOptionText = (TextView) bindings[6];
        this.secondOptionText.setTag(null);
        this.firstIcon.setTag(null);
        this.secondIcon.setTag(null);
        // Stores this binding on the root view so that later lookups from that view return it.
        setRootTag(root);
        // listeners
        this.secondOptionClickListener = new OnClickListener(this, 2);
        this.firstOptionClickListener = new OnClickListener(this, 1);
        // Schedules the first full pass, which attaches the click listeners and computes every
        // visual state.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits in one locked step means a change that arrives during the
        // pass sets fresh bits and gets its own later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        int agreeButtonColor = 0;
        int textView4Color = 0;
        int textView5Color = 0;
        boolean allChecked = false;
        PrivacyAgreementViewModel viewModel = this.viewModel;
        Drawable image1 = null;
        Drawable image2 = null;
        Drawable iconPrivacy = null;
        Drawable iconTerms = null;
        boolean firstConsent = false;
        PrivacyAgreementViewModel.AgreementFlags flags = null;

        // 31 covers all five bits. With a null view model, flags stays null, every observable
        // reads as false, and the screen shows unchecked rows and a disabled button.
        if ((31 & dirtyFlags) != 0) {
            if (viewModel != null) {
                flags = viewModel.getFlags();
            }

            // 25 is 16|8|1: recompute when allChecked changed, the view model changed, or on a
            // full refresh.
            if ((dirtyFlags & 25) != 0) {
                ObservableBoolean allChecked_1 = null;
                if (flags != null) {
                    allChecked_1 = flags.getAllChecked();
                }
                // Re-registering slot 0 moves the listener onto the current observable, so
                // switching view models stops updates from the old one; a null observable leaves
                // the slot unwatched.
                updateRegistration(0, allChecked_1);
                if (allChecked_1 != null) {
                    allChecked = allChecked_1.get();
                }
                if ((dirtyFlags & 25) != 0) {
                    dirtyFlags |= allChecked ? 65536L : 32768L;
                }
                agreeButtonColor = ViewDataBinding.getColorFromResource(this.agreeButton,
                        (allChecked ? ColorResources.buttonTextEnabled : ColorResources.buttonTextDisabled));
            }
            // 26 is 16|8|2. termsChecked drives mboundView4's background, secondOptionText's
            // colour and firstIcon's image.
            if ((dirtyFlags & 26) != 0) {
                ObservableBoolean termsChecked = null;
                if (flags != null) {
                    termsChecked = flags.getTermsChecked();
                }
                updateRegistration(1, termsChecked);
                boolean termsChecked1 = false;
                if (termsChecked != null) {
                    termsChecked1 = termsChecked.get();
                }
                if ((dirtyFlags & 26) != 0) {
                    dirtyFlags |= termsChecked1 ? 263232L : 131616L;
                }
                image1 = AppCompatResources.getDrawable(this.firstIcon.getContext(),
                        (termsChecked1 ? DrawableIds.checkboxChecked : DrawableIds.checkboxUnchecked));
                image2 = termsChecked1
                        ? AppCompatResources.getDrawable(this.mboundView4.getContext(), DrawableIds.optionBackgroundChecked)
                        : AppCompatResources.getDrawable(this.mboundView4.getContext(), DrawableIds.optionBackgroundUnchecked);
                textView4Color = termsChecked1
                        ? ViewDataBinding.getColorFromResource(this.secondOptionText, android.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.secondOptionText, ColorResources.optionTextUnchecked);
            }
            // 28 is 16|8|4. privacyChecked drives mboundView1's background, firstOptionText's
            // colour and secondIcon's image.
            if ((dirtyFlags & 28) != 0) {
                ObservableBoolean privacyChecked = null;
                if (flags != null) {
                    privacyChecked = flags.getPrivacyChecked();
                }

                updateRegistration(2, privacyChecked);
                if (privacyChecked != null) {
                    firstConsent = privacyChecked.get();
                }

                if ((dirtyFlags & 28) != 0) {
                    dirtyFlags |= firstConsent ? 20736L : 10368L;
                }
                textView5Color = firstConsent
                        ? ViewDataBinding.getColorFromResource(this.firstOptionText, android.R.color.white)
                        : ViewDataBinding.getColorFromResource(this.firstOptionText, ColorResources.optionTextUnchecked);
                iconTerms = AppCompatResources.getDrawable(this.mboundView1.getContext(),
                        (firstConsent ? DrawableIds.optionBackgroundChecked : DrawableIds.optionBackgroundUnchecked));
                iconPrivacy = AppCompatResources.getDrawable(this.secondIcon.getContext(),
                        (firstConsent ? DrawableIds.checkboxChecked : DrawableIds.checkboxUnchecked));
            }

        }
        // View writes come after all computation and reuse the same masks. Example: toggling only
        // termsChecked gives dirtyFlags 2, so only the blocks guarded by 26 run, and the button
        // and first row are left untouched.
        if ((dirtyFlags & 25) != 0) {
            this.agreeButton.setEnabled(allChecked);
            this.agreeButton.setTextColor(agreeButtonColor);
        }
        if ((dirtyFlags & 28) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView1, iconTerms);
            this.firstOptionText.setTextColor(textView5Color);
            ImageViewBindingAdapter.setImageDrawable(this.secondIcon, iconPrivacy);
        }
        // Only invalidateAll sets bit 16, so listeners are attached on full refreshes alone; a new
        // view model needs no re-attachment because the callback reads this.viewModel at click
        // time.
        if ((dirtyFlags & 16) != 0) {
            this.mboundView1.setOnClickListener(this.firstOptionClickListener);
            this.mboundView4.setOnClickListener(this.secondOptionClickListener);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewBindingAdapter.setBackground(this.mboundView4, image2);
            this.secondOptionText.setTextColor(textView4Color);
            ImageViewBindingAdapter.setImageDrawable(this.firstIcon, image1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Id 1 comes from mboundView1 and toggles privacy; id 2 comes from mboundView4 and toggles
        // terms. A click while no view model is set does nothing.
        switch (sourceId) {
            case 1:
                PrivacyAgreementViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.togglePrivacy();
                }
                break;
            case 2:
                PrivacyAgreementViewModel viewModel2 = this.viewModel;
                if (viewModel2 != null) {
                    viewModel2.toggleTerms();
                }
                break;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeFirstObservable((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeSecondObservable((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeThirdObservable((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeFirstObservable(ObservableBoolean observableBoolean, int fieldId) {
        // ObservableBoolean reports its changes as BR._all. Returning true tells ViewDataBinding
        // to schedule a rebind, which then runs only the termsChecked-free blocks that mask 25
        // selects.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSecondObservable(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeThirdObservable(ObservableBoolean observableBoolean, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass runs, and again after any change that is
            // still waiting.
            return this.mDirtyFlags != 0 ? true : false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because 16 appears in every mask that
            // executeBindings tests.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is rejected with false; a value of the wrong type for viewModel throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            this.setViewModel((PrivacyAgreementViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable PrivacyAgreementViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 8 lies in masks 25, 26 and 28, so the next pass re-reads all three observables
            // from the new model and moves their registrations.
            this.mDirtyFlags |= 8L;
        }
        // Notifies any callbacks registered on this binding for the viewModel property.
        this.notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
}
