/*
 * Keeps a Function4 with three values given at construction and exposes them as a one-argument
 * Function1. apply_2 forwards the held function, the three stored values and the call's argument
 * to j1_2.x. All other methods pass this instance to Function1 helpers. Its fields and constructor
 * match e1_2, and it differs only in the helper apply_2 calls.
 */
package io.vavr;

import j$.util.function.Function;
import j$.util.function.Predicate;

import java.io.Serializable;

/**
 * A partially applied function decorator.
 * <p>
 * This decorator holds a {@link Function4} together with three of its arguments.
 */
public final class d1_2 implements Function1, Serializable {
    public final Function4 a;
    public final Object b;
    public final Object c;
    public final Object d;

    /**
     * Arguments are stored as given, without null checks or copies, and stay fixed for the life of
     * the instance.
     */
    public d1_2(Function4 function, Object t1, Object t2, Object t3) {
        this.a = function;
        this.b = t1;
        this.c = t2;
        this.d = t3;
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
        // The order is fixed: built with (f, 1, 2, 3), apply_2(4) hands j1_2.x the values f, 1, 2,
        // 3, 4.
        return j1_2.x(a, b, c, d, o);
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
