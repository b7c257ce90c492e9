/*
 * Presents a held Function6 as a one-argument Function1. apply_2 hands the held function and its
 * single argument to n2_2.N. All other methods pass this instance to Function1 helpers. The
 * reference is set once in the constructor.
 */
package io.vavr;

import j$.util.function.Function;
import j$.util.function.Predicate;

import java.io.Serializable;

/**
 * A {@link Function1} built on a {@link Function6}.
 */
public final class e2_2 implements Function1, Serializable {
    /**
     * Final and public, so other code can read it but cannot replace it after construction.
     */
    public final Function6 a;

    public e2_2(Function6 function) {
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
        // The input arrives as one object and is passed on unchanged, with no cast or check here.
        // d0_2, by contrast, casts to Tuple1.
        return n2_2.N(a, o);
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
