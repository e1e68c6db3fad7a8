/*
 * Keeps the store screen's views in step with a StoreViewModel through a dirty-bit scheme. Setting
 * the model, or an emission from one of its three observed StateFlows, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes and clears the bits under the lock, re-reads
 * only the values whose masks match, and pushes them to the views and to three included layouts.
 * Click listeners are attached only on a full rebind, and every click is routed by its source id
 * to _internalCallbackOnClick, which calls into the model current at that moment.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel;

import kotlinx.coroutines.flow.StateFlow;

/**
 * Binds store_fragment to the store view model: the title, the selected package's description,
 * the loading state, the two package items (monthly, yearly) and the clicks.
 */
public class StoreFragmentBindingImpl extends StoreFragmentBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Describes slot 0, the root, as holding three included layouts placed at binding slots 9, 10
     * and 11; mapBindings uses it to create their bindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 8 are found by tag, 9 to 11 are the included layouts (children of the root)
        // and 12 to 14 the views with ids only.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(0,
            new String[] {"store_item", "store_item", "store"},
            new int[] {9, 10, 11},
            new int[] {ResourceDefaults.storeItem, ResourceDefaults.storeItem, ResourceDefaults.storeLayout});
        // Maps a view id to its binding slot, so slots 12 to 14 are found by id rather than by
        // tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.fragmentContainer, 12);
        sViewsWithIds.put(DialogViewIds.primaryLabel, 13);
        sViewsWithIds.put(DialogViewIds.secondaryLabel, 14);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Six click listeners, each carrying the source id (1 to 6) that _internalCallbackOnClick
     * switches on; they are created once and attached only on a full rebind.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces that with the
     * full-rebind bit 0x10. It is read and changed only under this object's lock.
     */
    private long mDirtyFlags = -1L;

    public StoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree once and collects the 15 slot objects that the private
        // constructor casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private StoreFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 the description flow, 1 the prices flow, 2 the selected package.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , (androidx.fragment.app.FragmentContainerView) bindings[12]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (StoreItemBinding) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (StoreBinding) bindings[11]
            , (StoreItemBinding) bindings[10]
            );
        // Clears the binding tags now that mapBindings has located these views.
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.contentGroup.setTag(null);
        this.actionButton.setTag(null);
        this.messageText.setTag(null);
        this.hintText.setTag(null);
        // Registers the three included bindings as children of this one, so their rebinds are
        // driven from here.
        setContainedBinding(this.headerSection);
        setContainedBinding(this.footerSection);
        setContainedBinding(this.statusSection);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root with this binding so the binding can be looked up from the view.
        setRootTag(root);
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 5);
        mCallback6 = new android.databinding.generated.callback.OnClickListener(this, 6);
        // Schedules the first full bind; nothing from the model is shown until that bind runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own dirty bits first, under the lock. Only if none are set are the included
        // layouts asked, so a pending change in any of them also counts.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return headerSection.hasPendingBindings() || footerSection.hasPendingBindings() || statusSection.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 stands for a full rebind. 0x1 marks a change of the description flow,
                // 0x2 of the prices flow, 0x4 of the selected package and 0x8 a new view model.
                mDirtyFlags = 16L;
        }
        // The included layouts are invalidated too, so they redo all their bindings as well.
        headerSection.invalidateAll();
        footerSection.invalidateAll();
        statusSection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only the viewModel id is accepted and any other id returns false; a value of the wrong
        // type fails at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((StoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StoreViewModel ViewModel) {
        // The field is written outside the lock and only the dirty bit is set inside it. For
        // example, with nothing else pending the flags become 0x8, so the next executeBindings
        // re-reads the title and all three flows but skips the listener setup guarded by 0x10.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner down so the three included layouts observe under the same
        // lifecycle as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        headerSection.setLifecycleOwner(lifecycleOwner);
        footerSection.setLifecycleOwner(lifecycleOwner);
        statusSection.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each observed flow reports its new value as BR._all.
        if (fieldId != BR._all) {
            // Any other field id is ignored and reported as no change.
            return false;
        }
        synchronized(this) {
            // The local field id is the index passed to updateStateFlowRegistration in
            // executeBindings, so 0, 1 and 2 must stay in step with those calls. A true result
            // tells the base class that a rebind is needed.
            switch (localFieldId) {
                case 0 :
                    mDirtyFlags |= 0x1L;
                    return true;
                case 1 :
                    mDirtyFlags |= 0x2L;
                    return true;
                case 2 :
                    mDirtyFlags |= 0x4L;
                    return true;
            }
        }
        // An unknown local field id changes nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the bits in one locked step means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StoreViewModel viewModel = this.viewModel;
        // Every value starts as null or false. A null model therefore leaves the texts null, hides
        // the progress bar, shows the content and selects neither package.
        String title = null;
        StateFlow<String> descriptionFlow = null;
        String description = null;
        StateFlow<StoreViewModel.PricesVisualState> pricesFlow = null;
        StoreViewModel.PricesVisualState prices = null;
        boolean isLoading = false;
        StateFlow<StoreViewModel.PackageType> selectedFlow = null;
        StoreViewModel.PackageType selected = null;

        // Each mask combines a block's own bit with 0x8 and 0x10: 0x18 means a model change or a
        // full rebind, 0x19 adds the description bit, 0x1a the prices bit and 0x1c the selected
        // bit. For example, a prices emission sets only 0x2, so only the 0x1a blocks run and the
        // title is not read again.
        if ((dirtyFlags & 0x18L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getSubscriptionTitle()
                    title = viewModel.getSubscriptionTitle();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.description
                    descriptionFlow = viewModel.getDescription();
                }
                // Runs even when the flow is null, so a replaced or removed model's flow stops
                // being observed and the current flow, if there is one, is watched as local field
                // 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, descriptionFlow);
                if (descriptionFlow != null) {
                    description = descriptionFlow.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
                if (viewModel != null) {
                    // read viewModel.prices
                    pricesFlow = viewModel.getPrices();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, pricesFlow);
                if (pricesFlow != null) {
                    prices = pricesFlow.getValue();
                }
                // A missing prices value leaves isLoading false.
                if (prices != null) {
                    // read viewModel.prices.value.isLoading
                    isLoading = prices.isLoading();
                }
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.selectedPackage
                    selectedFlow = viewModel.getSelectedPackage();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, selectedFlow);
                // selected stays null when there is no flow or no value, which leaves both items
                // unselected below.
                if (selectedFlow != null) {
                    selected = selectedFlow.getValue();
                }
        }
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
            // The included layouts get the model on every model change, not only on a full rebind.
            this.headerSection.setViewModel(viewModel);
            this.footerSection.setViewModel(viewModel);
            this.statusSection.setViewModel(viewModel);
        }
        // Only a full rebind from invalidateAll reaches here; setting a new model alone does not
        // reattach listeners or item types.
        if ((dirtyFlags & 0x10L) != 0) {

            this.imageView.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback2);
            this.messageText.setOnClickListener(mCallback3);
            this.hintText.setOnClickListener(mCallback4);
            this.headerSection.getRoot().setOnClickListener(mCallback5);
            this.footerSection.getRoot().setOnClickListener(mCallback6);
            // Fixes which package each item shows; the same pairing is used for selection below
            // and for clicks 5 and 6.
            this.headerSection.setType(StoreViewModel.PackageType.MONTHLY);
            this.footerSection.setType(StoreViewModel.PackageType.YEARLY);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, description);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // the packages and the subscribe button are hidden while the prices load
            ui.extensions.ViewExtensionsKt.setVisible(this.progressBar, isLoading);
            // Exactly one of the progress bar and the content group is visible at any time.
            ui.extensions.ViewExtensionsKt.setVisible(this.contentGroup, !isLoading);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // Compares against the enum constants by identity, so a null selection leaves both
            // items unselected.
            this.headerSection.setIsSelected(selected == StoreViewModel.PackageType.MONTHLY);
            this.footerSection.setIsSelected(selected == StoreViewModel.PackageType.YEARLY);
        }
        // Runs the included layouts' pending bindings right away, after their variables were set
        // above, so they show the same state in this pass.
        executeBindingsOn(headerSection);
        executeBindingsOn(footerSection);
        executeBindingsOn(statusSection);
    }

    /**
     * Reads the model at click time; does nothing while it is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        StoreViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            return;
        }
        // Source ids match the ids given to mCallback1 to mCallback6: 1 is the image, 2 the
        // button, 3 the message text, 4 the hint text, and 5 and 6 the two item roots. Any other
        // id does nothing.
        switch (sourceId) {
            case 1:
                viewModel.onClickBack();
                break;
            case 2:
                viewModel.onClickSubscribe();
                break;
            case 3:
                viewModel.onClickTermsAndConditions();
                break;
            case 4:
                viewModel.onClickPrivacyPolicy();
                break;
            case 5:
                viewModel.selectPackage(StoreViewModel.PackageType.MONTHLY);
                break;
            case 6:
                viewModel.selectPackage(StoreViewModel.PackageType.YEARLY);
                break;
        }
    }
}
