package io.vavr;

import j$.util.function.Supplier;

public final class d_2 {

    // The message is only requested from the supplier when the object is null.
    public static Object a(Object object, Supplier messageSupplier) {
        // The message supplier is not called when the object is present.
        if (object == null) {
            // A null supplier gives a null message. A non-String result throws ClassCastException.
            String message = messageSupplier != null ? (String) messageSupplier.get() : null;
            throw new NullPointerException(message);
        }
        return object;
    }
}
