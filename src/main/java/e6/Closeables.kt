/*
 * Closes a nullable Closeable; a close failure is added as suppressed to an existing cause, and
 * otherwise it is thrown.
 */
package e6

import java.io.Closeable

@PublishedApi
internal fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            cause.addSuppressed(closeException)
        }
}
