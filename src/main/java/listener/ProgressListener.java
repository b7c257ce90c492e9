package listener;

/**
 * Reports a download: bytes read so far, the declared length (-1 when unknown), and done on the
 * last read.
 */
public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
