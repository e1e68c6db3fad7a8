/*
 * Binds a plan settings card to a SettingsPlanViewModel and one shared click listener. The view
 * model is registered as observed object 0, so its property changes arrive in onFieldChange.
 * markPlanDirty turns each field id into its own dirty bit, and the setters and invalidateAll set
 * bits too. executeBindings snapshots and clears the bits and reads from the view model only the
 * properties whose masks match. It then pushes visibility, text, icon and listener updates for
 * those masks alone. The plan flags only switch sections between VISIBLE and GONE, while text
 * comes from planTitle and planDescription.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;

public class PlanSettingsItemBinding extends PlanSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Views found by id land in slots 15 to 22 of the 23-slot array built below; slots 0 to 14
     * hold the tagged views.
     */
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds.title_label, 15);
        viewsWithIds.put(ViewIds.divider, 16);
        viewsWithIds.put(ViewIds.spacer, 17);
        viewsWithIds.put(ViewIds.feature_check_fifth, 18);
        viewsWithIds.put(ViewIds.feature_check_second, 19);
        viewsWithIds.put(ViewIds.feature_check_fourth, 20);
        viewsWithIds.put(ViewIds.feature_check_third, 21);
        viewsWithIds.put(ViewIds.feature_check_first, 22);
    }

    private final ConstraintLayout rootLayout;
    private final ImageView planIcon;
    private final ImageView checkIcon;
    private final ImageView statusIcon;
    private final TextView titleText2;

    private final TextView subtitleText2;
    private final ImageView arrowIcon;

    /**
     * Bit layout: 0x1 view model replaced or whole-object change, 0x2 listener, 0x4 field 164, 0x8
     * field 161, 0x10 field 163, 0x20 field 162, 0x40 field 212, 0x80 field 201, 0x100 field 20,
     * 0x200 full invalidation.
     */
    private long dirtyFlags = -1L;

    public PlanSettingsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, includes, viewsWithIds));
    }

    private PlanSettingsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, which gives setViewModel its registration
        // slot 0.
        super(bindingComponent, root,
                1
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[9]
                , (com.google.android.material.button.MaterialButton) bindings[14]
                , (android.view.View) bindings[16]
                , (android.view.View) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
                , (android.widget.ImageView) bindings[22]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[20]
                , (android.widget.ImageView) bindings[18]
                , (android.view.View) bindings[17]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[15]
                , (com.google.android.material.button.MaterialButton) bindings[13]
                , (android.widget.TextView) bindings[11]
        );
        this.sectionLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.actionButton.setTag(null);
        this.dividerTwo.setTag(null);
        this.contentLayout.setTag(null);
        // Slots 0, 2, 4, 5, 6, 7 and 10 are kept as private fields here; executeBindings writes to
        // every one of them except rootLayout.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.planIcon = (ImageView) bindings[10];
        this.planIcon.setTag(null);
        this.checkIcon = (ImageView) bindings[2];
        this.checkIcon.setTag(null);
        this.statusIcon = (ImageView) bindings[4];
        this.statusIcon.setTag(null);
        this.titleText2 = (TextView) bindings[5];
        this.titleText2.setTag(null);
        this.subtitleText2 = (TextView) bindings[6];
        this.subtitleText2.setTag(null);
        this.arrowIcon = (ImageView) bindings[7];
        this.arrowIcon.setTag(null);
        this.footerLayout.setTag(null);
        this.secondaryButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only 0x200, and every mask in executeBindings includes that bit, so the next
            // pass rereads every property and resets every view and listener.
            dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 143 routes to the listener and 251 to the view model; any other id returns false and
        // changes nothing.
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        } else if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.settings.plan.SettingsPlanViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOnClickListener(android.view.View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setViewModel(com.quadaro.meistertask.features.settings.plan.SettingsPlanViewModel ViewModel) {
        // Re-registering slot 0 stops listening to the previous view model and starts on the new
        // one, so its later property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markPlanDirty(
                        (com.quadaro.meistertask.features.settings.plan.SettingsPlanViewModel) object,
                        fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets the same bit as setViewModel, so a whole-object notification reruns every
     * read. Each other id this layout reads sets one bit. Unknown ids return false, which tells
     * the library nothing here depends on them.
     */
    private boolean markPlanDirty(com.quadaro.meistertask.features.settings.plan.SettingsPlanViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 164) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 161) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 163) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 162) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 212) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 201) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits under one lock lets a change that arrives mid-pass set
            // fresh bits for the next pass.
            this.dirtyFlags = 0;
        }
        int viewModelPlanIconResId = 0;
        boolean viewModelIsBasicPlan = false;
        boolean viewModelIsBusiness = false;
        java.lang.String viewModelPlanDescription = null;
        boolean viewModelHasAnyPlan = false;
        java.lang.String viewModelPlanTitle = null;
        boolean viewModelIsPro = false;
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        com.quadaro.meistertask.features.settings.plan.SettingsPlanViewModel viewModel = this.viewModel;
        int viewModelIsBasicPlanBooleanTrueViewVISIBLEViewGONE = 0;
        int viewModelIsBusinessInt800Int0 = 0;
        int viewModelHasAnyPlanViewVISIBLEViewGONE = 0;
        int viewModelIsProViewVISIBLEViewGONE1 = 0;
        int viewModelIsProViewVISIBLEViewGONE = 0;

        // 0x3fd is every bit except 0x2, so a listener-only change skips all view model reads.
        if ((dirtyFlags & 0x3fdL) != 0) {


            // Each read mask is the property's own bit plus 0x1 and 0x200. Example: a change to
            // field 201 sets 0x80, and 0x80 & 0x281 is nonzero, so isBasicPlan is reread and
            // headerLayout and dividerTwo get new visibility. Every other mask misses 0x80, so
            // nothing else is touched.
            if ((dirtyFlags & 0x281L) != 0) {
                // With a null view model every read keeps its default of false, null or 0. The
                // header, divider, plan icon, arrow and action button then go GONE, and the
                // non-pro views stay VISIBLE.
                if (viewModel != null) {
                    // read viewModel.isBasicPlan
                    viewModelIsBasicPlan = viewModel.isBasicPlan();
                }
                if ((dirtyFlags & 0x281L) != 0) {
                    if (viewModelIsBasicPlan) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }


                // read viewModel.isBasicPlan ? View.VISIBLE : View.GONE
                viewModelIsBasicPlanBooleanTrueViewVISIBLEViewGONE = ((viewModelIsBasicPlan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x211L) != 0) {
                if (viewModel != null) {
                    // read viewModel.planDescription
                    viewModelPlanDescription = viewModel.getPlanDescription();
                }
            }
            if ((dirtyFlags & 0x241L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hasAnyPlan
                    viewModelHasAnyPlan = viewModel.hasAnyPlan();
                }
                if ((dirtyFlags & 0x241L) != 0) {
                    if (viewModelHasAnyPlan) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }


                // read viewModel.hasAnyPlan ? View.VISIBLE : View.GONE
                viewModelHasAnyPlanViewVISIBLEViewGONE = ((viewModelHasAnyPlan) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Each property has its own bit, so a change to field 161 (bit 0x8) rebinds only
            // statusIcon and leaves both texts alone.
            if ((dirtyFlags & 0x209L) != 0) {
                if (viewModel != null) {
                    // read viewModel.planIconResId
                    viewModelPlanIconResId = viewModel.getPlanIconResId();
                }
            }
            if ((dirtyFlags & 0x221L) != 0) {
                if (viewModel != null) {
                    // read viewModel.planTitle
                    viewModelPlanTitle = viewModel.getPlanTitle();
                }
            }
            // isBusiness, tracked by field 20 through bit 0x100, only switches planIcon between
            // VISIBLE and GONE.
            if ((dirtyFlags & 0x301L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isBusiness
                    viewModelIsBusiness = viewModel.isBusiness();
                }
                if ((dirtyFlags & 0x301L) != 0) {
                    if (viewModelIsBusiness) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }


                // read viewModel.isBusiness ? View.VISIBLE : View.GONE
                viewModelIsBusinessInt800Int0 = ((viewModelIsBusiness) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // One read of isPro drives two opposite visibilities. actionButton shows only for pro,
            // while contentLayout, checkIcon, secondaryButton and subtitleText show only when not
            // pro.
            if ((dirtyFlags & 0x205L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isPro
                    viewModelIsPro = viewModel.isPro();
                }
                if ((dirtyFlags & 0x205L) != 0) {
                    if (viewModelIsPro) {
                        dirtyFlags |= 0x20800L;
                    } else {
                        dirtyFlags |= 0x10400L;
                    }
                }


                // read viewModel.isPro ? View.VISIBLE : View.GONE
                viewModelIsProViewVISIBLEViewGONE1 = ((viewModelIsPro) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.isPro ? View.GONE : View.VISIBLE
                viewModelIsProViewVISIBLEViewGONE = ((viewModelIsPro) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // The same listener goes on four views, so it can tell them apart only by the View passed
        // to onClick.
        if ((dirtyFlags & 0x202L) != 0) {

            this.sectionLayout.setOnClickListener(onClickListener);
            this.headerLayout.setOnClickListener(onClickListener);
            this.footerLayout.setOnClickListener(onClickListener);
            this.secondaryButton.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            this.headerLayout.setVisibility(viewModelIsBasicPlanBooleanTrueViewVISIBLEViewGONE);
            this.dividerTwo.setVisibility(viewModelIsBasicPlanBooleanTrueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x205L) != 0) {

            this.actionButton.setVisibility(viewModelIsProViewVISIBLEViewGONE1);
            this.contentLayout.setVisibility(viewModelIsProViewVISIBLEViewGONE);
            this.checkIcon.setVisibility(viewModelIsProViewVISIBLEViewGONE);
            this.secondaryButton.setVisibility(viewModelIsProViewVISIBLEViewGONE);
            this.subtitleText.setVisibility(viewModelIsProViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            this.planIcon.setVisibility(viewModelIsBusinessInt800Int0);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // When the view model is null, resource id 0 is passed through as is, and bindPlanIcon
            // decides what statusIcon shows for it.
            com.quadaro.meistertask.features.settings.plan.SettingsPlanViewModel.bindPlanIcon(this.statusIcon, viewModelPlanIconResId);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // planDescription goes to titleText2 and, below, planTitle goes to subtitleText2;
            // either text becomes null when the view model is null.
            TextViewBindingAdapter.setText(this.titleText2, viewModelPlanDescription);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText2, viewModelPlanTitle);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            // The arrow follows hasAnyPlan, which is read again on bit 0x40 from field 212.
            this.arrowIcon.setVisibility(viewModelHasAnyPlanViewVISIBLEViewGONE);
        }
    }
}
