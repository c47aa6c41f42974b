/*
 * Computes a 6-digit one-time code from a shared key and a time in milliseconds. Both sides
 * compute the same code within the same 30-second window.
 */
package app.security

import java.nio.ByteBuffer
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** Time-based one-time password (RFC 6238 defaults: 30 s steps, 6 digits, HMAC-SHA1 with RFC 4226 truncation). */
object TotpGenerator {
    private const val STEP_MILLIS = 30_000L
    private const val DIGITS_MODULUS = 1_000_000

    fun generate(key: ByteArray, timeMillis: Long): Int {
        // The step number goes in as 8 big-endian bytes. For example, 90 000 ms gives step 3.
        val counter = ByteBuffer.allocate(Long.SIZE_BYTES).putLong(timeMillis / STEP_MILLIS).array()
        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key, "HmacSHA1"))
        val hash = mac.doFinal(counter)
        // The low four bits of the last byte pick the start. A last byte of 0x5a gives offset 10,
        // so bytes 10 to 13 are read, within SHA-1's 20.
        val offset = hash[hash.size - 1].toInt() and 0x0f
        // Masking the top byte with 0x7f clears the sign bit, keeping the value non-negative.
        val binary = ((hash[offset].toInt() and 0x7f) shl 24) or
            ((hash[offset + 1].toInt() and 0xff) shl 16) or
            ((hash[offset + 2].toInt() and 0xff) shl 8) or
            (hash[offset + 3].toInt() and 0xff)
        // The result lies in 0..999999 as an Int, so a code like 42 has to be zero-padded to six
        // digits for display.
        return binary % DIGITS_MODULUS
    }
}
