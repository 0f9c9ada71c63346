package app.proxy;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import delegates.Delegate;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * A factory class for creating proxy instances backed by a given {@link InvocationHandler},
 * plus a handler that delegates method calls to a provided {@link Delegate} object.
 * This class uses Java's dynamic proxy mechanism to intercept method calls
 * made through an interface.
 */
public final class ProxyFactory {

    /**
     * Static factory method to create a proxy instance implementing the specified interface type.
     * Method calls on the proxy are passed to the given {@code invocationHandler}.
     *
     * @param interfaceType     The interface class that the proxy instance should implement.
     * @param invocationHandler The handler that receives the proxy's method calls.
     * @param <T>               The type of the interface.
     * @return A proxy instance of the interface type, or {@code null} if {@code invocationHandler} is null.
     */
    @Nullable
    public static <T> T createProxy(@NonNull Class<T> interfaceType, @Nullable InvocationHandler invocationHandler) {

        if (invocationHandler == null)
            return null;

        // The proxy class is defined in ProxyFactory's class loader. interfaceType must be an
        // interface visible from it, or this throws IllegalArgumentException.
        Object proxyInstance = java.lang.reflect.Proxy.newProxyInstance(
                ProxyFactory.class.getClassLoader(),
                new Class[]{interfaceType},
                invocationHandler
        );

        // Cannot fail, since the proxy implements exactly interfaceType.
        return interfaceType.cast(proxyInstance);
    }

    /**
     * An {@link InvocationHandler} implementation that acts as a delegate.
     * It redirects calls to methods of a proxy instance to an actual {@link Delegate} object.
     */
    public static final class DelegatingInvocationHandler implements InvocationHandler {
        // The actual object to which method calls will be delegated.
        public final Object delegate;

        /**
         * Constructs a new DelegatingInvocationHandler with the given target.
         *
         * @param delegate The {@link Delegate} object whose methods will be
         *                 invoked via reflection. Must not be null.
         */
        public DelegatingInvocationHandler(@NonNull Delegate delegate) {
            // Stored as Object. The Delegate type is only enforced here at construction.
            this.delegate = delegate;
        }

        /**
         * This method is called when a method is invoked on a proxy instance that this handler is assigned to.
         * It redirects the invocation to the {@code delegate} object.
         *
         * @param proxy  The proxy instance that the method was invoked on.
         * @param method The {@link Method} object corresponding to the invoked interface method.
         * @param args   An array of objects containing the arguments passed to the method call.
         *               If no arguments, this is null or an empty array.
         * @return The result of the method invocation on the {@code delegate} object.
         * @throws Throwable If the method invocation on the {@code delegate} throws an exception.
         */
        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            // The lookup runs again on every call. The declaring type is reloaded through the
            // delegate's loader, so names match even across loaders. The delegate must implement
            // that reloaded type, or invoke throws IllegalArgumentException unwrapped. Null args
            // for no-argument methods is accepted by Method.invoke.
            try {
                // Get the ClassLoader of the concrete delegate object's class.
                ClassLoader delegateClassLoader = delegate.getClass().getClassLoader();

                // Load the invoked method's declaring class through the delegate's ClassLoader.
                Class<?> delegateClass = Class.forName(
                        method.getDeclaringClass().getName(),
                        true,
                        delegateClassLoader
                );

                // Find the method with the same name and parameter types on that class.
                Method delegateMethod = delegateClass.getDeclaredMethod(
                        method.getName(),
                        method.getParameterTypes()
                );

                // Invoke the method on the delegate object with the provided arguments.
                return delegateMethod.invoke(delegate, args);

            } catch (InvocationTargetException e) {
                // Rethrows the delegate's own exception. A checked one the interface doesn't
                // declare surfaces from the proxy as UndeclaredThrowableException.
                throw e.getTargetException();
            } catch (ReflectiveOperationException e) {
                // Lookup failures such as a missing class or method become unchecked, so they pass
                // through the proxy unwrapped.
                throw new RuntimeException("Reflection failed for method " + method, e);
            }
        }
    }
}
