/*
 * Pairs a Function1 with a plain Function and exposes the pair as a Function1. apply_2 sends both
 * held functions and the argument to Function1.r. Other methods pass this instance to Function1
 * helpers. Both references are fixed at construction.
 */
package io.vavr;

import j$.util.function.Function;
import j$.util.function.Predicate;

import java.io.Serializable;

/**
 * Combines a {@link Function1} with a {@link Function}.
 */
public final class f0_2 implements Function1, Serializable {
    public final Function1 a;
    public final Function b;

    public f0_2(Function1 function, Function next) {
        this.a = function;
        this.b = next;
    }

    /**
     * andThen and andThen_2 take the same argument and differ in declared return type only.
     */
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
        // Field order is kept: a, then b, then the argument o. The class has the same shape as
        // e0_2, which calls Function1.q here instead.
        return Function1.r(a, b, o);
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
