/*
 * Computes a hex fingerprint of an installed package's signing certificate. The signature source
 * depends on API level: before Android P it reads the legacy signatures array, and from P on it
 * reads SigningInfo. Each certificate is parsed as X.509, hashed with the named digest algorithm,
 * and rendered as colon-separated uppercase hex pairs. Failures along the way are printed and
 * turned into an empty string rather than thrown.
 */
package app.signature;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;

import com.heytap.research.base.utils.LogUtils;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.Arrays;

public abstract class AppSignatureHelper {

    /**
     * Integer.toHexString sign-extends negative bytes, so 0xAB gives "ffffffab" and keeping the
     * last two characters yields "AB"; 0x05 gives "5" and is padded to "05". Pairs are joined with
     * ':', none after the last, and an empty array gives "".
     */
    private static String toHexString(byte[] data) {
        StringBuilder ret = new StringBuilder(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            String h = Integer.toHexString(data[i]);
            int l = h.length();
            if (l == 1) h = "0" + h;
            if (l > 2) h = h.substring(l - 2, l);
            ret.append(h.toUpperCase());
            if (i < (data.length - 1)) ret.append(':');
        }
        return ret.toString();
    }

    /**
     * Each stage needs the one before it: without a factory there is no certificate, and without a
     * certificate nothing is hashed, so any failure leaves the empty string. The hash covers the
     * whole encoded certificate.
     */
    private static String certificateDigest(byte[] certificate, String algorithm) {
        ByteArrayInputStream bais = new ByteArrayInputStream(certificate);
        CertificateFactory certFactory;
        X509Certificate cert = null;
        try {
            certFactory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            certFactory = null;
            e.printStackTrace();
        }
        if (certFactory != null) {
            try {
                cert = (X509Certificate) certFactory.generateCertificate(bais);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String hexString = "";
        try {
            MessageDigest md = MessageDigest.getInstance(algorithm);
            if (cert != null) {
                byte[] publicKey = md.digest(cert.getEncoded());
                hexString = toHexString(publicKey);
            }
        } catch (NoSuchAlgorithmException e1) {
            e1.printStackTrace();
        } catch (CertificateEncodingException e) {
            e.printStackTrace();
        }
        return hexString;
    }

    /**
     * Passes "SHA256" as the MessageDigest algorithm name.
     */
    public static String getSha256Signature(Context context, String pkgName) {
        return getSignature(context, "SHA256", pkgName);
    }

    private static String getSignature(Context context, String algorithm, String pkgName) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Signature[] signatures = getPackageSignatures(context, pkgName);
            // An unknown package or an empty array yields "" instead of an exception.
            if (signatures == null || signatures.length <= 0) {
                return "";
            }
            // Only the first legacy signature is hashed.
            byte[] cert = signatures[0].toByteArray();
            return certificateDigest(cert, algorithm);
        } else {
            SigningInfo signingInfo = getSigningInfo(context, pkgName);
            if (signingInfo == null) return "";
            Signature[] signatures = signingInfo.getApkContentsSigners();
            if (signatures.length == 1) {
                byte[] certificate = signatures[0].toByteArray();
                return certificateDigest(certificate, algorithm);
            }
            // With several signers, each certificate is digested and the digests are sorted before
            // joining with ':', so the result does not depend on signer order; because each digest
            // already contains ':' separators, the joined result reads as one longer chain of hex
            // pairs.
            if (signingInfo.hasMultipleSigners()) {
                LogUtils.log("has multiple signers");
                String[] str = new String[signatures.length];
                for (int i = 0; i < signatures.length; i++) {
                    byte[] cet = signatures[i].toByteArray();
                    str[i] = certificateDigest(cet, algorithm);
                }
                Arrays.sort(str);
                StringBuilder ret = new StringBuilder();
                for (int i = 0; i < str.length; i++) {
                    if (i != str.length - 1) {
                        ret.append(str[i]).append(":");
                    } else {
                        ret.append(str[i]);
                    }
                }
                return ret.toString();
            } else {
                // Without multiple signers, only the first entry is hashed.
                byte[] certificate = signatures[0].toByteArray();
                return certificateDigest(certificate, algorithm);
            }
        }
    }

    /**
     * Returns null when the package is not found, which getSignature treats like having no
     * signatures.
     */
    private static Signature[] getPackageSignatures(Context context, String pkgName) {

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(pkgName, flag);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        if (packageInfo == null) {
            return null;
        }
        return packageInfo.signatures;
    }

    /**
     * Used only by getPackageSignatures on the pre-P path.
     */
    private static final int flag = PackageManager.GET_SIGNATURES;

    /**
     * GET_SIGNING_CERTIFICATES is the flag that fills signingInfo; an unknown package yields null.
     */
    private static SigningInfo getSigningInfo(Context context, String pkgName) {

        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(pkgName,
                    PackageManager.GET_SIGNING_CERTIFICATES);
        } catch (PackageManager.NameNotFoundException e1) {
            e1.printStackTrace();
        }

        if (packageInfo == null) {
            return null;
        }
        return packageInfo.signingInfo;
    }
}
