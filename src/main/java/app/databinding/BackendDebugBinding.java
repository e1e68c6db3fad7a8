/*
 * Binds a layout of text views and a divider to five settable values (a long-click listener, a
 * backend environment provider, a debug flag, a click listener and a version string) and to one
 * observed StateFlow. Each setter stores its value, sets its own bit in dirtyFlags, notifies the
 * property and requests a rebind. executeBindings later takes and clears the bits under the lock
 * and updates only the views whose bits are set. The provider's environment flow is registered in
 * observable slot 0, so each new value comes back through onFieldChange, sets bit 1 and causes a
 * rebind that re-reads the current name.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.network.api.BackendEnvironmentProvider;

import com.quadaro.meisterkit.login.staging.BackendEnvironment;
import com.quadaro.meistertask.ViewIds;

import kotlinx.coroutines.flow.StateFlow;

public class BackendDebugBinding extends AboutInfoBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the view id aboutInfoContent to slot 11 of the bindings array, so mapBindings finds
     * that view by its id; slots 0 to 10 are found through their binding tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    private final View divider;
    /**
     * Pending-change bits: 1 environment flow emitted, 2 long-click listener, 4 provider, 8 debug
     * flag, 16 click listener, 32 version text, 64 full invalidation. The field starts at -1 (all
     * bits set) until the constructor's invalidateAll replaces it with 64. Every read and write
     * shown here happens inside synchronized(this).
     */
    private long dirtyFlags = -1;

    public BackendDebugBinding(DataBindingComponent view, View rootView) {
        // mapBindings walks rootView and fills a 12-slot array: slot 0 is the root layout, slots 1
        // to 10 are the tagged text views and the divider, and slot 11 is the view looked up
        // through sViewsWithIds.
        this(view, rootView, ViewDataBinding.mapBindings(view, rootView, 12, sIncludes, sViewsWithIds));
    }

    private BackendDebugBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the single observable slot that holds the
        // environment flow. The array slots are handed to the superclass in the order its
        // constructor takes them, which is not numeric order.
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[5], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[4], (TextView) bindings[8], (LinearLayout) bindings[11], (TextView) bindings[9]);
        // Clearing the tags removes the markers that mapBindings used to locate these views, so
        // none of them keeps a leftover binding tag.
        this.firstText.setTag((Object) null);
        this.secondText.setTag((Object) null);
        this.thirdText.setTag((Object) null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.divider = (View) bindings[6];
        this.divider.setTag((Object) null);
        this.fourthText.setTag((Object) null);
        this.fifthText.setTag((Object) null);
        this.sixthText.setTag((Object) null);
        this.seventhText.setTag((Object) null);
        this.eighthText.setTag((Object) null);
        this.ninthText.setTag((Object) null);
        setRootTag(root);
        // Marks everything dirty and requests the first rebind, so the views get their initial
        // values even if no setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 64 rather than ORing it in. Every mask in executeBindings includes 64, so
            // the next pass rewrites all bound views.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a value to the typed setter matching its variable id. An unknown id returns
        // false, so the caller learns that the variable is not part of this layout. A value of the
        // wrong type throws ClassCastException at the cast.
        if (148 == variableId) {
            setOnLongClickListener((View.OnLongClickListener) variable);
        } else if (15 == variableId) {
            setBackendProvider((BackendEnvironmentProvider) variable);
        } else if (99 == variableId) {
            setIsDebug((Boolean) variable);
        } else if (143 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (249 != variableId) {
            return false;
        } else {
            setVersionText((String) variable);
        }
        return true;
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        // The field is written before the dirty bit is set. executeBindings reads the fields only
        // after taking the bits, so it picks up this value.
        this.onLongClickListener = onLongClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(148);
        super.requestRebind();
    }

    @Override
    public void setBackendProvider(BackendEnvironmentProvider backendProvider) {
        this.backendProvider = backendProvider;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setVersionText(String versionText) {
        this.versionText = versionText;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }

    @Override
    public void setIsDebug(Boolean isDebug) {
        this.isDebug = isDebug;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        // Slot 0, which holds the environment flow, is the only observed slot; a change reported
        // for any other slot returns false.
        if (localFieldId != 0) {
            return false;
        }
        return onBackendEnvironmentChanged((StateFlow) object, bindingId);
    }

    private boolean onBackendEnvironmentChanged(StateFlow<BackendEnvironment> flow, int bindingId) {
        // bindingId 0 means the observed flow itself emitted. Only then is bit 1 set, and
        // returning true lets the base class schedule a rebind.
        if (bindingId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Reading and zeroing the flags in one locked step means a setter that runs during
            // this pass sets a fresh bit and triggers its own later rebind, so its change is not
            // lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnLongClickListener onLongClickListener = this.onLongClickListener;
        BackendEnvironmentProvider backendProvider = this.backendProvider;
        Boolean isDebug = this.isDebug;
        View.OnClickListener onClickListener = this.onClickListener;
        String versionText = this.versionText;
        int debugVisibility = 0;
        String backendName = null;
        // Mask 69 is 64|4|1: this block runs on full invalidation, a new provider or a new flow
        // value. Re-registering slot 0 moves the observation to the current provider's flow, or
        // drops it when the provider is null. A null provider, flow or environment leaves
        // backendName null.
        if ((flags & 69) != 0) {
            StateFlow<BackendEnvironment> backendProviderObserveEnvironment;
            if (backendProvider != null) {
                backendProviderObserveEnvironment = backendProvider.observeEnvironment();
            } else {
                backendProviderObserveEnvironment = null;
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, backendProviderObserveEnvironment);
            BackendEnvironment environment = backendProviderObserveEnvironment != null ? backendProviderObserveEnvironment.getValue() : null;
            if (environment != null) {
                backendName = environment.getName();
            }
        }
        // Mask 72 is 64|8. safeUnbox turns a null isDebug into false. For example,
        // setIsDebug(null) gives debug false and debugVisibility 8 (View.GONE) for secondText, the
        // divider and sixthText, while true keeps 0 (VISIBLE).
        long debugFlags = flags & 72;
        if (debugFlags != 0) {
            boolean debug = ViewDataBinding.safeUnbox(isDebug);
            if (debugFlags != 0) {
                flags |= debug ? 256 : 128;
            }
            if (!debug) {
                debugVisibility = 8;
            }
        }
        // Mask 96 is 64|32: the version string is written into ninthText.
        long versionFlags = flags & 96;
        // Mask 80 is 64|16: the one click listener goes to seven text views, firstText and
        // thirdText through eighthText. A null listener removes it from all of them.
        if ((flags & 80) != 0) {
            this.firstText.setOnClickListener(onClickListener);
            this.thirdText.setOnClickListener(onClickListener);
            this.fourthText.setOnClickListener(onClickListener);
            this.fifthText.setOnClickListener(onClickListener);
            this.sixthText.setOnClickListener(onClickListener);
            this.seventhText.setOnClickListener(onClickListener);
            this.eighthText.setOnClickListener(onClickListener);
        }
        if ((flags & 69) != 0) {
            TextViewBindingAdapter.setText(this.secondText, backendName);
        }
        if ((flags & 72) != 0) {
            this.secondText.setVisibility(debugVisibility);
            this.divider.setVisibility(debugVisibility);
            this.sixthText.setVisibility(debugVisibility);
        }
        // Mask 66 is 64|2: only ninthText receives the long-click listener.
        if ((flags & 66) != 0) {
            this.ninthText.setOnLongClickListener(onLongClickListener);
        }
        if (versionFlags != 0) {
            TextViewBindingAdapter.setText(this.ninthText, versionText);
        }
    }

    static {
        // Filled once when the class loads, before any constructor hands the map to mapBindings.
        sViewsWithIds.put(ViewIds.aboutInfoContent, 11);
    }
}
