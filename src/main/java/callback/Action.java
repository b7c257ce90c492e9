/*
 * A callback with no argument and no result, run through call.
 */
package callback;

public interface Action {
    void call();
}
