package di.internal;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T> {
    /**
     * Sentinel that no factory result can equal, so a null result is cached like any other value.
     */
    private static final Object UNINITIALIZED = new Object();

    private volatile Provider<T> factory;
    private volatile Object value = UNINITIALIZED;

    private DoubleCheckProvider(Provider<T> factory) {
        this.factory = factory;
    }

    /**
     * Returns a {@link DoubleCheckProvider} wrapping the given provider.
     *
     * <p>The {@link javax.inject.Provider} implementation returned by this method is non-reentrant:
     * if the same thread makes a dependency cycle between scoped providers that returns different
     * results, a {@link IllegalStateException} is thrown.
     *
     * @throws NullPointerException if {@code provider} is null
     */
    @SuppressWarnings("unchecked")
    public static <P extends Provider<T>, T> Provider<T> of(P delegate) {
        Preconditions.checkNotNull(delegate);
        // An existing DoubleCheckProvider is returned unchanged, so wrapping twice adds no second
        // lock or cache.
        return delegate instanceof DoubleCheckProvider ? delegate : new DoubleCheckProvider<T>(delegate);
    }

    /**
     * Returns {@code set}, failing if a recursive call already stored a different value.
     */
    public static Object checkNonReentrant(Object def, Object set) {
        if (def != UNINITIALIZED && def != set) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                    + "different results: " + def + " & " + set + ". This is likely due to a "
                    + "circular dependency.");
        }
        return set;
    }

    @SuppressWarnings("unchecked") // cast only happens when result comes from the factory
    @Override
    public T get() {
        Object result = value;
        if (result == UNINITIALIZED) {
            synchronized (this) {
                result = value;
                // Checked again under the lock, because another thread may have stored the value
                // between the first read and entering this block.
                if (result == UNINITIALIZED) {
                    result = factory.get();
                    // factory.get() may call get() again on this thread, since the lock is
                    // reentrant, and store a value first; checkNonReentrant keeps the result only
                    // if it is that same object.
                    value = checkNonReentrant(value, result);
                    /* Null out the reference to the provider. We are never going to need it again, so we
                     * can make it eligible for GC. */
                    factory = null;
                }
            }
        }
        return (T) result;
    }
}
