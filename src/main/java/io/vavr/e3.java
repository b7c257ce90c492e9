/*
 * Keeps a Function7 with five values given at construction and exposes them as a Function2. The
 * two-argument apply passes the held function, the five values and both call arguments to f3.U.
 * The one-argument apply and the other methods pass this instance to helpers on n0_2. The values
 * are kept in the order t1 to t5.
 */
package io.vavr;

import j$.util.function.BiFunction;
import j$.util.function.Function;

import java.io.Serializable;

/**
 * A partially applied function decorator.
 * <p>
 * This decorator holds a {@link Function7} together with five of its arguments.
 */
public final class e3 implements Function2, Serializable {
    public final Function7 a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;
    public final Object f;

    public e3(Function7 function, Object t1, Object t2, Object t3, Object t4, Object t5) {
        this.a = function;
        this.b = t1;
        this.c = t2;
        this.d = t3;
        this.e = t4;
        this.f = t5;
    }

    @Override
    public Function2 andThen_2(Function function) {
        return n0_2.a(this, function);
    }

    @Override
    public BiFunction andThen(Function function) {
        return n0_2.b(this, function);
    }

    @Override
    public Function1 apply(Object o) {
        // Given a single argument, this returns a Function1, one parameter short of this
        // Function2.
        return n0_2.c(this, o);
    }

    @Override
    public final Object apply(Object o, Object o1) {
        // Built with (f, 1, 2, 3, 4, 5), apply(6, 7) passes f, 1, 2, 3, 4, 5, 6, 7 in that order.
        return f3.U(a, b, c, d, e, f, o, o1);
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
