/*
 * Ties an okio AsyncTimeout to a socket. When the timeout fires, timedOut closes the socket so a
 * blocked read or write on it fails, and newTimeoutException supplies the SocketTimeoutException
 * that the waiting call reports.
 */
package c7

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

import okio.AsyncTimeout

class SocketAsyncTimeout
/** @param socket the socket to close after a timeout. */
(@JvmField val socket: Socket) : AsyncTimeout() {

    public override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        // Keeps the original I/O failure, if any, as the cause under the timeout.
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    public override fun timedOut() {
        try {
            socket.close()
        } catch (e: Exception) {
            okio.l_2.a().log(Level.WARNING, "Failed to close timed out socket " + socket, e)
        } catch (e: AssertionError) {
            if (okio.k_2.e(e)) {
                // Only known socket-close assertion errors are logged; others propagate.
                okio.l_2.a().log(Level.WARNING, "Failed to close timed out socket " + socket, e)
            } else {
                throw e
            }
        }

    }

}
