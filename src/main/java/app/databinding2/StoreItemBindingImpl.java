/*
 * Turns the selection flag, the package type and the view model's prices flow into the tile's
 * backgrounds, check mark, discount text and price label. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then snapshots and clears those bits
 * and recomputes only the outputs whose input bits are set. The prices StateFlow is observed as
 * local field 0, so a new prices value reaches onFieldChange, sets bit 0x1 and causes another
 * pass. invalidateAll sets bit 0x10, which every input mask includes.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DrawableIds;
import com.quadaro.meisterkit.StringResources;
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel;

public class StoreItemBindingImpl extends StoreItemBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final android.widget.TextView nameText;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-refresh bit 0x10.
     */
    private long mDirtyFlags = -1L;

    public StoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings collects four views, which the private constructor reads as root at index 0,
        // icon at 1, price label at 2 and discount text at 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings({"unchecked", "this-escape"})
    private StoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields, matching the single prices flow registered
        // as field 0.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags used to find each view during mapping; setRootTag then attaches this
        // binding to the root so it can be looked up from that view again.
        this.imageView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[3];
        this.nameText.setTag(null);
        this.labelText.setTag(null);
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
                // Overwrites instead of ORing, because 0x10 alone already forces every derived
                // value to be recomputed.
                mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onFlowChanged((kotlinx.coroutines.flow.StateFlow<StoreViewModel.PricesVisualState>) object, fieldId);
        }
        return false;
    }
    private boolean onFlowChanged(kotlinx.coroutines.flow.StateFlow<StoreViewModel.PricesVisualState> FlowChanged, int fieldId) {
        // Only a change reported as BR._all marks the prices dirty; returning true asks
        // for a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Lets generic code set variables by BR id, and an unknown id returns false. A value of
        // the wrong type fails the cast, and a null passed for isSelected throws
        // NullPointerException when it is unboxed.
        if (BR.isSelected == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (BR.type == variableId) {
            setType((StoreViewModel.PackageType) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((StoreViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsSelected(boolean IsSelected) {
        this.mIsSelected = IsSelected;
        synchronized(this) {
            // Bit 0x2 is tested only by mask 0x12, so a selection change never recomputes the
            // price texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isSelected);
        super.requestRebind();
    }
    @Override
    public void setType(StoreViewModel.PackageType Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x4 triggers the type comparisons, the discount text visibility and the price
            // label.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.type);
        super.requestRebind();
    }
    @Override
    public void setViewModel(StoreViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 re-reads the prices flow and re-registers it, so switching models moves the
            // observation to the new model's flow.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        StoreViewModel.PackageType type = mType;
        StoreViewModel viewModel = mViewModel;
        Drawable checkMarkDrawable = null;
        Drawable imageViewBackground = null;
        Drawable rootLayoutBackground = null;
        boolean typeEqualsPackageTypeYEARLY = false;
        boolean typeEqualsPackageTypeMONTHLY = false;
        kotlinx.coroutines.flow.StateFlow<StoreViewModel.PricesVisualState> viewModelGetPrices = null;
        StoreViewModel.PricesVisualState prices = null;
        String yearsDiscountDescription = null;
        String yearlyPriceLabel = null;
        String monthlyPriceLabel = null;
        String priceLabel = null;

        // Example: setIsSelected(true) alone leaves dirtyFlags at 0x2. 0x2 & 0x12 is nonzero, so
        // the three drawables are rebuilt, while 0x2 & 0x1d and 0x2 & 0x19 are zero and both texts
        // are left as they were.
        if ((dirtyFlags & 0x12L) != 0) {
                if (isSelected) {
                    dirtyFlags |= 0x1500L;
                }
                else {
                    dirtyFlags |= 0xa80L;
                }
                // the check mark and the item background are only shown while selected
                checkMarkDrawable = isSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.checkMark) : null;
                imageViewBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), isSelected ? DrawableIds.iconChecked : DrawableIds.iconUnchecked);
                rootLayoutBackground = isSelected ? androidx.appcompat.content.res.AppCompatResources.getDrawable(rootLayout.getContext(), DrawableIds.itemSelectedBackground) : null;
        }
        // Example: setType(MONTHLY) alone gives 0x4, which passes 0x1d and 0x14. Yearly is false
        // and monthly true, so bit 0x40 is added and later only the monthly label is built.
        if ((dirtyFlags & 0x1dL) != 0) {
                if ((dirtyFlags & 0x14L) != 0) {
                    // read type == PackageType.YEARLY
                    typeEqualsPackageTypeYEARLY = (type) == (StoreViewModel.PackageType.YEARLY);
                }
                // read type == PackageType.MONTHLY
                typeEqualsPackageTypeMONTHLY = (type) == (StoreViewModel.PackageType.MONTHLY);
                // 0x40 selects the monthly price label, 0x20 the yearly one
                if (typeEqualsPackageTypeMONTHLY) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
        }
        // A null view model or a null prices value leaves the discount text null, so nameText
        // shows no text.
        if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.prices
                    viewModelGetPrices = viewModel.getPrices();
                }
                // Passing null unregisters any flow held in field 0, so an old model's prices stop
                // triggering rebinds.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelGetPrices);
                if (viewModelGetPrices != null) {
                    // read viewModel.prices.value
                    prices = viewModelGetPrices.getValue();
                }
                if (prices != null) {
                    // read viewModel.prices.value.savePercentage
                    yearsDiscountDescription = prices.getSavePercentage();
                }
        }
        // Reached whenever the type block chose a label bit, even on a type-only change that
        // skipped the 0x19 block, so prices are read here again. Registering the same flow a
        // second time keeps a single observation.
        if ((dirtyFlags & 0x60L) != 0) {
                if (viewModel != null) {
                    // read viewModel.prices
                    viewModelGetPrices = viewModel.getPrices();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelGetPrices);
                if (viewModelGetPrices != null) {
                    // read viewModel.prices.value
                    prices = viewModelGetPrices.getValue();
                }
                // With null prices the format argument is null, but a label string is still
                // produced.
                if ((dirtyFlags & 0x20L) != 0) {
                    // read getString(StringResources.pricePerYear, viewModel.prices.value.yearlyPrice)
                    yearlyPriceLabel = getRoot().getContext().getString(StringResources.pricePerYear, prices != null ? prices.getYearlyPrice() : null);
                }
                if ((dirtyFlags & 0x40L) != 0) {
                    // read getString(StringResources.pricePerMonth, viewModel.prices.value.monthlyPrice)
                    monthlyPriceLabel = getRoot().getContext().getString(StringResources.pricePerMonth, prices != null ? prices.getMonthlyPrice() : null);
                }
        }
        if ((dirtyFlags & 0x1dL) != 0) {
                // Any type other than MONTHLY, null included, gets the yearly label.
                priceLabel = typeEqualsPackageTypeMONTHLY ? monthlyPriceLabel : yearlyPriceLabel;
        }
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.imageView, imageViewBackground);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.imageView, checkMarkDrawable);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rootLayout, rootLayoutBackground);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, yearsDiscountDescription);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // nameText's visibility follows whether the type equals YEARLY, through the setVisible
            // extension.
            ui.extensions.ViewExtensionsKt.setVisible(this.nameText, typeEqualsPackageTypeYEARLY);
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, priceLabel);
        }
    }
}
