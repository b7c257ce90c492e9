/*
 * Adapts a plain Function into a serializable CheckedFunction1 by forwarding each argument.
 */
package io.vavr.control;

import io.vavr.CheckedFunction1;

import j$.util.function.Function;

import java.io.Serializable;

public final class h_2 implements CheckedFunction1, Serializable {

    public final Function a;

    public h_2(Function function) {
        this.a = function;
    }

    @Override
    public Object apply(Object value) {
        // The result and any unchecked exception pass through unchanged.
        return a.apply(value);
    }
}
