/*
 * Memoizes a Provider so that get returns one instance for its lifetime, using double-checked
 * locking. The volatile instance field is read without a lock, then checked again under the lock
 * before the delegate is called. After the value is stored, the delegate is released. The provider
 * and lazy factories avoid wrapping an object twice.
 */
package unnamed;

import dagger.Lazy;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DoubleCheck<T> implements Lazy<T>, Provider<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        Preconditions.checkNotNull(delegate);
        // A delegate that is already a DoubleCheck is returned as is, so its value is not memoized
        // a second time.
        return delegate instanceof DoubleCheck ? delegate : new DoubleCheck(delegate);
    }

    public static <P extends Provider<T>, T> Lazy<T> lazy(P provider) {
        // Any Lazy is returned unchanged and is not wrapped.
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        Preconditions.checkNotNull(provider);
        return new DoubleCheck(provider);
    }

    public DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    @Override
    public final T get() {
        Object currentInstance = this.instance;
        if (currentInstance == UNINITIALIZED) {
            synchronized (this) {
                currentInstance = this.instance;
                if (currentInstance == UNINITIALIZED) {
                    currentInstance = this.provider.get();
                    // The delegate's get can re-enter this method through a circular dependency
                    // and store a value first. If that value differs from the one just produced,
                    // the scoping rule is broken and an exception is thrown.
                    Object previousInstance = this.instance;
                    if (previousInstance != UNINITIALIZED && previousInstance != currentInstance) {
                        throw new IllegalStateException("Scoped provider was invoked recursively returning different results: "
                                + previousInstance + " & " + currentInstance + ". This is likely due to a circular dependency.");
                    }
                    this.instance = currentInstance;
                    // Dropping the provider lets the delegate be collected. Later calls never use
                    // it because instance is no longer UNINITIALIZED.
                    this.provider = null;
                }
            }
        }
        return (T) currentInstance;
    }
}
