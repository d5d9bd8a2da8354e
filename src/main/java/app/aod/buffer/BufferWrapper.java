/*
 * Adapts a ByteBuffer to Glide's DataRewinder. The nested Factory builds one wrapper per
 * ByteBuffer, and each rewindAndGet call returns that same buffer positioned at zero so it can be
 * read again from the start.
 */
package app.aod.buffer;

import java.nio.ByteBuffer;

import com.bumptech.glide.load.data.DataRewinder;

public class BufferWrapper implements DataRewinder {
    private final ByteBuffer buffer;

    public static class Factory implements DataRewinder.Factory {
        @Override
        public Class getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataRewinder build(Object data) {
            // The cast throws ClassCastException if Glide passes data that is not a ByteBuffer.
            return wrapBuffer((ByteBuffer) data);
        }

        public DataRewinder wrapBuffer(ByteBuffer byteBuffer) {
            return new BufferWrapper(byteBuffer);
        }
    }

    @Override
    public void cleanup() {
    }

    public BufferWrapper(ByteBuffer byteBuffer) {
        this.buffer = byteBuffer;
    }

    @Override
    public ByteBuffer rewindAndGet() {
        // Only the position is reset, so the limit and the contents stay as the last reader left
        // them.
        this.buffer.position(0);
        return this.buffer;
    }
}
