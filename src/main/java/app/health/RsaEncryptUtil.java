/*
 * Encrypts a string with an RSA public key using OAEP padding and returns Base64 text. encrypt
 * picks one of two built-in keys by build flavor and hands it to encryptWithKey, which encrypts
 * the UTF-8 bytes in 100-byte chunks and joins the ciphertext blocks.
 */
package app.health;

import android.util.Base64;

import com.heytap.research.base.utils.AppUtils;
import com.heytap.research.base.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

public abstract class RsaEncryptUtil {

    private static OAEPParameterSpec getOaepParams() {
        // The decrypting side must use the same pair: SHA-256 as the OAEP digest and SHA-1 inside
        // MGF1, passed to Cipher.init explicitly.
        return new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA1, PSource.PSpecified.DEFAULT);
    }

    public static String encrypt(String content) {
        String publicKeyBase64;
        // Production and UAT builds use the first key; every other flavor uses the second.
        if (AppUtils.isProductFlavor() || AppUtils.isUatFlavor()) {
            publicKeyBase64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAoMRQQNJukfuog8osK2148u4kkJEkfqn3C6KvX9bJzmGZCitpXYGeIywkDSv6Rx069qZ9yUvNQfpTe0Et3Deh8jz2na5LJliXhVO+67n9kOkFYDd54GCvEGls7jrRSnGMZflDbONlzU0vzkK5R3E6JDxCBVxxrXLy/eJZdH0TsD3vzEKGEHMLy2g4xU00j5tBXCaFe9JiT8svmnBuCRiMVGcDudwoyQsmc0h3SfS3hv/8Ol8y5c2JJhO2Fxi/aCOzr+PEwv469YYQYbJAmqEeM3cBMpZQPpXQKuuEwVGGcKDnnnMIW1cUecXUIqidTQVrckzlnuxelv05hkavmQdZaQIDAQAB";
        } else {
            publicKeyBase64 = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAnAJDZvEW8UcJSiTA6yklcDLlbm5k1Lte385wQjcryUyXWEXN1PXkCNFnSd0GDkWaPBAT+IRyWN1QVmgTR7K+cN4YxX/AcdUcv0VBd9gcQWJ3sCSfEYk8qJtF6zuYfPjzTPO2nlAX1KT1LMgUdbRCC+0pZg2Fc+NzOj3+rJxPkCtbvFC+uZUcWdxxPo79HuFw1sQPFQE6Cb+IknYYppngUuV5UMF+MriwRuJsQggQeZDsl6lvq6TLX8CghX3D9/FdsF1ZwwJpchfWxif/0ZF2XzwcuxVDoER5FL24yJwzbQWwJ79vg7jNmhw21SgF2JWeA6f3e+nKDBqK7J0Xb73VzwIDAQAB";
        }
        return encryptWithKey(content, publicKeyBase64);
    }

    public static String encryptWithKey(String content, String publicKeyBase64) {
        try {
            //base64编码的公钥
            byte[] decoded = Base64.decode(publicKeyBase64, Base64.NO_WRAP);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(decoded));
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey, getOaepParams());
            // Each OAEP block holds fewer plaintext bytes than the key length, so the input is
            // encrypted in 100-byte chunks.
            byte[] buf = new byte[100];
            ByteArrayInputStream bais = new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
            int len;
            while ((len = bais.read(buf)) != -1) {
                byte[] block;
                // A short final read gets a right-sized copy so leftover bytes are not encrypted;
                // for example, 250 bytes are read as 100, 100 and 50, giving three ciphertext
                // blocks.
                if (buf.length == len) {
                    block = buf;
                } else {
                    block = new byte[len];
                }
                if (buf.length != len) {
                    for (int i = 0; i < len; i++) {
                        block[i] = buf[i];
                    }
                }
                byte[] b = cipher.doFinal(block);
                bout.write(b);
            }
            return Base64.encodeToString(bout.toByteArray(), Base64.NO_WRAP);
        } catch (Exception ex) {
            // Any failure, including a malformed key string or null content, is logged and returns
            // null instead of throwing.
            LogUtils.logErrorWithException("RsaEncryptUtil", "[encryptByPublicKey]====encrypt error!", ex);
            return null;
        }
    }
}
