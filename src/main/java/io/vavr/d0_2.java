/*
 * Wraps a Function1 and exposes it as another Function1 whose argument is cast to Tuple1. apply_2
 * forwards the cast argument with the held function to Function1.s. The remaining methods pass
 * this instance to Function1 helpers.
 */
package io.vavr;

import j$.util.function.Function;
import j$.util.function.Predicate;

import java.io.Serializable;

/**
 * A {@link Function1} decorator whose argument is passed on as a {@link Tuple1}.
 */
public final class d0_2 implements Function1, Serializable {
    /**
     * Set once by the constructor. This is the function given to the helper, not this wrapper.
     */
    public final Function1 a;

    public d0_2(Function1 function) {
        this.a = function;
    }

    @Override
    public Function1 andThen(Function function) {
        return Function1.a(this, function);
    }

    @Override
    public Function andThen_2(Function function) {
        return Function1.b(this, function);
    }

    @Override
    public final Object apply_2(Object o) {
        // A non-null argument that is not a Tuple1 fails here with ClassCastException before the
        // helper runs. A null argument passes the cast and reaches the helper as null.
        return Function1.s(a, (Tuple1) o);
    }

    @Override
    public int arity() {
        return Function1.c(this);
    }

    @Override
    public Function1 compose(Function function) {
        return Function1.d(this, function);
    }

    @Override
    public Function compose_2(Function function) {
        return Function1.e(this, function);
    }

    @Override
    public Function1 curried() {
        return Function1.f(this);
    }

    @Override
    public boolean isMemoized() {
        return Function1.g(this);
    }

    @Override
    public Function1 memoized() {
        return Function1.h(this);
    }

    @Override
    public PartialFunction partial(Predicate predicate) {
        return Function1.i(this, predicate);
    }

    @Override
    public Function1 reversed() {
        return Function1.j(this);
    }

    @Override
    public Function1 tupled() {
        return Function1.k(this);
    }
}
