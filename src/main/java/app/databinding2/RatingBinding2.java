/*
 * Drives the rating screen from a RatingViewModel whose StateFlow<State> is watched as local field
 * 0. A flow emission, a new view model, or invalidateAll sets dirty bit 1, 2 or 4 and requests a
 * rebind. executeBindings then reads the current State and the app name and pushes selection,
 * labels, enabled state, visibility and hint text to the views. Clicks on the seven buttons and
 * edits in the feedback field return through numbered callbacks and are forwarded to the view
 * model. Button selection itself is set only from the State, never from the click.
 */
package app.databinding2;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;


import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.StringResources;
import com.quadaro.meisterkit.rating.RatingViewModel;
import com.quadaro.meisterkit.rating.RatingViewModel.State;
import com.quadaro.meisterkit.rating.RatingViewModel.RatingType;

import kotlinx.coroutines.flow.StateFlow;

import ui.extensions.EditTextExtensionsKt;
import ui.extensions.ViewExtensionsKt;

public class RatingBinding2 extends RatingBinding implements android.databinding.generated.callback.AfterTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final TextViewBindingAdapter.AfterTextChanged textWatcher;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback4;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 12 to 16. Slots 0 to 11 are the root and the other bound
        // views, whose tags the constructor clears.
        sViewsWithIds.put(DialogViewIds.rootLayout, 12);
        sViewsWithIds.put(DialogViewIds.flow, 13);
        sViewsWithIds.put(DialogViewIds.subtitleText, 14);
        sViewsWithIds.put(DialogViewIds.titleText, 15);
        sViewsWithIds.put(DialogViewIds.messageText, 16);
    }

    public RatingBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots in all, matching the highest index, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private RatingBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 1 covers the single state-flow registration.
        super(bindingComponent, root, 1, (androidx.constraintlayout.widget.ConstraintLayout) bindings[12], (android.widget.Button) bindings[4], (android.widget.Button) bindings[8], (android.widget.Button) bindings[6], (android.widget.Button) bindings[5], (android.widget.Button) bindings[7], (android.widget.Button) bindings[11], (android.widget.Button) bindings[10], (android.widget.ProgressBar) bindings[2], (androidx.constraintlayout.helper.widget.Flow) bindings[13], (androidx.constraintlayout.widget.Group) bindings[1], (android.widget.EditText) bindings[9], (android.widget.TextView) bindings[14], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[15]);

        this.mDirtyFlags = -1;
        this.ratingButton1.setTag(null);
        this.ratingButton2.setTag(null);
        this.ratingButton3.setTag(null);
        this.ratingButton4.setTag(null);
        this.ratingButton5.setTag(null);
        this.ratingButton6.setTag(null);
        this.ratingButton7.setTag(null);
        this.progressBar.setTag(null);
        this.group.setTag(null);
        this.editText.setTag(null);
        this.mboundView0 = (NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Callback ids differ from the field suffixes. The text watcher is id 6; click ids 1 to 5
        // pick the five rating types, 7 submits and 8 skips. _internalCallbackOnClick switches on
        // these ids, not on field names.
        this.textWatcher = new android.databinding.generated.callback.AfterTextChanged(this, 6);
        this.mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 2);
        this.mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        this.mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        this.mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 8);
        this.mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.mCallback7 = new android.databinding.generated.callback.OnClickListener(this, 7);
        this.mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Only a whole-value change (BR._all) marks bit 1 and reports the change as handled.
     * Any other field id returns false and leaves the flags alone.
     */
    private boolean onStateChanged(StateFlow<State> flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Only local field 0 is registered, so every other id falls through to false.
                return onStateChanged((StateFlow<State>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        String str2;
        String str3;
        boolean z;
        String str4;
        boolean blockRating;
        boolean isLoading;
        boolean hasRating;
        RatingType selectedRating;
        boolean ratingBad;
        String text;
        String feedbackHintFormat;
        String feedbackMessageFormat;
        boolean validRating;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Bits are taken and cleared under the lock before any view work, so an emission
            // during this pass schedules another one.
            this.mDirtyFlags = 0;
        }
        boolean isNeutral = false;
        StateFlow<State> state = null;
        RatingViewModel viewModel = this.mViewModel;
        boolean isPartiallyGood = false;
        String str5 = null;
        boolean isPartiallyBad = false;
        boolean isBad = false;
        boolean isGood = false;
        State uiState = null;
        String validRatingText = null;
        // Mask 7 is any bit. Mask 6 is a new model or an invalidate, the cases where the app name
        // may differ. Bit 4 alone is an invalidate and is used to attach listeners.
        if ((7 & j) != 0) {
            if (viewModel != null) {
                state = viewModel.getState();
            }
            // Registers the current flow as local field 0, so its emissions reach onFieldChange
            // and set bit 1. This runs on every pass through this branch, so a replaced model's
            // flow is picked up.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, state);
            if (state != null) {
                uiState = state.getValue();
            }
            // A null model, flow or value leaves every flag false and the selection null. No
            // button is then selected, loading and the bad-rating group get false, and submit is
            // disabled.
            if (uiState != null) {
                selectedRating = uiState.getSelectedRating();
                isLoading = uiState.isLoading();
                hasRating = uiState.getHasPositiveRating();
                blockRating = uiState.getCanBlockRating();
                validRating = uiState.getCanSubmit();
                ratingBad = uiState.isRatingBad();
            } else {
                selectedRating = null;
                isLoading = false;
                hasRating = false;
                blockRating = false;
                validRating = false;
                ratingBad = false;
            }
            if ((7 & j) != 0) {
                if (hasRating) {
                    j |= 64;
                } else {
                    j |= 32;
                }
            }
            if ((7 & j) != 0) {
                if (blockRating) {
                    j |= 16;
                } else {
                    j |= 8;
                }
            }
            // At most one of these is true, since one nullable selection is compared with five
            // distinct types; a null selection makes all five false.
            isBad = selectedRating == RatingType.Bad;
            isPartiallyBad = selectedRating == RatingType.PartiallyBad;
            isPartiallyGood = selectedRating == RatingType.PartiallyGood;
            isNeutral = selectedRating == RatingType.Neutral;
            isGood = selectedRating == RatingType.Good;
            // Both button labels are reloaded from resources on any dirty bit. For example,
            // hasRating false puts the negative label on ratingButton7.
            if (hasRating) {
                text = this.ratingButton7.getResources().getString(StringResources.ratingPositiveButtonText);
            } else {
                text = this.ratingButton7.getResources().getString(StringResources.ratingNegativeButtonText);
            }
            String viewText = text;
            if (blockRating) {
                str5 = this.ratingButton6.getResources().getString(StringResources.blockRatingLabel);
            } else {
                str5 = this.ratingButton6.getResources().getString(StringResources.ratingLabel);
            }
            String viewText2 = str5;
            // The app name feeds only the hint and the message. A state emission alone (j = 1)
            // skips this lookup and, further down, the setHint block.
            if ((6 & j) != 0) {
                String appName = null;
                if (viewModel != null) {
                    appName = viewModel.getAppName();
                }
                // Both are format resources with the app name as their single argument; a null
                // name is passed as that argument.
                String feedbackHintFormat2 = this.editText.getResources().getString(StringResources.feedbackHintFormat, new Object[]{appName});
                feedbackMessageFormat = this.messageText.getResources().getString(StringResources.feedbackMessageFormat, new Object[]{appName});
                feedbackHintFormat = feedbackHintFormat2;
            } else {
                feedbackHintFormat = null;
                feedbackMessageFormat = null;
            }
            str3 = feedbackMessageFormat;
            z = validRating;
            validRatingText = feedbackHintFormat;
            str = viewText2;
            str2 = viewText;
        } else {
            str2 = null;
            str = null;
            str3 = null;
            z = false;
            isLoading = false;
            ratingBad = false;
        }
        // Listeners and the text watcher are attached only when bit 4 is set, that is after
        // invalidateAll, not on each state change.
        if ((j & 4) != 0) {
            // ratingButton1 to ratingButton5 get callbacks that select Bad, Good, Neutral,
            // PartiallyBad and PartiallyGood in that order, matching the setSelected calls below.
            // ratingButton6 skips and ratingButton7 submits.
            this.ratingButton1.setOnClickListener(this.mCallback2);
            this.ratingButton2.setOnClickListener(this.mCallback5);
            this.ratingButton3.setOnClickListener(this.mCallback4);
            this.ratingButton4.setOnClickListener(this.mCallback1);
            this.ratingButton5.setOnClickListener(this.mCallback3);
            this.ratingButton6.setOnClickListener(this.mCallback6);
            this.ratingButton7.setOnClickListener(this.mCallback7);
            str4 = validRatingText;
            // Only the after-text-changed slot gets a watcher; the before-change and on-change
            // slots are null.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, this.textWatcher, null);
        } else {
            str4 = validRatingText;
        }
        if ((7 & j) != 0) {
            this.ratingButton1.setSelected(isBad);
            this.ratingButton2.setSelected(isGood);
            this.ratingButton3.setSelected(isNeutral);
            this.ratingButton4.setSelected(isPartiallyBad);
            this.ratingButton5.setSelected(isPartiallyGood);
            TextViewBindingAdapter.setText(this.ratingButton6, str);
            // Submit is enabled from getCanSubmit but labelled from getHasPositiveRating, two
            // separate State fields.
            this.ratingButton7.setEnabled(z);
            TextViewBindingAdapter.setText(this.ratingButton7, str2);
            ViewExtensionsKt.setVisible(this.progressBar, isLoading);
            // The group and the keyboard call take opposite values of isRatingBad. When it is
            // true, the group gets true and hideKeyboardOnLostFocus gets false.
            ViewExtensionsKt.setVisible(this.group, ratingBad);
            EditTextExtensionsKt.hideKeyboardOnLostFocus(this.editText, !ratingBad);
        }
        if ((j & 6) != 0) {
            // Runs only when bit 2 or 4 is set, so str4 and str3 were built from the app name in
            // this same pass.
            this.editText.setHint(str4);
            TextViewBindingAdapter.setText(this.messageText, str3);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone: every value is recomputed and the listeners are reattached.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean setLocal;
        if (BR.viewModel == variableId) {
            setViewModel((RatingViewModel) variable);
            setLocal = true;
        } else {
            setLocal = false;
        }
        return setLocal;
    }

    @Override
    public void setViewModel(@Nullable RatingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 reloads state and the app-name strings but leaves listeners as they are; the
            // callbacks read mViewModel when clicked.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Each branch reads mViewModel at click time and does nothing when it is null. Id 6
        // belongs to the text watcher and falls to default.
        switch (sourceId) {
            case 1:
                RatingViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.selectRating(RatingType.Bad);
                    return;
                }
                return;
            case 2:
                RatingViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.selectRating(RatingType.PartiallyBad);
                    return;
                }
                return;
            case 3:
                RatingViewModel viewModel3 = this.mViewModel;
                if (viewModel3 != null) {
                    viewModel3.selectRating(RatingType.Neutral);
                    return;
                }
                return;
            case 4:
                RatingViewModel viewModel4 = this.mViewModel;
                if (viewModel4 != null) {
                    viewModel4.selectRating(RatingType.PartiallyGood);
                    return;
                }
                return;
            case 5:
                RatingViewModel viewModel5 = this.mViewModel;
                if (viewModel5 != null) {
                    viewModel5.selectRating(RatingType.Good);
                    return;
                }
                return;
            case 7:
                RatingViewModel viewModel6 = this.mViewModel;
                if (viewModel6 != null) {
                    viewModel6.submitRating();
                    return;
                }
                return;
            case 8:
                RatingViewModel viewModel7 = this.mViewModel;
                if (viewModel7 != null) {
                    viewModel7.skipRating();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public final void _internalCallbackAfterTextChanged(int sourceId, Editable callbackArg_0) {
        // Serves the single watcher, so sourceId is not checked. A null model or Editable drops
        // the edit; otherwise the whole current text is sent.
        RatingViewModel viewModel = this.mViewModel;
        if (viewModel != null && callbackArg_0 != null) {
            callbackArg_0.toString();
            viewModel.updateUserFeedback(callbackArg_0.toString());
        }
    }
}
