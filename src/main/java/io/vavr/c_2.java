package io.vavr;

/**
 * Represents an operation that accepts a single input argument and returns no
 * result. It may throw any {@link Throwable}.
 * <p>
 * This is a functional interface whose functional method is
 * {@link #accept(Object)}.
 *
 * @param <T> the type of the input to the operation
 */
@FunctionalInterface
public interface c_2<T> {
    /**
     * Performs this operation on the given argument.
     *
     * @param t the input argument
     * @throws Throwable if an error occurs.
     */
    void accept(T t) throws Throwable;
}
