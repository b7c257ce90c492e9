/*
 * Wraps a checked one-argument function together with a map keyed by one-element tuples, and
 * answers apply by handing the wrapped function, that map and the argument to
 * CheckedFunctions.applyMemoized. Each other method passes this instance to the matching
 * CheckedFunctions helper, so composing, currying and converting follow that helper's rules.
 */
package io.vavr;

import j$.util.function.Function;

import java.io.Serializable;
import java.util.Map;

/**
 * INTERNAL: Represents a checked function with one argument whose results are memoized into a Map.
 */
public final class MemoizedCheckedFunction1<T1, R> implements CheckedFunction1<T1, R>, MemoizedMarker, Serializable {

    public final CheckedFunction1<T1, R> function;
    /**
     * The constructor stores the given map itself rather than a copy, so entries added here are
     * shared with whoever supplied it.
     */
    public final Map<Tuple1<T1>, R> cache;

    @SuppressWarnings("unchecked")
    public MemoizedCheckedFunction1(CheckedFunction1<? super T1, ? extends R> function, Map<? extends Tuple1<T1>, ? extends R> cache) {
        // These casts are erased at run time, so mismatched key or value types are not rejected
        // here.
        this.function = (CheckedFunction1<T1, R>) function;
        this.cache = (Map<Tuple1<T1>, R>) cache;
    }

    @Override
    public CheckedFunction1 andThen(CheckedFunction1 after) {
        return CheckedFunctions.andThen(this, after);
    }

    @Override
    public final R apply(T1 t1) throws Throwable {
        // The wrapped function is passed instead of this, so the helper has no route back into
        // this apply.
        return CheckedFunctions.applyMemoized(function, cache, t1);
    }

    @Override
    public int arity() {
        return CheckedFunctions.arity(this);
    }

    @Override
    public CheckedFunction1 compose(CheckedFunction1 before) {
        return CheckedFunctions.compose(this, before);
    }

    @Override
    public CheckedFunction1 curried() {
        return CheckedFunctions.curried(this);
    }

    @Override
    public boolean isMemoized() {
        return CheckedFunctions.isMemoized(this);
    }

    @Override
    public CheckedFunction1 memoized() {
        return CheckedFunctions.memoized(this);
    }

    @Override
    public Function1 recover(Function recovery) {
        return CheckedFunctions.recover(this, recovery);
    }

    @Override
    public CheckedFunction1 reversed() {
        return CheckedFunctions.reversed(this);
    }

    @Override
    public CheckedFunction1 tupled() {
        return CheckedFunctions.tupled(this);
    }

    @Override
    public Function1 unchecked() {
        return CheckedFunctions.unchecked(this);
    }
}
