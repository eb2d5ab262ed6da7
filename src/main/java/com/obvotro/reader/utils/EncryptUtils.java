/*
 * Decrypts chapter text with a key and IV derived from the book and chapter ids.
 */
package com.obvotro.reader.utils;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Chapter text as the server sends it: Base64 of AES/CBC/PKCS5Padding over the UTF-8 text, with
 * key = MD5(bookId) and IV = MD5(chapterId).
 */
public class EncryptUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");

    public static String decrypt(String content, String bookId, String chapterId) throws Exception {
        if (content == null || bookId == null || chapterId == null) {
            throw new IllegalArgumentException("content, bookId and chapterId are required");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // An MD5 digest is 16 bytes, which gives an AES-128 key and an IV of the 16-byte AES block
        // size.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(md5(bookId), "AES"), new IvParameterSpec(md5(chapterId)));
        // Wrong ids or altered text usually end in a padding failure, which doFinal throws;
        // Base64.decode throws IllegalArgumentException on bad input.
        return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), UTF_8);
    }

    private static byte[] md5(String text) throws Exception {
        return MessageDigest.getInstance("MD5").digest(text.getBytes(UTF_8));
    }
}
