/*
 * Wraps a byte array as a Resource whose size is the array length and whose class is byte[]. get
 * returns the stored array itself, and recycle does nothing.
 */
package app.buffer;

import androidx.annotation.NonNull;

import resource.Resource;

import util.Preconditions;

public class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        this.bytes = Preconditions.checkNotNull(bArr);
    }

    @Override
    @NonNull
    public byte[] get() {
        return this.bytes;
    }

    @Override
    public int size() {
        return this.bytes.length;
    }

    @Override
    @NonNull
    public Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public void recycle() {
    }
}
