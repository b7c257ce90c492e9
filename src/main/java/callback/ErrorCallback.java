package callback;

/**
 * Receives the message of a failed request.
 */
public interface ErrorCallback {
    void onError(String msg);
}
