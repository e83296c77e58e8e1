/*
 * Checks BinaryAudioStreamReader as a byte pipe. Bytes written in pieces and then closed must come
 * back unchanged through reads with a smaller buffer, the start and close callbacks must each fire
 * once, and a write after close must throw IOException.
 */
package com.daltenix.ctc.stream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class BinaryAudioStreamReaderTest {

    @Test
    public void bytesWrittenAreReadBackInOrderInChunksThenEnd() throws Exception {
        AtomicInteger starts = new AtomicInteger();
        AtomicInteger closes = new AtomicInteger();
        BinaryAudioStreamReader reader = new BinaryAudioStreamReader(4)
                .onEventChange(() -> { starts.incrementAndGet(); return null; },
                        () -> { closes.incrementAndGet(); return null; });
        // This first write of 10 bytes is larger than the constructor's 4, yet all 12 bytes must
        // still come back in order.
        reader.writeByBytes("0123456789".getBytes());
        reader.writeByBytes("ab".getBytes());
        reader.close();

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[3];
        int n;
        // Reading stops at 0 or less, the end after close; each read fills at most the 3-byte
        // buffer, so 12 bytes need at least four reads.
        while ((n = reader.read(chunk)) > 0) {
            assertEquals(true, n <= chunk.length);
            out.write(chunk, 0, n);
        }
        assertArrayEquals("0123456789ab".getBytes(), out.toByteArray());
        // Two writes and one close are expected to give exactly one start event and one close
        // event.
        assertEquals(1, starts.get());
        assertEquals(1, closes.get());
    }

    @Test(expected = IOException.class)
    public void writeAfterCloseFails() throws Exception {
        BinaryAudioStreamReader reader = new BinaryAudioStreamReader(4);
        reader.close();
        reader.writeByBytes(new byte[]{1});
    }
}
