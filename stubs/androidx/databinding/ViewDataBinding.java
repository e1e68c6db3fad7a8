// Stand-in for the data-binding runtime (not served): maps a layout's tagged views, observes the bound fields and runs pending rebinds.
package androidx.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.Choreographer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.viewbinding.ViewBinding;

import java.lang.ref.WeakReference;

public abstract class ViewDataBinding extends BaseObservable implements ViewBinding {
    private static final String BINDING_TAG_PREFIX = "binding_";
    /** The view tag key under which a root view holds its binding. */
    static final int BINDING_KEY = com.quadaro.meistertask.R.id.dataBinding;

    private static final CreateWeakListener CREATE_PROPERTY_LISTENER =
            (binding, localFieldId) -> new PropertyListener(binding, localFieldId).getListener();
    private static final CreateWeakListener CREATE_LIVE_DATA_LISTENER =
            (binding, localFieldId) -> new LiveDataListener(binding, localFieldId).getListener();

    private static final View.OnAttachStateChangeListener REBIND_ON_ATTACH = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
            v.removeOnAttachStateChangeListener(this);
            ViewDataBinding binding = getBinding(v);
            if (binding != null) {
                binding.rebindRunnable.run();
            }
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
        }
    };

    private final View root;
    private final WeakListener<?>[] localFieldObservers;
    private boolean pendingRebind;
    private boolean isExecutingPendingBindings;
    private ViewDataBinding containingBinding;
    private LifecycleOwner lifecycleOwner;
    private OnStartListener onStartListener;
    private final Choreographer choreographer;
    private final Choreographer.FrameCallback frameCallback;
    private final Handler uiHandler;

    private final Runnable rebindRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ViewDataBinding.this) {
                pendingRebind = false;
            }
            if (!root.isAttachedToWindow()) {
                // Bound once the root is attached, so no work is done for a detached view.
                root.removeOnAttachStateChangeListener(REBIND_ON_ATTACH);
                root.addOnAttachStateChangeListener(REBIND_ON_ATTACH);
                return;
            }
            executePendingBindings();
        }
    };

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
        this.localFieldObservers = new WeakListener<?>[localFieldCount];
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Pending bindings run in the next frame's callbacks, before that frame is drawn.
            choreographer = Choreographer.getInstance();
            frameCallback = frameTimeNanos -> rebindRunnable.run();
            uiHandler = null;
        } else {
            choreographer = null;
            frameCallback = null;
            uiHandler = new Handler(Looper.getMainLooper());
        }
    }

    protected void setRootTag(View view) {
        view.setTag(BINDING_KEY, this);
    }

    protected void setRootTag(View[] views) {
        for (View view : views) {
            view.setTag(BINDING_KEY, this);
        }
    }

    protected static ViewDataBinding getBinding(View view) {
        return view == null ? null : (ViewDataBinding) view.getTag(BINDING_KEY);
    }

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    public abstract boolean setVariable(int variableId, Object value);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    @Override
    public View getRoot() {
        return root;
    }

    /** The owner whose lifecycle gates rebinding and with which LiveData and flows are observed. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (this.lifecycleOwner == lifecycleOwner) {
            return;
        }
        if (this.lifecycleOwner != null) {
            this.lifecycleOwner.getLifecycle().removeObserver(onStartListener);
        }
        this.lifecycleOwner = lifecycleOwner;
        if (lifecycleOwner != null) {
            if (onStartListener == null) {
                onStartListener = new OnStartListener(this);
            }
            lifecycleOwner.getLifecycle().addObserver(onStartListener);
        }
        for (WeakListener<?> listener : localFieldObservers) {
            if (listener != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    /** Schedules executePendingBindings for the next frame (the outermost binding does it for included ones). */
    protected void requestRebind() {
        if (containingBinding != null) {
            containingBinding.requestRebind();
            return;
        }
        LifecycleOwner owner = this.lifecycleOwner;
        if (owner != null && !owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            // Runs once the owner starts.
            return;
        }
        synchronized (this) {
            if (pendingRebind) {
                return;
            }
            pendingRebind = true;
        }
        if (choreographer != null) {
            choreographer.postFrameCallback(frameCallback);
        } else {
            uiHandler.post(rebindRunnable);
        }
    }

    /** Writes every changed value to the views now. */
    public void executePendingBindings() {
        if (containingBinding == null) {
            executeBindingsInternal();
        } else {
            containingBinding.executePendingBindings();
        }
    }

    private void executeBindingsInternal() {
        if (isExecutingPendingBindings) {
            requestRebind();
            return;
        }
        if (!hasPendingBindings()) {
            return;
        }
        isExecutingPendingBindings = true;
        try {
            executeBindings();
        } finally {
            isExecutingPendingBindings = false;
        }
    }

    /** Runs the pending bindings of an included layout's binding. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.executeBindingsInternal();
    }

    /** Marks an included layout's binding as part of this one: its rebinds go through this binding. */
    protected void setContainedBinding(ViewDataBinding included) {
        if (included != null) {
            included.containingBinding = this;
        }
    }

    /** Stops observing every registered field. */
    public void unbind() {
        for (WeakListener<?> listener : localFieldObservers) {
            if (listener != null) {
                listener.unregister();
            }
        }
    }

    void handleFieldChange(int localFieldId, Object object, int fieldId) {
        if (registeringLiveData) {
            // A LiveData hands its value to a new observer at once; the binding reads it right after.
            return;
        }
        if (onFieldChange(localFieldId, object, fieldId)) {
            requestRebind();
        }
    }

    private boolean registeringLiveData;

    protected boolean updateRegistration(int localFieldId, Observable observable) {
        return updateRegistration(localFieldId, observable, CREATE_PROPERTY_LISTENER);
    }

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        registeringLiveData = true;
        try {
            return updateRegistration(localFieldId, observable, CREATE_LIVE_DATA_LISTENER);
        } finally {
            registeringLiveData = false;
        }
    }

    /**
     * Observes {@code observable} in slot {@code localFieldId}, dropping what the slot observed before.
     * Returns whether the observed object changed.
     */
    protected boolean updateRegistration(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        if (observable == null) {
            return unregisterFrom(localFieldId);
        }
        WeakListener<?> listener = localFieldObservers[localFieldId];
        if (listener == null) {
            registerTo(localFieldId, observable, listenerCreator);
            return true;
        }
        if (listener.getTarget() == observable) {
            return false;
        }
        unregisterFrom(localFieldId);
        registerTo(localFieldId, observable, listenerCreator);
        return true;
    }

    protected boolean unregisterFrom(int localFieldId) {
        WeakListener<?> listener = localFieldObservers[localFieldId];
        return listener != null && listener.unregister();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void registerTo(int localFieldId, Object observable, CreateWeakListener listenerCreator) {
        if (observable == null) {
            return;
        }
        WeakListener listener = localFieldObservers[localFieldId];
        if (listener == null) {
            listener = listenerCreator.create(this, localFieldId);
            localFieldObservers[localFieldId] = listener;
            if (lifecycleOwner != null) {
                listener.setLifecycleOwner(lifecycleOwner);
            }
        }
        listener.setTarget(observable);
    }

    protected static <T extends ViewDataBinding> T bind(Object bindingComponent, View view, int layoutId) {
        return DataBindingUtil.bind((DataBindingComponent) bindingComponent, view, layoutId);
    }

    protected static <T extends ViewDataBinding> T inflateInternal(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent,
                (DataBindingComponent) bindingComponent);
    }

    /** The views of a layout by binding index: tags "layout/..._0" (root), "binding_N", and the ids in {@code viewsWithIds}. */
    protected static Object[] mapBindings(Object bindingComponent, View root, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, new View[] {root}, numBindings, includes, viewsWithIds, INCLUDE_BINDER);
    }

    protected static Object[] mapBindings(Object bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds) {
        return mapBindings(bindingComponent, roots, numBindings, includes, viewsWithIds, INCLUDE_BINDER);
    }

    /** Binds the root of an included layout. */
    protected interface IncludeBinder {
        Object bind(Object bindingComponent, View includedRoot, int layoutId);
    }

    private static final IncludeBinder INCLUDE_BINDER = (component, includedRoot, layoutId) ->
            DataBindingUtil.bind((DataBindingComponent) component, includedRoot, layoutId);

    protected static Object[] mapBindings(Object bindingComponent, View[] roots, int numBindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, IncludeBinder includeBinder) {
        Object[] bindings = new Object[numBindings];
        for (View root : roots) {
            mapBindings(bindingComponent, root, bindings, includes, viewsWithIds, includeBinder, true);
        }
        return bindings;
    }

    private static void mapBindings(Object bindingComponent, View view, Object[] bindings,
            IncludedLayouts includes, SparseIntArray viewsWithIds, IncludeBinder includeBinder, boolean isRoot) {
        if (getBinding(view) != null) {
            // Bound already, by an enclosing layout's include.
            return;
        }
        Object objTag = view.getTag();
        String tag = objTag instanceof String ? (String) objTag : null;
        boolean isBound = false;
        int indexInIncludes = -1;
        if (isRoot && tag != null && tag.startsWith("layout")) {
            int underscore = tag.lastIndexOf('_');
            if (underscore > 0 && isNumeric(tag, underscore + 1)) {
                int index = Integer.parseInt(tag.substring(underscore + 1));
                if (bindings[index] == null) {
                    bindings[index] = view;
                }
                indexInIncludes = includes == null ? -1 : index;
                isBound = true;
            }
        } else if (tag != null && tag.startsWith(BINDING_TAG_PREFIX)
                && isNumeric(tag, BINDING_TAG_PREFIX.length())) {
            int index = Integer.parseInt(tag.substring(BINDING_TAG_PREFIX.length()));
            if (bindings[index] == null) {
                bindings[index] = view;
            }
            indexInIncludes = includes == null ? -1 : index;
            isBound = true;
        }
        if (!isBound && viewsWithIds != null) {
            int id = view.getId();
            if (id > 0) {
                int index = viewsWithIds.get(id, -1);
                if (index >= 0 && bindings[index] == null) {
                    bindings[index] = view;
                }
            }
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) view;
        int count = group.getChildCount();
        // A layout included twice fills its entries in order.
        int minInclude = 0;
        for (int i = 0; i < count; i++) {
            View child = group.getChildAt(i);
            boolean isInclude = false;
            if (indexInIncludes >= 0 && includes.layouts[indexInIncludes] != null
                    && child.getTag() instanceof String) {
                String childTag = (String) child.getTag();
                int slash = childTag.indexOf('/');
                int underscore = childTag.lastIndexOf('_');
                if (childTag.startsWith("layout/") && underscore > slash && isNumeric(childTag, underscore + 1)) {
                    String layoutName = childTag.substring(slash + 1, underscore);
                    String[] names = includes.layouts[indexInIncludes];
                    for (int k = minInclude; k < names.length; k++) {
                        if (layoutName.equals(names[k])) {
                            int index = includes.indexes[indexInIncludes][k];
                            int layoutId = includes.layoutIds[indexInIncludes][k];
                            bindings[index] = includeBinder.bind(bindingComponent, child, layoutId);
                            isInclude = true;
                            minInclude = k + 1;
                            break;
                        }
                    }
                }
            }
            if (!isInclude) {
                mapBindings(bindingComponent, child, bindings, includes, viewsWithIds, includeBinder, false);
            }
        }
    }

    private static boolean isNumeric(String s, int start) {
        if (start >= s.length()) {
            return false;
        }
        for (int i = start; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    protected static ColorStateList getColorStateListFromResource(View view, int resourceId) {
        return view.getContext().getColorStateList(resourceId);
    }

    protected static Drawable getDrawableFromResource(View view, int resourceId) {
        return view.getContext().getDrawable(resourceId);
    }

    /** The int an edited text stands for, or {@code fallback} when it is no number. */
    protected static int parse(String str, int fallback) {
        try {
            return Integer.parseInt(str);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    protected static long safeUnbox(Long boxed) {
        return boxed == null ? 0L : boxed;
    }

    protected static float safeUnbox(Float boxed) {
        return boxed == null ? 0f : boxed;
    }

    protected static double safeUnbox(Double boxed) {
        return boxed == null ? 0d : boxed;
    }

    protected static char safeUnbox(Character boxed) {
        return boxed == null ? '\u0000' : boxed;
    }

    /** The layouts included under each binding index: their names, binding indexes and layout ids. */
    public static class IncludedLayouts {
        public final String[][] layouts;
        public final int[][] indexes;
        public final int[][] layoutIds;

        public IncludedLayouts(int bindingCount) {
            layouts = new String[bindingCount][];
            indexes = new int[bindingCount][];
            layoutIds = new int[bindingCount][];
        }

        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            this.layouts[index] = layouts;
            this.indexes[index] = indexes;
            this.layoutIds[index] = layoutIds;
        }
    }

    /** Makes the listener that observes one kind of observable for a binding slot. */
    protected interface CreateWeakListener {
        WeakListener<?> create(ViewDataBinding viewDataBinding, int localFieldId);
    }

    /** How one kind of observable is observed. */
    protected interface ObservableReference<T> {
        WeakListener<T> getListener();

        void addListener(T target);

        void removeListener(T target);

        void setLifecycleOwner(LifecycleOwner lifecycleOwner);
    }

    /** A binding slot's observation; it holds the binding weakly so an observable does not keep it alive. */
    protected static class WeakListener<T> extends WeakReference<ViewDataBinding> {
        private final ObservableReference<T> observable;
        protected final int localFieldId;
        private T target;

        public WeakListener(ViewDataBinding binder, int localFieldId, ObservableReference<T> observable) {
            super(binder);
            this.localFieldId = localFieldId;
            this.observable = observable;
        }

        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            observable.setLifecycleOwner(lifecycleOwner);
        }

        public void setTarget(T object) {
            unregister();
            target = object;
            if (target != null) {
                observable.addListener(target);
            }
        }

        public boolean unregister() {
            boolean registered = false;
            if (target != null) {
                observable.removeListener(target);
                registered = true;
            }
            target = null;
            return registered;
        }

        public T getTarget() {
            return target;
        }

        /** The binding, or null (and no more observing) once it is gone. */
        protected ViewDataBinding getBinder() {
            ViewDataBinding binder = get();
            if (binder == null) {
                unregister();
            }
            return binder;
        }

        /** Tells the binding that its observed object changed. */
        public void notifyChange(int fieldId) {
            ViewDataBinding binder = getBinder();
            if (binder != null) {
                binder.handleFieldChange(localFieldId, target, fieldId);
            }
        }
    }

    private static class PropertyListener extends Observable.OnPropertyChangedCallback
            implements ObservableReference<Observable> {
        private final WeakListener<Observable> listener;

        PropertyListener(ViewDataBinding binder, int localFieldId) {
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

    private static class LiveDataListener implements Observer<Object>, ObservableReference<LiveData<?>> {
        private final WeakListener<LiveData<?>> listener;
        private WeakReference<LifecycleOwner> owner;

        LiveDataListener(ViewDataBinding binder, int localFieldId) {
            listener = new WeakListener<>(binder, localFieldId, this);
        }

        @Override
        public WeakListener<LiveData<?>> getListener() {
            return listener;
        }

        @Override
        public void addListener(LiveData<?> target) {
            LifecycleOwner lifecycleOwner = owner == null ? null : owner.get();
            if (lifecycleOwner != null) {
                target.observe(lifecycleOwner, this);
            }
        }

        @Override
        public void removeListener(LiveData<?> target) {
            target.removeObserver(this);
        }

        @Override
        public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
            LiveData<?> target = listener.getTarget();
            if (target != null) {
                target.removeObserver(this);
                if (lifecycleOwner != null) {
                    target.observe(lifecycleOwner, this);
                }
            }
            owner = lifecycleOwner == null ? null : new WeakReference<>(lifecycleOwner);
        }

        @Override
        public void onChanged(Object value) {
            listener.notifyChange(0);
        }
    }

    /** Runs the bindings held back while the lifecycle owner was not started. */
    private static class OnStartListener implements DefaultLifecycleObserver {
        private final WeakReference<ViewDataBinding> binding;

        OnStartListener(ViewDataBinding binding) {
            this.binding = new WeakReference<>(binding);
        }

        @Override
        public void onStart(LifecycleOwner owner) {
            ViewDataBinding dataBinding = binding.get();
            if (dataBinding != null) {
                dataBinding.executePendingBindings();
            }
        }
    }
}
