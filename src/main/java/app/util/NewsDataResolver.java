package app.util;

import java.util.function.Function;

/**
 * A value that may be missing, with a map step that skips a missing value and an end that gives
 * null for it.
 */
public final class NewsDataResolver<T> {
    private static final NewsDataResolver<?> EMPTY = new NewsDataResolver<>(null);

    private final T value;

    private NewsDataResolver(T value) {
        this.value = value;
    }

    public static <T> NewsDataResolver<T> of(T value) {
        return ofNullable(value);
    }

    @SuppressWarnings("unchecked")
    public static <T> NewsDataResolver<T> ofNullable(T value) {
        return value == null ? (NewsDataResolver<T>) EMPTY : new NewsDataResolver<>(value);
    }

    /**
     * The mapper runs only on a present value; its null result counts as missing.
     */
    public <R> NewsDataResolver<R> map(Function<? super T, ? extends R> mapper) {
        return value == null ? ofNullable(null) : ofNullable(mapper.apply(value));
    }

    /**
     * Null when missing.
     */
    public T get() {
        return value;
    }

    public T orNull() {
        return value;
    }

    public T orElseNull() {
        return value;
    }
}
