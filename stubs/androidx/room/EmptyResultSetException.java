// Stand-in for Room's RxJava 2 support (androidx.room:room-rxjava2), not served by the registry:
// the error a generated single-row query reports when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
