/*
 * Runs the app's own application setup, then initializes Fresco with a PoolFactory whose
 * byte-buffer factory is HeapBuffers. Every buffer that HeapBuffers hands out, whether created
 * directly or from an output stream, comes from buffer(), which wraps a plain byte array. Nothing
 * is pooled or reused: the arrays are freed by the garbage collector once Fresco drops them.
 */
package com.zennoria.repairhui;

import com.facebook.common.internal.ByteStreams;
import com.facebook.common.memory.PooledByteBuffer;
import com.facebook.common.memory.PooledByteBufferFactory;
import com.facebook.common.memory.PooledByteBufferOutputStream;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.memory.PoolConfig;
import com.facebook.imagepipeline.memory.PoolFactory;
import com.zennoria.repairhui.context.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The host's part (robolectric.properties names it): the app's application, then Fresco again with
 * its encoded images kept on the Java heap and large JPEGs downsampled while decoding. On a device
 * Fresco's native library (libimagepipeline) holds them and transcodes the JPEGs; no build of it
 * loads on this JVM.
 */
public class HostApplication extends AppApplication {

    @Override
    public void onCreate() {
        // Runs first, so that the Fresco initialization below comes after all of the app's own
        // setup.
        super.onCreate();
        // Only the byte-buffer factory is replaced; every other pool comes from the default
        // PoolConfig.
        PoolFactory pools = new PoolFactory(PoolConfig.newBuilder().build()) {
            @Override
            public PooledByteBufferFactory getPooledByteBufferFactory() {
                return new HeapBuffers();
            }
        };
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).setPoolFactory(pools)
                .setDownsampleEnabled(true).build());
    }

    /**
     * Each method creates a new array or copies one, so no two buffers share memory.
     */
    static class HeapBuffers implements PooledByteBufferFactory {

        @Override
        public PooledByteBuffer newByteBuffer(int size) {
            return buffer(new byte[size]);
        }

        @Override
        public PooledByteBuffer newByteBuffer(InputStream in) throws IOException {
            // Reads the stream to its end into a single array.
            return buffer(ByteStreams.toByteArray(in));
        }

        @Override
        public PooledByteBuffer newByteBuffer(byte[] bytes) {
            // The copy keeps later changes to the caller's array from showing up in the buffer.
            return buffer(bytes.clone());
        }

        @Override
        public PooledByteBuffer newByteBuffer(InputStream in, int capacity) throws IOException {
            // The capacity hint is not used; the array is sized by what the stream actually
            // delivers.
            return newByteBuffer(in);
        }

        @Override
        public PooledByteBufferOutputStream newOutputStream() {
            // 16 KB is only the starting size; ByteArrayOutputStream grows as more bytes are
            // written.
            return newOutputStream(16 * 1024);
        }

        @Override
        public PooledByteBufferOutputStream newOutputStream(int capacity) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream(capacity);
            return new PooledByteBufferOutputStream() {
                @Override
                public void write(int b) {
                    bytes.write(b);
                }

                @Override
                public void write(byte[] b, int offset, int length) {
                    bytes.write(b, offset, length);
                }

                @Override
                public PooledByteBuffer toByteBuffer() {
                    // toByteArray copies the bytes written so far, so further writes leave buffers
                    // that were already returned unchanged.
                    return buffer(bytes.toByteArray());
                }

                @Override
                public int size() {
                    return bytes.size();
                }
            };
        }

        /**
         * Wraps the array without copying it; every caller passes an array that nothing else
         * holds.
         */
        private static PooledByteBuffer buffer(byte[] bytes) {
            return new PooledByteBuffer() {
                private boolean closed;

                @Override
                public int size() {
                    return bytes.length;
                }

                @Override
                public byte read(int offset) {
                    // Offsets are checked only by the array itself: an offset outside 0 to size()
                    // - 1 throws ArrayIndexOutOfBoundsException.
                    return bytes[offset];
                }

                @Override
                public void read(int offset, byte[] buffer, int bufferOffset, int length) {
                    System.arraycopy(bytes, offset, buffer, bufferOffset, length);
                }

                @Override
                public long getNativePtr() {
                    // These buffers have no native address to report.
                    throw new UnsupportedOperationException("on the Java heap");
                }

                @Override
                public void close() {
                    // Only records the state that isClosed reports; the array is left for the
                    // garbage collector.
                    closed = true;
                }

                @Override
                public boolean isClosed() {
                    return closed;
                }
            };
        }
    }
}
