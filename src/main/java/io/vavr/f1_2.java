/*
 * Keeps a Function4 with two values given at construction and exposes them as a Function2. The
 * two-argument apply passes the held function, both stored values and both call arguments to
 * j1_2.C. The other methods pass this instance to n0_2 helpers.
 */
package io.vavr;

import j$.util.function.BiFunction;
import j$.util.function.Function;

import java.io.Serializable;

/**
 * A partially applied function decorator.
 * <p>
 * This decorator holds a {@link Function4} together with two of its arguments.
 */
public final class f1_2 implements Function2, Serializable {
    public final Function4 a;
    public final Object b;
    public final Object c;

    public f1_2(Function4 function, Object t1, Object t2) {
        this.a = function;
        this.b = t1;
        this.c = t2;
    }

    @Override
    public Function2 andThen_2(Function function) {
        return n0_2.a(this, function);
    }

    @Override
    public BiFunction andThen(Function function) {
        return n0_2.b(this, function);
    }

    /**
     * Given one argument, this returns a Function1 rather than a value.
     */
    @Override
    public Function1 apply(Object o) {
        return n0_2.c(this, o);
    }

    @Override
    public final Object apply(Object o, Object o1) {
        // Built with (f, "x", "y"), apply("z", "w") gives the helper f, "x", "y", "z", "w".
        return j1_2.C(a, b, c, o, o1);
    }

    @Override
    public int arity() {
        return n0_2.d(this);
    }

    @Override
    public Function1 curried() {
        return n0_2.e(this);
    }

    @Override
    public boolean isMemoized() {
        return n0_2.f(this);
    }

    @Override
    public Function2 memoized() {
        return n0_2.g(this);
    }

    @Override
    public Function2 reversed() {
        return n0_2.h(this);
    }

    @Override
    public Function1 tupled() {
        return n0_2.i(this);
    }
}
