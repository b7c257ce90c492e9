package callback;

/**
 * Receives a successful reply: the server's message and the decoded payload, which may be null.
 */
public interface SuccessCallback<T> {
    void onSuccess(String msg, T data);
}
