package com.evradex.business.common.util;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * Encrypts the request JSON with the server's RSA public key (RSA/ECB/PKCS1Padding). Input longer
 * than one block is cut into pieces of (key bytes - 11) and the cipher blocks are joined, so every
 * variant takes any length. The server holds the private half of this project's key pair.
 */
public class RSAJavaUtil {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /** X.509 public key, Base64. */
    public static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAouzm0oI1h4zr/Huez0w8OsqLBCsJG2AY"
            + "xf7W4D0Kk6V/qyuu+AKq+cjNjCjwYSRbzGevQTlXcWNOBoLLQL5Akr590Mj97RlBX4D+Yx7xxmPv"
            + "btgLQS2afGpiA/GSlUoaqZF2zpuY6FV06VN6WCul6tbUC5Rdcz/N/2x/2ZoeTkOWyG1BeoJyxXcQ"
            + "vvk4/WeLCZY3qjLYrWYwLOGlpJUavgsepllbP4Zh0PUWh0i3Udy8dniYcsO0SFAw+kt9GhHVYLuc"
            + "F2wdFZsw1xI2sNfn9UMu6pVr/mrg91asaIiVK0+6FnA+MYxajT5ODpFvCvvZVYKIZ/2N+ATNfQwM"
            + "0YcHyQIDAQAB";

    private static RSAJavaUtil instance;
    private static PublicKey publicKey;

    private RSAJavaUtil() {
    }

    public static synchronized RSAJavaUtil getInstance() {
        if (instance == null) {
            instance = new RSAJavaUtil();
        }
        return instance;
    }

    public static byte[] encryptByPublicKey(byte[] data) throws Exception {
        return encrypt(data);
    }

    /** The key argument is always "" at the callers: the built-in key is used. */
    public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
        return encrypt(data);
    }

    public static byte[] encryptByPublicKeyLong(byte[] data) throws Exception {
        return encrypt(data);
    }

    private static synchronized PublicKey publicKey() throws Exception {
        if (publicKey == null) {
            byte[] encoded = Base64.decode(PUBLIC_KEY, Base64.DEFAULT);
            publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
        }
        return publicKey;
    }

    private static byte[] encrypt(byte[] data) throws Exception {
        PublicKey key = publicKey();
        int blockSize = (((RSAPublicKey) key).getModulus().bitLength() + 7) / 8 - 11;
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += blockSize) {
            out.write(cipher.doFinal(data, offset, Math.min(blockSize, data.length - offset)));
        }
        return out.toByteArray();
    }
}
