package app.websocket

import java.io.Closeable
import java.io.IOException
import java.util.Random
import okio.Buffer
import okio.BufferedSink
import okio.ByteString

/**
 * Writes WebSocket frames (RFC 6455) to a [BufferedSink], optionally applying masking
 * for client-originated frames.
 *
 * - Control frames must be ≤ 125 bytes and cannot be fragmented (FIN is always set).
 * - Client frames are masked (server frames are unmasked).
 */
class FrameWriter(
    private val isClient: Boolean,
    private val sink: BufferedSink,
    private val random: Random,
    private val perMessageDeflate: Boolean,
    private val noContextTakeover: Boolean,
    private val minimumDeflateSize: Long
) : Closeable {
    private val sinkBuffer: Buffer = sink.buffer
    private val buffer = Buffer()

    private var closed = false

    /**
     * Only clients mask, so the key and cursor exist only when isClient; the !! uses below depend
     * on that.
     */
    private val maskKey: ByteArray? = if (isClient) ByteArray(4) else null
    private val maskCursor: Buffer.UnsafeCursor? = if (isClient) Buffer.UnsafeCursor() else null

    private var messageDeflater: MessageDeflater? = null

    /**
     * Writes a close frame.
     *
     * @param code the close status code, or 0 together with a null [reason] for an empty close.
     * @param reason optional payload written after the code.
     */
    fun writeClose(code: Int, reason: ByteString?) {
        // Empty payload only when code is 0 and reason is null. Otherwise the payload is the code
        // as two big-endian bytes plus the reason, e.g. code 1000 with reason "bye" gives 5 bytes.
        val payload = if (code == 0 && reason == null) {
            ByteString.EMPTY
        } else {
            if (code != 0) {
                FrameProtocol.validateCloseCode(code)
            }
            Buffer().apply {
                writeShort(code)
                if (reason != null) {
                    write(reason)
                }
            }.readByteString()
        }

        // closed is set even if the write throws, so any later frame fails with
        // IOException("closed").
        try {
            writeFrame(OPCODE_CONTROL_CLOSE, payload)
        } finally {
            closed = true
        }
    }

    /** Writes a ping frame with the given payload (at most 125 bytes). */
    fun writePing(payload: ByteString) {
        writeFrame(OPCODE_CONTROL_PING, payload)
    }

    /** Writes a pong frame with the given payload (at most 125 bytes). */
    fun writePong(payload: ByteString) {
        writeFrame(OPCODE_CONTROL_PONG, payload)
    }

    /** Writes a control frame with the given [opcode]; FIN is always set and client frames are masked. */
    @Throws(IOException::class)
    private fun writeFrame(opcode: Int, payload: ByteString) {
        if (closed) throw IOException("closed")

        val length = payload.size
        // The 125-byte cap also keeps the length within the 7 low bits of the second header byte,
        // so no extended length field is ever written.
        require(length <= MAX_CONTROL_FRAME_PAYLOAD) {
            "Payload size must be less than or equal to $MAX_CONTROL_FRAME_PAYLOAD"
        }

        // B0: FIN + opcode. Control frames can't be fragmented → FIN always set.
        sinkBuffer.writeByte(B0_FLAG_FIN or opcode)

        if (isClient) {
            // Client must mask control frames too: mask bit set.
            sinkBuffer.writeByte(B1_FLAG_MASK or length)
            // A new random key for every frame, written right after the length byte.
            random.nextBytes(maskKey!!)
            sinkBuffer.write(maskKey)

            if (length > 0) {
                // Offset of the payload's first byte in the buffer, so only the payload, not the
                // header or earlier buffered bytes, is masked in place.
                val maskOffset = sinkBuffer.size
                sinkBuffer.write(payload)

                sinkBuffer.readAndWriteUnsafe(maskCursor!!)
                maskCursor.seek(maskOffset)
                FrameProtocol.toggleMask(maskCursor, maskKey)
                // The cursor is reused by later frames and must be released before sinkBuffer is
                // used again.
                maskCursor.close()
            }
        } else {
            // Server: unmasked control frames.
            sinkBuffer.writeByte(length)
            sinkBuffer.write(payload)
        }

        // Flushed per frame so control frames go out without waiting for more data.
        sink.flush()
    }

    override fun close() {
        // Nothing to release.
    }

    private companion object {
        private const val B0_FLAG_FIN = 1 shl 7
        private const val B1_FLAG_MASK = 1 shl 7
        private const val OPCODE_CONTROL_CLOSE = 0x8
        private const val OPCODE_CONTROL_PING = 0x9
        private const val OPCODE_CONTROL_PONG = 0xa
        private const val MAX_CONTROL_FRAME_PAYLOAD = 125L
    }
}
