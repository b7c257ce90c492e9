/*
 * Keeps a Function4 with two values given at construction and exposes them as a one-argument
 * Function1. apply_2 forwards the held function, the two stored values and the call's own argument
 * to a static helper on j1_2. The other methods pass this instance to Function1 helpers. The
 * stored values stay the same for every call.
 */
package io.vavr;

import j$.util.function.Function;
import j$.util.function.Predicate;

import java.io.Serializable;

/**
 * A partially applied function decorator.
 * <p>
 * This decorator holds a {@link Function4} together with two of its arguments.
 */
public final class c1_2 implements Function1, Serializable {
    public final Function4 a;
    public final Object b;
    public final Object c;

    public c1_2(Function4 function, Object t1, Object t2) {
        // The values are stored as given, not copied, and a null is kept as null because nothing
        // here checks it.
        this.a = function;
        this.b = t1;
        this.c = t2;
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
        // Values go in stored order, then the new argument: built as new c1_2(f, "x", "y"),
        // apply_2("z") hands the helper f, "x", "y", "z".
        return j1_2.B(a, b, c, o);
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
