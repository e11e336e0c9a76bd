/*
 * Encrypts UTF-8 text with DES under a key fixed in code and returns the ciphertext as Base64.
 */
package com.dralenix.zxg.commonlibrary.utils.encrypt_decrypt.des;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES/ECB/PKCS5Padding 加密，结果为不换行的 Base64；服务端用同一密钥解密。
 */
public class Des {
    private static final String KEY = "XhsyStat";

    public static String encrypt(String data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        // PKCS5 padding always adds 1 to 8 bytes, so 5 input bytes give 8 cipher bytes, which
        // become 12 Base64 characters.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.US_ASCII), "DES"));
        return Base64.encodeToString(cipher.doFinal(data.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
