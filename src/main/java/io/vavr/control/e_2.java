/*
 * Serializable zero-argument checked supplier that holds a Try and a Function until apply runs.
 */
package io.vavr.control;

import io.vavr.CheckedFunction0;

import j$.util.function.Function;

import java.io.Serializable;

public final class e_2 implements CheckedFunction0, Serializable {

    public final Try a;
    public final Function b;

    public e_2(Try tryValue, Function function) {
        this.a = tryValue;
        this.b = function;
    }

    @Override
    public Object apply() {
        // Work is deferred, so nothing reaches n_2.s1 until apply is called.
        return n_2.s1(a, b);
    }
}
