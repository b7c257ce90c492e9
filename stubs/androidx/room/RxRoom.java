// Stand-in for Room's RxJava 2 support (androidx.room:room-rxjava2), not served by the registry:
// only the member the DAO code that Room generates for SearchHistoryDao calls.
package androidx.room;

import java.util.concurrent.Callable;

import io.reactivex.Single;

public class RxRoom {

    /**
     * A Single that runs the query when subscribed: its result, or the error it throws.
     */
    public static <T> Single<T> createSingle(Callable<T> callable) {
        return Single.fromCallable(callable);
    }
}
