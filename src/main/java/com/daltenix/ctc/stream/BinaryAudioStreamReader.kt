/*
 * Bridges pushed audio bytes to the Speech SDK's pull model: callers feed bytes through
 * writeByBytes into a ConversionStream, and the SDK drains them through read. onEventChange
 * forwards start and close callbacks and returns this for chaining.
 */
package com.daltenix.ctc.stream

import androidx.annotation.Keep
import com.microsoft.cognitiveservices.speech.audio.PullAudioInputStreamCallback
import java.io.IOException

@Keep
open class BinaryAudioStreamReader @Throws(IOException::class) constructor(bufferSize: Int = 1024) : PullAudioInputStreamCallback() {

    private var mConversionStream: ConversionStream? = ConversionStream(bufferSize)

    override fun read(dataBuffer: ByteArray): Int {
        return try {
            // Yields 0 when the stream is null, and an IOException also yields 0 instead of
            // reaching the SDK.
            mConversionStream?.read(dataBuffer, 0, dataBuffer.size) ?: 0
        } catch (e: IOException) {
            e.printStackTrace()
            0
        }
    }

    @Throws(IOException::class)
    override fun close() {
        mConversionStream?.close()
    }

    fun onEventChange(
        start: () -> Unit,
        close: () -> Unit
    ): BinaryAudioStreamReader {
        mConversionStream?.onEventChange(
            start,
            close
        )
        return this
    }

    @Throws(IOException::class)
    fun writeByBytes(bytes: ByteArray) {
        mConversionStream?.write(bytes)
    }
}
