/*
 * Keeps a Function7 with six values given at construction and exposes them as a one-argument
 * Function1. apply_2 forwards the held function, the six values and its own argument to f3.S. The
 * rest of the methods pass this instance to Function1 helpers. Its fields and constructor match c3
 * exactly, and only the helper called from apply_2 differs.
 */
package io.vavr;

import j$.util.function.Function;
import j$.util.function.Predicate;

import java.io.Serializable;

/**
 * A {@link Function1} that holds a {@link Function7} together with six of its arguments.
 */
public final class d3 implements Function1, Serializable {
    /**
     * b to g take t1 to t6 in order, and apply_2 lists them in that same order.
     */
    public final Function7 a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;
    public final Object g;

    public d3(Function7 function, Object t1, Object t2, Object t3, Object t4, Object t5, Object t6) {
        this.a = function;
        this.b = t1;
        this.c = t2;
        this.d = t3;
        this.e = t4;
        this.f = t5;
        this.g = t6;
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
        // For values 10 to 60 stored at construction, apply_2(70) passes the function followed by
        // 10, 20, 30, 40, 50, 60, 70. The caller's value always comes last.
        return f3.S(a, b, c, d, e, f, g, o);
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
