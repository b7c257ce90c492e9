/*
 * Serializable zero-argument checked supplier that keeps a function and a Throwable together for
 * later use.
 */
package io.vavr.control;

import io.vavr.CheckedFunction0;

import j$.util.function.Function;

import java.io.Serializable;

public final class f_2 implements CheckedFunction0, Serializable {

    public final Function a;
    public final Throwable b;

    public f_2(Function recoveryFunction, Throwable cause) {
        this.a = recoveryFunction;
        this.b = cause;
    }

    @Override
    public Object apply() {
        // Both fields go to n_2.r1 in field order, function first.
        return n_2.r1(a, b);
    }
}
