/*
 * Verifies ECDSA signatures over SHA-1 using an EC public key supplied as a hex string of its
 * X.509 encoding. hexStringToBytes turns that hex into key bytes, then KeyFactory rebuilds the key
 * and Signature checks the data against the signature.
 */
package security.util

import java.security.KeyFactory
import java.security.PublicKey
import java.security.Signature
import java.security.spec.X509EncodedKeySpec

object Ecdsa {
    object EcdsaVerifier {
        // 注意 我们使用的签名算法对应的密钥生成算法为EC，非ECDSA！
        // 我们的公钥生成原始凭据为： java X509EncodedKeySpec
        // 故 这里应该为EC
        private var algorithm: String = "EC"
        fun verifySign(data: ByteArray, sign: ByteArray, publicKey: String): Boolean {
            try {
                val keySpec = X509EncodedKeySpec(Ecdsa.hexStringToBytes(publicKey))
                val keyFactory = KeyFactory.getInstance(algorithm)
                val publicKeyRestore: PublicKey = keyFactory.generatePublic(keySpec)
                val signature = Signature.getInstance("SHA1withECDSA")
                signature.initVerify(publicKeyRestore)
                signature.update(data)
                return signature.verify(sign)
            } catch (e: Exception) {
                // Bad hex, a malformed key or signature, or a null key from hexStringToBytes all
                // surface as a RuntimeException, whereas a well-formed but non-matching signature
                // returns false.
                throw RuntimeException("verify sign with ecdsa error", e)
            }
        }
    }

    fun hexStringToBytes(hexString: String): ByteArray? {
        if (hexString.length < 1) {
            return null
        }
        // Each pair of hex digits forms one byte, and a trailing odd digit is ignored. For
        // example, "0aF" yields the single byte 0x0A, and "ff" gives 255, which toByte stores as
        // -1. A non-hex digit throws NumberFormatException.
        val byteArray = ByteArray(hexString.length / 2)
        for (i in byteArray.indices) {
            val hex = hexString.substring(i*2, i*2+1)
            val a = Integer.parseInt(hex, 16)
            val hex1 = hexString.substring(i*2+1, i*2+2)
            val b = Integer.parseInt(hex1, 16)
            val high4: Int = a * 16
            val value: Int = high4 + b
            val byteValue = value.toByte()
            byteArray[i] = byteValue

        }
        return byteArray
    }
}
