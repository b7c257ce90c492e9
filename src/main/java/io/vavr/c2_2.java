/*
 * Presents a held Function6 as a Function6 of its own. The six-argument apply passes the held
 * function and all six arguments to n2_2.J. Every other method, including the five shorter apply
 * overloads, passes this instance to an n2_2 helper instead. The held reference is fixed at
 * construction.
 */
package io.vavr;

import j$.util.function.Function;

import java.io.Serializable;

/**
 * A {@link Function6} that is backed by another {@link Function6}.
 */
public final class c2_2 implements Function6, Serializable {
    public final Function6 a;

    public c2_2(Function6 function) {
        this.a = function;
    }

    @Override
    public Function6 andThen(Function function) {
        return n2_2.a(this, function);
    }

    /**
     * The overloads taking one to five arguments return Function5 down to Function1, one fewer
     * parameter for each argument given: five arguments yield a Function1, and one yields a
     * Function5.
     */
    @Override
    public Function1 apply(Object o, Object o1, Object o2, Object o3, Object o4) {
        return n2_2.b(this, o, o1, o2, o3, o4);
    }

    @Override
    public Function2 apply(Object o, Object o1, Object o2, Object o3) {
        return n2_2.c(this, o, o1, o2, o3);
    }

    @Override
    public Function3 apply(Object o, Object o1, Object o2) {
        return n2_2.d(this, o, o1, o2);
    }

    @Override
    public Function4 apply(Object o, Object o1) {
        return n2_2.e(this, o, o1);
    }

    @Override
    public Function5 apply(Object o) {
        return n2_2.f(this, o);
    }

    @Override
    public final Object apply(Object o, Object o1, Object o2, Object o3, Object o4, Object o5) {
        // Only this method hands over the held function a instead of this.
        return n2_2.J(a, o, o1, o2, o3, o4, o5);
    }

    @Override
    public int arity() {
        return n2_2.g(this);
    }

    @Override
    public Function1 curried() {
        return n2_2.h(this);
    }

    @Override
    public boolean isMemoized() {
        return n2_2.i(this);
    }

    @Override
    public Function6 memoized() {
        return n2_2.j(this);
    }

    @Override
    public Function6 reversed() {
        return n2_2.k(this);
    }

    @Override
    public Function1 tupled() {
        return n2_2.l(this);
    }
}
