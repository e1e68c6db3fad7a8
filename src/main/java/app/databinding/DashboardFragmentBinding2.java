/*
 * Binds a DashboardViewModel and a click listener to the dashboard screen, which embeds two
 * included bindings: a greeting panel and an expandable button menu. Seven observed slots feed
 * onFieldChange: the two included bindings, three LiveData values (background, user, integer image
 * resource), the notifications model and the view model. Each change sets one dirty bit and
 * requests a rebind. executeBindings snapshots the bits, recomputes and applies only the values
 * whose masks are hit, then runs the included bindings. invalidateAll, hasPendingBindings and
 * setLifecycleOwner also reach both included bindings, keeping them in step with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meisterkit.login.PasswordVisibilityBinding;
import com.quadaro.meisterkit.views.MeisterBottomBar;
import com.quadaro.meisterkit.views.MeisterBottomBarExtensionsKt;
import com.quadaro.meistertask.features.dashboard.ui.customview.DashboardTitleView;
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.DailyQuoteViewModel;
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Person;

public class DashboardFragmentBinding2 extends DashboardBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdToIndex;
    private final TextView messageText;
    /**
     * Created once in the constructor and bound to leftContainer only on full invalidation, since
     * it never changes; clicks reach _internalCallbackOnClick with id 1.
     */
    private final View.OnClickListener clickCallback;
    /**
     * Bits 1 to 64 mirror observed slots 0 to 6, 128 is the click listener, and 256 and 512 are
     * two view model properties. 1024 is a full invalidation; higher bits are only added to the
     * local copy inside executeBindings.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout contentLayout;
    private final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int i, Object obj) {
        // 143 selects the click listener and 251 the view model; any other id is reported as
        // unhandled.
        if (143 == i) {
            setOnClickListener((View.OnClickListener) obj);
        } else if (251 != i) {
            return false;
        } else {
            setViewModel((DashboardViewModel) obj);
        }
        return true;
    }

    static {
        // 18 slots in total: 0 to 9 hold views with expressions or includes, and 10 to 17 hold
        // plain views found by id.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(18);
        includedLayouts = layouts;
        // The root (slot 0) includes the menu layout bound into slot 9, and slot 3 includes the
        // greeting layout bound into slot 8. The constructor casts these to fabMenu and
        // contentBinding.
        layouts.setIncludes(0, new String[]{"view_dashboard_expandable_fab"}, new int[]{9}, new int[]{LayoutIds.view_dashboard_expandable_fab});
        layouts.setIncludes(3, new String[]{"adapter_usernotification_greeting"}, new int[]{8}, new int[]{LayoutIds.adapter_usernotification_greeting});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewIdToIndex = sparseIntArray;
        // Views without expressions are located by their id and put in slots 10 to 17.
        sparseIntArray.put(ViewIds.guideline_start, 10);
        sparseIntArray.put(ViewIds.guideline_end, 11);
        sparseIntArray.put(ViewIds.app_bar_layout, 12);
        sparseIntArray.put(ViewIds.toolbar, 13);
        sparseIntArray.put(ViewIds.toolbar_menu, 14);
        sparseIntArray.put(ViewIds.header_background, 15);
        sparseIntArray.put(ViewIds.view_pager, 16);
        sparseIntArray.put(ViewIds.guideline_bottom, 17);
    }

    private DashboardFragmentBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 7 is the count of observed slots, matching cases 0 to 6 in onFieldChange. The nulls
        // fill base-class view fields that have no slot in this layout.
        super(bindingComponent, view, 7, (AppBarLayout) bindings[12], (AvatarView) bindings[2], null, (View) bindings[15], null, null, null, null,
                (DashboardTitleView) bindings[5], null, (ImageView) bindings[1], null, (FrameLayout) bindings[7], (FabMenuBinding) bindings[9], null,
                (UserNotificationsBinding) bindings[8], (Guideline) bindings[17], (Guideline) bindings[10], (Guideline) bindings[11], (MeisterBottomBar) bindings[6],
                null, null, (Toolbar) bindings[13], (ActionMenuView) bindings[14], (ViewPager2) bindings[16]);
        this.avatarView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.leftIcon.setTag((Object) null);
        this.leftContainer.setTag((Object) null);
        // Linking the included bindings routes their rebind requests through this binding.
        setContainedBinding(this.fabMenu);
        setContainedBinding(this.contentBinding);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        constraintLayout.setTag((Object) null);
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[3];
        this.contentLayout = constraintLayout2;
        constraintLayout2.setTag((Object) null);
        TextView textView = (TextView) bindings[4];
        this.messageText = textView;
        textView.setTag((Object) null);
        this.bottomBar.setTag((Object) null);
        setRootTag(view);
        this.clickCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock so changes arriving mid-pass schedule another
            // pass.
            this.dirtyFlags = 0L;
        }
        View.OnClickListener onClickListener = this.onClickListener;
        DashboardViewModel dashboardViewModel = this.viewModel;
        Background background = null;
        Person person;
        int imageResource;
        int selectedItem;
        DailyQuoteViewModel dailyQuoteViewModel;
        int noImageResource;
        int contentVisibility;
        String message;
        // 0x776 joins every bit that any value computed below depends on; if none is set, all
        // locals keep their defaults.
        if ((0x776L & dirtyFlags) != 0L) {
            // 0x444 is 1024 + 64 + 4. The user LiveData is fetched and observed again when the
            // model, its property 151 or the user value itself changes.
            if ((dirtyFlags & 0x444L) != 0L) {
                LiveData<Person> user;
                if (dashboardViewModel != null) {
                    user = dashboardViewModel.getCurrentUser();
                } else {
                    user = null;
                }
                // Registering replaces whatever LiveData slot 2 watched, so a new model's user
                // stream takes over. A null LiveData yields a null person.
                updateLiveDataRegistration(2, user);
                if (user != null) {
                    person = user.getValue();
                } else {
                    person = null;
                }
            } else {
                person = null;
            }
            // 0x450 is 1024 + 64 + 16; the notifications model is observed in slot 4, and its
            // changes set bit 16.
            if ((dirtyFlags & 0x450L) != 0L) {
                if (dashboardViewModel != null) {
                    dailyQuoteViewModel = dashboardViewModel.getNotificationsAdapterValue();
                } else {
                    dailyQuoteViewModel = null;
                }
                updateRegistration(4, dailyQuoteViewModel);
            } else {
                dailyQuoteViewModel = null;
            }
            // 0x462 is 1024 + 64 + 32 + 2, so a background change (bit 2) also re-enters here and
            // rechecks the image resource.
            long imageDirty = dirtyFlags & 0x462L;
            if (imageDirty != 0L) {
                LiveData<Integer> imageResourceData;
                if (dashboardViewModel != null) {
                    imageResourceData = dashboardViewModel.getBackgroundImageResource();
                } else {
                    imageResourceData = null;
                }
                updateLiveDataRegistration(5, imageResourceData);
                // safeUnbox turns a null value into 0, which counts as no image.
                imageResource = ViewDataBinding.safeUnbox(imageResourceData != null ? imageResourceData.getValue() : null);
                if (imageResource == 0) {
                    noImageResource = 1;
                } else {
                    noImageResource = 0;
                }
                if (imageDirty != 0L) {
                    // 0x4000 requests the background fetch below and 0x2000 marks a real image.
                    // For example, a value of 0 sets 0x4000, so the background LiveData is read
                    // and passed on; any nonzero value leaves the background null.
                    if (noImageResource != 0) {
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x2000L;
                    }
                }
            } else {
                imageResource = 0;
                noImageResource = 0;
            }
            // 0x440 only: the bottom bar tab depends on the model reference alone.
            if ((dirtyFlags & 0x440L) != 0L && dashboardViewModel != null) {
                selectedItem = dashboardViewModel.getThemeColor();
            } else {
                selectedItem = 0;
            }
            // 0x640 adds bit 512, set by view model property 70.
            if ((dirtyFlags & 0x640L) != 0L && dashboardViewModel != null) {
                message = dashboardViewModel.getGreeting();
            } else {
                message = null;
            }
            // 0x540 adds bit 256, set by view model property 178; a disabled greeting hides the
            // panel with View.GONE.
            long contentDirty = dirtyFlags & 0x540L;
            if (contentDirty != 0L) {
                boolean contentVisible;
                if (dashboardViewModel != null) {
                    contentVisible = dashboardViewModel.isGreetingEnabled();
                } else {
                    contentVisible = false;
                }
                if (contentDirty != 0L) {
                    dirtyFlags |= contentVisible ? 4096L : 2048L;
                }
                contentVisibility = contentVisible ? 0 : 8;
            } else {
                contentVisibility = 0;
            }
        } else {
            person = null;
            dailyQuoteViewModel = null;
            message = null;
            noImageResource = 0;
            imageResource = 0;
            contentVisibility = 0;
            selectedItem = 0;
        }
        // The background is only observed while no image resource is set.
        Background backgroundValue;
        if ((dirtyFlags & 0x4000L) != 0L) {
            LiveData<Background> backgroundData;
            if (dashboardViewModel != null) {
                backgroundData = dashboardViewModel.getBackground();
            } else {
                backgroundData = null;
            }
            // Slot 1 watches this LiveData, so a later background value sets bit 2 and comes back
            // through the image branch above to reach this fetch again.
            updateLiveDataRegistration(1, backgroundData);
            if (backgroundData != null) {
                backgroundValue = backgroundData.getValue();
            } else {
                backgroundValue = null;
            }
        } else {
            backgroundValue = null;
        }
        long imageDirty = dirtyFlags & 0x462L;
        // The local background is always null, so loadBackgroundImage gets null while an image
        // resource is set; only a resource of 0 lets the fetched value through.
        Background boundBackground = imageDirty != 0L && noImageResource != 0 ? backgroundValue : background;
        // 0x480: the same listener goes to avatar, title and menu whenever it is replaced or
        // everything is invalidated.
        if ((0x480L & dirtyFlags) != 0L) {
            this.avatarView.setOnClickListener(onClickListener);
            this.titleView.setOnClickListener(onClickListener);
            this.fabMenu.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x444L) != 0L) {
            BindingAdapters.setPerson(this.avatarView, person);
        }
        // 0x460 omits bit 2, so a background change skips reapplying the icon resource while the
        // background load below still runs.
        if ((0x460L & dirtyFlags) != 0L) {
            PasswordVisibilityBinding.setToggleIcon(this.leftIcon, imageResource);
        }
        if (imageDirty != 0L) {
            BindingAdapters.loadBackgroundImage(this.leftIcon, boundBackground);
        }
        if ((0x400L & dirtyFlags) != 0L) {
            this.leftContainer.setOnClickListener(this.clickCallback);
        }
        if ((dirtyFlags & 0x450L) != 0L) {
            // The greeting binding receives its model here and is executed at the end of this
            // method.
            this.contentBinding.setViewModel(dailyQuoteViewModel);
        }
        if ((0x540L & dirtyFlags) != 0L) {
            this.contentLayout.setVisibility(contentVisibility);
        }
        if ((0x640L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.messageText, message);
        }
        if ((dirtyFlags & 0x440L) != 0L) {
            MeisterBottomBarExtensionsKt.setTabResource(this.bottomBar, selectedItem);
        }
        // Included bindings run last, after this pass has handed them their new values.
        ViewDataBinding.executeBindingsOn(this.contentBinding);
        ViewDataBinding.executeBindingsOn(this.fabMenu);
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Every click routed through clickCallback lands here. The id is ignored, and with no
        // model the click does nothing.
        DashboardViewModel dashboardViewModel = this.viewModel;
        if (dashboardViewModel != null) {
            dashboardViewModel.consumeBusyState();
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slots follow the casts: 0 and 3 are the included bindings, 1, 2 and 5 are LiveData, 4 is
        // the notifications model and 6 is the view model.
        switch (i) {
            case 0:
                return onChangeGreetingBinding((UserNotificationsBinding) obj, i2);
            case 1:
                return onChangeBackground((LiveData) obj, i2);
            case 2:
                return onChangeUser((LiveData) obj, i2);
            case 3:
                return onChangeFabBinding((FabMenuBinding) obj, i2);
            case 4:
                return onChangeNotifications((DailyQuoteViewModel) obj, i2);
            case 5:
                return onChangeCount((LiveData) obj, i2);
            case 6:
                return onChangeViewModel((DashboardViewModel) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChangeGreetingBinding(UserNotificationsBinding userNotificationsBinding, int i) {
        // Only id 0, a general change, counts; other property ids from the included binding are
        // ignored.
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeBackground(LiveData<Background> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeUser(LiveData<Person> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeFabBinding(FabMenuBinding fabMenuBinding, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeNotifications(DailyQuoteViewModel dailyQuoteViewModel, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Maps model property ids to the bits of the values they feed: 151 to the user (4), 178 to
     * panel visibility (256), 70 to the greeting text (512) and 71 to the notifications model
     * (16). Id 0 sets bit 64, which is in every mask that reads the model.
     */
    private boolean onChangeViewModel(DashboardViewModel dashboardViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (i == 151) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (i == 178) {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        } else if (i == 70) {
            synchronized (this) {
                this.dirtyFlags |= 512;
            }
            return true;
        } else if (i != 71) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    /**
     * Slot 5 holds the image resource LiveData; bit 32 feeds masks 0x462 and 0x460.
     */
    private boolean onChangeCount(LiveData<Integer> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included binding also counts as pending here.
        return this.contentBinding.hasPendingBindings() || this.fabMenu.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1024 is in every mask, so this one bit refreshes the whole screen; both included
            // bindings are reset too.
            this.dirtyFlags = 1024;
        }
        this.contentBinding.invalidateAll();
        this.fabMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so LiveData observed by the included layouts follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.contentBinding.setLifecycleOwner(lifecycleOwner);
        this.fabMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            // Bit 128 is tested only by mask 0x480.
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setViewModel(DashboardViewModel dashboardViewModel) {
        // Slot 6 now observes the new model; bit 64 refreshes everything derived from it,
        // including the LiveData registrations in its other slots.
        updateRegistration(6, dashboardViewModel);
        this.viewModel = dashboardViewModel;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    public DashboardFragmentBinding2(DataBindingComponent bindingComponent, View view) {
        // 18 matches the size given to IncludedLayouts.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 18, includedLayouts, viewIdToIndex));
    }
}
