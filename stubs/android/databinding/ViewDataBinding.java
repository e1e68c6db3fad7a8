// Stand-in for the pre-AndroidX data-binding runtime (not served): the androidx stand-in's binding, with this package's observables and mapper.
package android.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

/**
 * Unlike the pre-AndroidX library, where this class extends that library's BaseObservable and
 * carries the whole binding runtime, this stub extends the androidx ViewDataBinding and inherits
 * its scheduling, tag mapping and weak-listener machinery. It only adds registration overloads for
 * this package's Observable and ObservableList, whose callbacks report a list change as property
 * id 0, and mapBindings overloads that bind included layouts through this package's
 * DataBindingUtil.
 */
public abstract class ViewDataBinding extends androidx.databinding.ViewDataBinding {
    private static final CreateWeakListener CREATE_PROPERTY_LISTENER =
            (binding, localFieldId) -> new PropertyListener(binding, localFieldId).getListener();

    private static final CreateWeakListener CREATE_LIST_LISTENER =
            (binding, localFieldId) -> new ListListener(binding, localFieldId).getListener();

    /** Included layouts are bound through this package's mapper. */
    private static final IncludeBinder INCLUDE_BINDER = DataBindingUtil::bind;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, CREATE_PROPERTY_LISTENER);
    }

    protected boolean updateRegistration(int localFieldId, ObservableList observable) {
        return updateRegistration(localFieldId, observable, CREATE_LIST_LISTENER);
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

    /** Observes a list: any change to its items counts as a change of the whole field. */
    private static class ListListener extends ObservableList.OnListChangedCallback<ObservableList>
            implements ObservableReference<ObservableList> {
        private final WeakListener<ObservableList> listener;

        ListListener(androidx.databinding.ViewDataBinding binder, int localFieldId) {
            listener = new WeakListener<>(binder, localFieldId, this);
        }

        @Override
        public WeakListener<ObservableList> getListener() {
            return listener;
        }

        @Override
        public void addListener(ObservableList target) {
            target.addOnListChangedCallback(this);
        }

        @Override
        public void removeListener(ObservableList target) {
            target.removeOnListChangedCallback(this);
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        }

        @Override
        public void onChanged(ObservableList sender) {
            if (listener.getTarget() == sender) {
                listener.notifyChange(0);
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            onChanged(sender);
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            onChanged(sender);
        }
    }
}
