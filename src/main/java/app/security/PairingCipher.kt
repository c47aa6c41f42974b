/*
 * Builds a Base64 pairing payload that carries the device's build fields as JSON, encrypted with
 * AES-CBC. encodePayload hashes time, device-info hash and salt with the PSK to seed
 * TotpGenerator, and uses that code as the Hkdf salt for a 32-byte key. It then prefixes the
 * ciphertext with a SHA-256 check over the ciphertext, the time block and the PSK.
 */
package app.security

import android.os.Build
import com.google.gson.Gson
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.security.MessageDigest
import java.security.SecureRandom
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object PairingCipher {

  // device info as JSON, serialized once on first use; empty if serialization fails
  private val deviceInfo by lazy {
    Gson().runCatching {
      toJson(
        mapOf<String, String>(
          "brand"        to Build.BRAND,
          "model"        to Build.MODEL,
          "hardware"     to Build.HARDWARE,
          "manufacturer" to Build.MANUFACTURER,
        )
      )
    }
      .getOrElse { "" }
      .toByteArray(Charsets.UTF_8)
  }

  /**
   * Blank or null psk or clientId throws IllegalArgumentException to the caller. The SecureRandom,
   * Cipher and MessageDigest objects are locals created on each call.
   */
  suspend fun encodePayload(psk: String?, clientId: String?): String {
    return withContext(Dispatchers.Default) {
      require(!psk.isNullOrBlank()) { "PSK should not be empty!" }
      require(!clientId.isNullOrBlank()) { "Client ID should not be empty!" }

      val random = SecureRandom()
      val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
      val digest = MessageDigest.getInstance("SHA-256")

      val pskBytes = psk.toByteArray(Charsets.UTF_8)
      val clientIdBytes = clientId.toByteArray(Charsets.UTF_8)

      val deviceInfoHash = digest.digest(deviceInfo)
      digest.reset()

      val currentTime = System.currentTimeMillis()
      val randomSalt = ByteArray(16).also { random.nextBytes(it) }

      // These are 8 big-endian bytes of milliseconds. With the 32-byte hash and the 16-byte salt,
      // timeToPsk is 56 bytes, and it is sent unencrypted in the payload.
      val timeBytes = ByteBuffer.allocate(Long.SIZE_BYTES)
        .order(ByteOrder.BIG_ENDIAN)
        .putLong(currentTime)
        .array()
      // [ time ][ SHA-256 of device info ][ random salt ]
      val timeToPsk = timeBytes + deviceInfoHash + randomSalt
      val timeAndDeviceInfoHashPsk = digest.digest(timeToPsk + pskBytes)
      digest.reset()

      val otp = TotpGenerator.generate(timeAndDeviceInfoHashPsk, currentTime)

      val otpBytes = ByteBuffer.allocate(Int.SIZE_BYTES)
        .order(ByteOrder.BIG_ENDIAN)
        .putInt(otp)
        .array()
      // The 4-byte OTP becomes the HKDF salt. The key depends on the PSK only through this value,
      // because timeToPsk holds no PSK bytes.
      val keySalt = otpBytes

      val otpHkdf = Hkdf.extract(salt = keySalt, ikm = timeToPsk)
      // Empty info with a length of 32 yields a 256-bit AES key.
      val aesKeyBytes = Hkdf.expand(prk = otpHkdf, info = ByteArray(0), length = 32)
      val aesKey = SecretKeySpec(aesKeyBytes, "AES")

      // A fresh IV is drawn on each call and sent ahead of the ciphertext.
      val ivAes = ByteArray(16).also { random.nextBytes(it) }
      val cipherParams = IvParameterSpec(ivAes)
      cipher.init(Cipher.ENCRYPT_MODE, aesKey, cipherParams)

      // PKCS5 always pads up to the next full block, so 70 bytes of JSON encrypt to 80 and 64
      // bytes also encrypt to 80.
      val encryptedDeviceInfo = cipher.doFinal(deviceInfo)

      // [ IV for AES ][ AES-encrypted DeviceInfo ]
      val encryptedData = ivAes + encryptedDeviceInfo

      val encryptedDataHash = digest.digest(encryptedData + timeToPsk + pskBytes)
      digest.reset()

      // payload structure:
      // [ Type ][ CLIENT_ID length ][ CLIENT_ID ][ SHA-256. Client: encr.data + TtP + PSK ][ TtP ][ encr.data ] // encr.data = AES_IV + AES(device info)
      val payload = ByteArray(1 + 1 + clientIdBytes.size + encryptedDataHash.size + timeToPsk.size + encryptedData.size)
      payload[0] = 1

      var i = 1

      // Only the low eight bits of the client ID size are stored.
      payload[i] = clientIdBytes.size.toByte()
      i += 1
      for (j in clientIdBytes.indices) {
        payload[i] = clientIdBytes[j]
        i += 1
      }

      // Each block is copied once, in layout order, so i ends exactly at payload.size.
      for (j in encryptedDataHash.indices) {
        payload[i] = encryptedDataHash[j]
        i += 1
      }

      for (j in timeToPsk.indices) {
        payload[i] = timeToPsk[j]
        i += 1
      }

      for (j in encryptedData.indices) {
        payload[i] = encryptedData[j]
        i += 1
      }

      // base64
      Base64.getEncoder().encodeToString(payload)
    }
  }
}
