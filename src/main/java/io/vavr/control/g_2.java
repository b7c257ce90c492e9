/*
 * Serializable one-argument checked function that binds a Try, a w_2 and another CheckedFunction1,
 * taking its argument only at call time.
 */
package io.vavr.control;

import io.vavr.CheckedFunction1;
import io.vavr.w_2;

import java.io.Serializable;

public final class g_2 implements CheckedFunction1, Serializable {

    public final Try a;
    public final w_2 b;
    public final CheckedFunction1 c;

    public g_2(Try tryValue, w_2 mapper, CheckedFunction1 checkedFunction) {
        this.a = tryValue;
        this.b = mapper;
        this.c = checkedFunction;
    }

    @Override
    public Object apply(Object value) {
        // The three captured fields come first and the runtime argument last in the call to
        // n_2.q1.
        return n_2.q1(a, b, c, value);
    }
}
