// Stand-in for the pre-AndroidX data-binding runtime (not served): inflates binding layouts and binds views through the app's mapper.
package android.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DataBindingUtil {
    /**
     * The app's generated mappers of this package (DataBinderMapperImpl, or the older DataBinderMapper).
     * They compile with the app, after this runtime, so they are found by name.
     */
    private static final String[] MAPPERS = {"android.databinding.DataBinderMapperImpl", "android.databinding.DataBinderMapper"};
    private static Object sMapper;
    private static Object sDefaultComponent;

    private DataBindingUtil() {
    }

    /** The app's DataBindingComponent set as default (null when none). */
    @SuppressWarnings("unchecked")
    public static <C> C getDefaultComponent() {
        return (C) sDefaultComponent;
    }

    public static void setDefaultComponent(Object bindingComponent) {
        sDefaultComponent = bindingComponent;
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, layoutId, parent, attachToParent, sDefaultComponent);
    }

    /** Inflates {@code layoutId} and returns its binding (null when the layout has none). */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
            boolean attachToParent, Object bindingComponent) {
        boolean useChildren = parent != null && attachToParent;
        int startChildren = useChildren ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attachToParent);
        if (useChildren) {
            return bindToAddedViews(bindingComponent, parent, startChildren, layoutId);
        }
        return bind(bindingComponent, view, layoutId);
    }

    public static <T extends ViewDataBinding> T bind(View root) {
        return bind(root, sDefaultComponent);
    }

    /** The binding of an inflated layout root, made from its "layout/..." tag when it has none yet. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root, Object bindingComponent) {
        T binding = getBinding(root);
        if (binding != null) {
            return binding;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            throw new IllegalArgumentException("View is not a binding layout");
        }
        int layoutId = (Integer) callMapper("getLayoutId", tag);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return bind(bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View root, int layoutId) {
        return (T) callMapper("getDataBinder", bindingComponent, root, layoutId);
    }

    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(Object bindingComponent, View[] roots, int layoutId) {
        return (T) callMapper("getDataBinder", bindingComponent, roots, layoutId);
    }

    private static <T extends ViewDataBinding> T bindToAddedViews(Object component, ViewGroup parent,
            int startChildren, int layoutId) {
        int endChildren = parent.getChildCount();
        int childrenAdded = endChildren - startChildren;
        if (childrenAdded == 1) {
            return bind(component, parent.getChildAt(endChildren - 1), layoutId);
        }
        View[] children = new View[childrenAdded];
        for (int i = 0; i < childrenAdded; i++) {
            children[i] = parent.getChildAt(i + startChildren);
        }
        return bind(component, children, layoutId);
    }

    /** The binding whose root is {@code view}, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T getBinding(View view) {
        Object binding = view.getTag(com.quadaro.meistertask.R.id.dataBinding);
        return binding instanceof ViewDataBinding ? (T) binding : null;
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        return setContentView(activity, layoutId, sDefaultComponent);
    }

    /** Sets the activity's content to {@code layoutId} and returns its binding. */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId,
            Object bindingComponent) {
        activity.setContentView(layoutId);
        ViewGroup contentView = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindToAddedViews(bindingComponent, contentView, 0, layoutId);
    }

    /** Calls the mapper method {@code name} whose last parameter types fit {@code args}. */
    private static Object callMapper(String name, Object... args) {
        Object mapper = mapper();
        if (mapper == null) {
            // When neither mapper class can be built, this stub gives null bindings and layout id
            // 0, so bind(View) throws for every tag. The Android data-binding library constructs
            // its generated mapper directly and has no such fallback.
            return name.equals("getLayoutId") ? 0 : null;
        }
        for (Class<?> type = mapper.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.getName().equals(name) && fits(method.getParameterTypes(), args)) {
                    try {
                        method.setAccessible(true);
                        return method.invoke(mapper, args);
                    } catch (InvocationTargetException e) {
                        Throwable cause = e.getCause();
                        throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        return name.equals("getLayoutId") ? 0 : null;
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i] == int.class ? Integer.class : types[i];
            if (args[i] != null && !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    /**
     * Unlike the library, the mapper is created lazily on first use through reflection, trying
     * DataBinderMapperImpl first and then DataBinderMapper.
     */
    private static synchronized Object mapper() {
        if (sMapper == null) {
            for (String name : MAPPERS) {
                try {
                    java.lang.reflect.Constructor<?> constructor = Class.forName(name).getDeclaredConstructor();
                    constructor.setAccessible(true);
                    sMapper = constructor.newInstance();
                    break;
                } catch (ReflectiveOperationException | LinkageError notBuilt) {
                    // not part of this build yet
                }
            }
        }
        return sMapper;
    }
}
