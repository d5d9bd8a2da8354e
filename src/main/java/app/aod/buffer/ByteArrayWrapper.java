/*
 * Holds a non-null byte array as a Glide Resource, reporting the array length as its size; recycle
 * does nothing, so the array is kept as is.
 */
package app.aod.buffer;

import com.bumptech.glide.util.Preconditions;

import com.bumptech.glide.load.engine.Resource;

public class ByteArrayWrapper implements Resource {
    private final byte[] data;

    @Override
    public void recycle() {
    }

    public ByteArrayWrapper(byte[] bArr) {
        // The null check runs at construction, so get and getSize can never meet a null array.
        this.data = (byte[]) Preconditions.checkNotNull(bArr);
    }

    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return this.data.length;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }
}
