package app.aod.buffer;

import java.nio.ByteBuffer;

import reset.ResettableData;

public class BufferWrapper implements ResettableData {
    private final ByteBuffer buffer;

    public static class Factory implements ResettableData.Factory {
        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public ResettableData wrap(Object data) {
            return wrapBuffer((ByteBuffer) data);
        }

        public ResettableData wrapBuffer(ByteBuffer byteBuffer) {
            return new BufferWrapper(byteBuffer);
        }
    }

    @Override
    public void release() {
    }

    public BufferWrapper(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public ByteBuffer getBuffer() {
        this.buffer.position(0);
        return this.buffer;
    }
}
