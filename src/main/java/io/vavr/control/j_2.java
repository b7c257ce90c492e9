/*
 * Wraps a Function as a serializable CheckedFunction1 whose result must be a Throwable.
 */
package io.vavr.control;

import io.vavr.CheckedFunction1;

import j$.util.function.Function;

import java.io.Serializable;

public final class j_2 implements CheckedFunction1, Serializable {

    public final Function a;

    public j_2(Function function) {
        this.a = function;
    }

    @Override
    public Object apply(Object value) {
        // A non-Throwable result fails the cast with ClassCastException, while null is returned as
        // is.
        return (Throwable) a.apply(value);
    }
}
