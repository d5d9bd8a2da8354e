package app.aod.buffer;

import checks.NullChecks;

import holder.ValueHolder;

public class ByteArrayWrapper implements ValueHolder {
    private final byte[] data;

    @Override
    public void release() {
    }

    public ByteArrayWrapper(byte[] bArr) {
        this.data = (byte[]) NullChecks.checkNotNull(bArr);
    }

    @Override
    public byte[] get() {
        return this.data;
    }

    @Override
    public int size() {
        return this.data.length;
    }

    @Override
    public Class getDataClass() {
        return byte[].class;
    }
}
