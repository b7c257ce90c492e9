/*
 * A generic callback that takes a single value of type T.
 */
package callback;

public interface ListConsumer<T> {
    void accept(T t);
}
