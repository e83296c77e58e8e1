package com.daltenix.ctc.stream

import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Byte queue between the writer of audio and the Speech SDK's pull reader: write appends bytes,
 * read blocks until bytes are there and takes at most the asked count, in order. The start
 * callback runs on the first write, the close callback on close; after close, read returns what
 * is left and then 0, which the reader treats as end of audio.
 */
class ConversionStream(bufferSize: Int) {
    private val lock = ReentrantLock()
    private val available = lock.newCondition()
    private var buffer = ByteArray(bufferSize.coerceAtLeast(1))
    private var start = 0
    private var count = 0
    private var closed = false
    private var started = false
    private var onStart: () -> Unit = {}
    private var onClose: () -> Unit = {}

    fun onEventChange(start: () -> Unit, close: () -> Unit) {
        onStart = start
        onClose = close
    }

    @Throws(IOException::class)
    fun write(bytes: ByteArray) {
        val first = lock.withLock {
            if (closed) throw IOException("Stream closed")
            if (count + bytes.size > buffer.size) {
                val grown = ByteArray(maxOf(buffer.size * 2, count + bytes.size))
                for (i in 0 until count) grown[i] = buffer[(start + i) % buffer.size]
                buffer = grown
                start = 0
            }
            for (i in bytes.indices) buffer[(start + count + i) % buffer.size] = bytes[i]
            count += bytes.size
            available.signalAll()
            !started.also { started = true }
        }
        if (first) onStart()
    }

    @Throws(IOException::class)
    fun read(target: ByteArray, offset: Int, length: Int): Int = lock.withLock {
        while (count == 0 && !closed) {
            try {
                available.await()
            } catch (e: InterruptedException) {
                throw IOException(e)
            }
        }
        val n = minOf(length, count)
        for (i in 0 until n) target[offset + i] = buffer[(start + i) % buffer.size]
        start = (start + n) % buffer.size
        count -= n
        n
    }

    fun close() {
        val wasOpen = lock.withLock {
            (!closed).also { closed = true; available.signalAll() }
        }
        if (wasOpen) onClose()
    }
}
