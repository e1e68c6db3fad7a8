/*
 * Fills the trial screen's four text views. The period, trial and renewal texts come from a
 * TrialViewModel, while the price text is built from fixed string resources. setViewModel sets bit
 * 0x1 and invalidateAll sets bit 0x2. executeBindings snapshots and clears the bits, recomputes
 * the model texts when either bit is set, and rebuilds the price text only on a full refresh.
 * Nothing is observed, so changes inside the model appear only after setViewModel or invalidateAll
 * runs again.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.StringResources;
import com.quadaro.meisterkit.subscriptions.fragments.TrialViewModel;

public class SubscriptionFragmentBindingImpl extends SubscriptionFragmentBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expression are found by id and stored at indices 5 to
        // 14. Indices 0 to 4 hold the root and the four bound text views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.logoImage, 5);
        sViewsWithIds.put(DialogViewIds.savingsText, 6);
        sViewsWithIds.put(DialogViewIds.titleText, 7);
        sViewsWithIds.put(DialogViewIds.footerText, 8);
        sViewsWithIds.put(DialogViewIds.thirdPlanImage, 9);
        sViewsWithIds.put(DialogViewIds.badgeText, 10);
        sViewsWithIds.put(DialogViewIds.secondPlanImage, 11);
        sViewsWithIds.put(DialogViewIds.discountText, 12);
        sViewsWithIds.put(DialogViewIds.firstPlanImage, 13);
        sViewsWithIds.put(DialogViewIds.subscribeButton, 14);
    }
    private final ScrollView rootScroll;

    private long mDirtyFlags = -1L;

    public SubscriptionFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 15 is the size of the mapped-view array, covering indices 0 through 14 as read by the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private SubscriptionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no observed local fields, which is why onFieldChange returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.Button) bindings[14]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[13]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[11]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            );
        // Clears the mapping tags on the four bound text views and the root; setRootTag then links
        // this binding to the root view.
        this.periodText.setTag(null);
        this.priceText.setTag(null);
        this.renewalText.setTag(null);
        this.trialText.setTag(null);
        this.rootScroll = (android.widget.ScrollView) bindings[0];
        this.rootScroll.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough, because both the model-text mask 0x3 and the price-text
                // mask 0x2 test it.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false; a value that is not a TrialViewModel fails the
        // cast.
        if (BR.viewModel == variableId) {
            setViewModel((TrialViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(TrialViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 reaches only the model texts; the price text stays as it was first bound.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setViewModel call during this pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelFreeTrialDays = 0;
        String viewModelGetRenewalPeriodStringPeriodText = null;
        String viewModelPlanName = null;
        String viewModelGetRenewalPeriodStringTrialText = null;
        TrialViewModel viewModel = mViewModel;
        String viewModelGetRenewalPeriodStringRenewalText = null;
        String stringFormatStringPriceText = null;
        String priceTextResourcesGetString = null;
        int viewModelExtraTrialDays = 0;

        // With a null model the day counts stay 0 and the plan name stays null, and all three
        // strings are still formatted from them.
        if ((dirtyFlags & 0x3L) != 0) {



                // Example: freeTrialDays 7 becomes getString(trialDays, 7) for periodText.
                // renewalText uses the same trialDays resource, filled with extraTrialDays
                // instead.
                if (viewModel != null) {
                    // read viewModel.freeTrialDays
                    viewModelFreeTrialDays = viewModel.getFreeTrialDays();
                    // read viewModel.planName
                    viewModelPlanName = viewModel.getPlanName();
                    // read viewModel.extraTrialDays
                    viewModelExtraTrialDays = viewModel.getExtraTrialDays();
                }
                // read periodText.getResources().getString(StringResources.trialDays, viewModel.freeTrialDays)
                viewModelGetRenewalPeriodStringPeriodText = periodText.getResources().getString(StringResources.trialDays, viewModelFreeTrialDays);
                // read trialText.getResources().getString(StringResources.trialPlanName, viewModel.planName)
                viewModelGetRenewalPeriodStringTrialText = trialText.getResources().getString(StringResources.trialPlanName, viewModelPlanName);
                // read renewalText.getResources().getString(StringResources.trialDays, viewModel.extraTrialDays)
                viewModelGetRenewalPeriodStringRenewalText = renewalText.getResources().getString(StringResources.trialDays, viewModelExtraTrialDays);
        }
        // Depends on no model value, so it runs only on invalidateAll. String.format with the
        // default locale inserts the free-plan string into the free-for-period pattern.
        if ((dirtyFlags & 0x2L) != 0) {



                // read priceText.getResources().getString(StringResources.freePlan)
                priceTextResourcesGetString = priceText.getResources().getString(StringResources.freePlan);
            // read String.format(priceText.getResources().getString(StringResources.freeForPeriod), priceText.getResources().getString(StringResources.freePlan))
            stringFormatStringPriceText = String.format(priceText.getResources().getString(StringResources.freeForPeriod), priceTextResourcesGetString);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.periodText, viewModelGetRenewalPeriodStringPeriodText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.renewalText, viewModelGetRenewalPeriodStringRenewalText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.trialText, viewModelGetRenewalPeriodStringTrialText);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, stringFormatStringPriceText);
        }
    }
}
