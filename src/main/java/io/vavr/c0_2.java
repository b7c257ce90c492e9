/*
 * Wraps a Function1 together with a Map and exposes the pair as a Function1. Only apply_2 works on
 * the two stored references directly, handing both to a static helper on Function1 along with its
 * argument. Every other method passes this instance to its own Function1 helper. Both references
 * are set once in the constructor and never reassigned.
 */
package io.vavr;

import j$.util.function.Function;
import j$.util.function.Predicate;

import java.io.Serializable;
import java.util.Map;

/**
 * A memoizing {@link Function1} decorator.
 * <p>
 * Results are kept in the given map.
 */
public final class c0_2 implements Function1, e4_2, Serializable {
    public final Function1 a;
    /**
     * The map is stored as given, not copied, so changes made to it through any other reference
     * are seen by this instance, and the reverse.
     */
    public final Map b;

    public c0_2(Function1 function, Map cache) {
        this.a = function;
        this.b = cache;
    }

    /**
     * andThen and andThen_2 take the same argument and differ only in declared return type:
     * Function1 versus the plain Function.
     */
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
        // Hands over the stored function and map rather than this, in the order function, map,
        // argument.
        return Function1.p(a, b, o);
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
