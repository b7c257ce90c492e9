/*
 * Holds a Lazy and presents it as a CheckedFunction0 that also implements the empty e4_2
 * interface. apply hands the Lazy to l_2.s. Every other method passes this instance to its own l_2
 * helper.
 */
package io.vavr;

import j$.util.function.Function;

import java.io.Serializable;

/**
 * A memoizing {@link CheckedFunction0} decorator backed by a {@link Lazy}.
 */
public final class e_2 implements CheckedFunction0, e4_2, Serializable {
    /**
     * The same Lazy object is held for the life of the instance, so every apply call hands over
     * that one object.
     */
    public final Lazy a;

    public e_2(Lazy lazy) {
        this.a = lazy;
    }

    @Override
    public CheckedFunction0 andThen(CheckedFunction1 function) {
        return l_2.a(this, function);
    }

    @Override
    public final Object apply() {
        return l_2.s(a);
    }

    @Override
    public int arity() {
        return l_2.b(this);
    }

    @Override
    public CheckedFunction0 curried() {
        return l_2.c(this);
    }

    @Override
    public boolean isMemoized() {
        return l_2.d(this);
    }

    @Override
    public CheckedFunction0 memoized() {
        return l_2.e(this);
    }

    /**
     * recover and unchecked both return a plain Function0, not a CheckedFunction0.
     */
    @Override
    public Function0 recover(Function function) {
        return l_2.f(this, function);
    }

    @Override
    public CheckedFunction0 reversed() {
        return l_2.g(this);
    }

    @Override
    public CheckedFunction1 tupled() {
        return l_2.h(this);
    }

    @Override
    public Function0 unchecked() {
        return l_2.i(this);
    }
}
