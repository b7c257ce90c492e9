/*
 * Keeps a Function6 with one value given at construction and exposes them as a one-argument
 * Function1. apply_2 passes the held function, the stored value and its own argument to n2_2.C.
 * All other methods pass this instance to Function1 helpers. Both fields are final and set only by
 * the constructor.
 */
package io.vavr;

import j$.util.function.Function;
import j$.util.function.Predicate;

import java.io.Serializable;

/**
 * A partially applied function decorator.
 * <p>
 * This decorator holds a {@link Function6} together with one of its arguments.
 */
public final class f2_2 implements Function1, Serializable {
    public final Function6 a;
    public final Object b;

    public f2_2(Function6 function, Object t1) {
        this.a = function;
        // Stored as given, and a null value is kept because nothing here checks it.
        this.b = t1;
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
        // Built with (f, 1), apply_2(2) hands n2_2.C the values f, 1, 2. The stored value b always
        // precedes the call's argument.
        return n2_2.C(a, b, o);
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
