package app.util;

import app.format.ImageLoaderKt;
import callback.ErrorCallback;
import kotlin.Unit;

/**
 * Turns a failed request into a message for the caller: the no-network text for connection
 * failures, otherwise the error's own message (nothing when it has none).
 */
public class ErrorHandler {

    public static void handle(Throwable throwable, ErrorCallback errorCallback) {
        ImageLoaderKt.handleNetworkError(throwable, msg -> {
            errorCallback.onError(msg);
            return Unit.INSTANCE;
        });
    }
}
