// Stand-in for the pre-AndroidX data-binding runtime (not served): the androidx stand-in's binding, with this package's observables and mapper.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    private static final CreateWeakListener CREATE_PROPERTY_LISTENER =
            (binding, localFieldId) -> new PropertyListener(binding, localFieldId).getListener();

    /** Included layouts are bound through this package's mapper. */
    private static final IncludeBinder INCLUDE_BINDER = DataBindingUtil::bind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, CREATE_PROPERTY_LISTENER);
    }

    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, new View[] {root}, numBindings, includes, viewsWithIds, INCLUDE_BINDER);
    }

    protected static Object[] mapBindings(Object bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, roots, numBindings, includes, viewsWithIds, INCLUDE_BINDER);
    }

    private static class PropertyListener extends Observable.OnPropertyChangedCallback
            implements ObservableReference<Observable> {
        private final WeakListener<Observable> listener;

        PropertyListener(androidx.databinding.ViewDataBinding binder, int localFieldId) {
            listener = new WeakListener<>(binder, localFieldId, this);
        }

        @Override
        public WeakListener<Observable> getListener() {
            return listener;
        }

        @Override
        public void addListener(Observable target) {
            target.addOnPropertyChangedCallback(this);
        }

        @Override
        public void removeListener(Observable target) {
            target.removeOnPropertyChangedCallback(this);
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            if (listener.getTarget() == sender) {
                listener.notifyChange(propertyId);
            }
        }
    }
}
