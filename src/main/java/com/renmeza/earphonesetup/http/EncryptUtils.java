/*
 * Wraps RSA with PKCS#1 padding in Base64 text form. encrypt() builds the public key from the
 * system property "app.rsa.public" when it is set, else from the embedded X.509 key. It skips
 * encryption entirely for app versions that sort at or below "4.0.0". decrypt() reverses the
 * process with the embedded PKCS#8 private key. Both return null on any failure instead of
 * throwing.
 */
package com.renmeza.earphonesetup.http;

import android.util.Base64;

import com.blankj.utilcode.util.AppUtils;
import com.renmeza.earphonesetup.utils.LogUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class EncryptUtils {
    //密钥算法
    private static final String KEY_ALGORITHM = "RSA";
    //私钥
    private static final String PRIVATE_KEY = "";
    //公有key
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAzNOMKLHplBaOnfxxbFug\n" +
            "5ewYoeh1WFjeqbOPIioNPOZiXDkKHgVB0XYAJ4eeLBx/hkwSrSVd7CFHAtBouHwY\n" +
            "ywCkjUrUcwFwb4ohed5Z3fRxM8n55h4+kVzkm6NQx3paJydItf7loAejrrtkDIuI\n" +
            "vVPZ4icwKAB0UnB79fs01dWXiAQiOV4Righeks/y036HpeU7rRtOyx251Dmrtn7W\n" +
            "xwAOwtVcgDxnJxKkJG2OI7PSLb6JNmEgam/emU/yTxdohO3WpEClRHliLKPwY0T0\n" +
            "EMPg3kA5IxoVOinn8vmcuabP6+PkJ6dRCxaAughRhLHtG7is1PKE/55yKZhzWgGi\n" +
            "fwIDAQAB";
    //加密算法
    private static final String ALGORITHMS = "RSA/ECB/PKCS1Padding";


    /**
     * 公钥加密
     *
     * @param data 需加密内容
     * @return 加密内容
     */
    public static String encrypt(String data) {
        // The version test compares strings, not numbers. "3.9.1" gives a positive result, so the
        // data is returned as plain text. "4.0.7" gives a negative result, so the data is
        // encrypted.
        if ("4.0.0".compareTo(AppUtils.getAppVersionName()) >= 0) {
            return data;
        }
        try {
            // A set system property overrides the embedded key. The key text must be Base64 of an
            // X.509 SubjectPublicKeyInfo.
            byte[] encodedKey = Base64.decode(System.getProperty("app.rsa.public", PUBLIC_KEY), Base64.NO_WRAP);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            RSAPublicKey publicKey = (RSAPublicKey) keyFactory.generatePublic(new X509EncodedKeySpec(encodedKey));
            //数据加密
            Cipher cipher = Cipher.getInstance(ALGORITHMS);
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            // RSA encrypts one block per doFinal, so the UTF-8 bytes must fit in the key size
            // minus the PKCS#1 padding overhead, or an exception leads to null.
            byte[] bytes = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            // Output is single-line Base64 with NO_WRAP, so it can go into a header or JSON field
            // without line breaks.
            return new String(Base64.encode(bytes, Base64.NO_WRAP));
        } catch (Exception e) {
            e.printStackTrace();
            // Callers must handle null; any key, padding or size failure lands here after the
            // stack trace is printed.
            return null;
        }
    }

    /**
     * 私钥解密
     *
     * @param data 已加密数据
     * @return 解密数据
     */
    public static String decrypt(String data) {
        try {
            // The input must be the same NO_WRAP Base64 form that encrypt produces.
            byte[] bytes = Base64.decode(data.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            //获取私钥
            byte[] key = Base64.decode(PRIVATE_KEY, Base64.NO_WRAP);
            KeyFactory keyFactory = KeyFactory.getInstance(KEY_ALGORITHM);
            // The private key must be PKCS#8 DER, Base64 encoded without line breaks.
            RSAPrivateKey privateKey = (RSAPrivateKey) keyFactory.generatePrivate(new PKCS8EncodedKeySpec(key));
            Cipher cipher = Cipher.getInstance(ALGORITHMS);
            cipher.init(Cipher.DECRYPT_MODE, privateKey);
            byte[] doFinal = cipher.doFinal(bytes);
            return new String(doFinal);
        } catch (Exception e) {
            LogUtils.e("decrypt "+e.getMessage());
            e.printStackTrace();
            // Failures are logged with their message and return null, matching encrypt.
            return null;
        }
    }
}
