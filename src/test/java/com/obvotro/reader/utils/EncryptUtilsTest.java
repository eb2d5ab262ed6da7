/*
 * Checks that EncryptUtils.decrypt undoes the chapter text protocol by round-tripping text through
 * a local encrypt that builds the same cipher from a book id and a chapter id. The two other tests
 * expect decrypt to throw, once for a different book id and once for Base64 of plain text. Each
 * test passes in its own ids, so no state is shared between tests.
 */
package com.obvotro.reader.utils;

import org.junit.Test;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;

public class EncryptUtilsTest {

    /** The chapter text protocol: Base64 of AES/CBC/PKCS5 with key MD5(bookId) and IV MD5(chapterId). */
    private static String encrypt(String text, String bookId, String chapterId) throws Exception {
        // MD5 gives 16 bytes, so the key is AES-128 and the IV fills exactly one 16-byte AES
        // block. One digest instance can serve both the key and the IV because digest() resets it
        // after each call.
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE,
                new SecretKeySpec(md5.digest(bookId.getBytes(StandardCharsets.UTF_8)), "AES"),
                new IvParameterSpec(md5.digest(chapterId.getBytes(StandardCharsets.UTF_8))));
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    @Test
    public void decryptsChapterText() throws Exception {
        String text = "第一章 开端<br><br>天色渐渐暗了下来。";
        // The text mixes CJK characters with "<br>" markup, so the test also checks that UTF-8
        // survives both directions unchanged.
        assertEquals(text, EncryptUtils.decrypt(encrypt(text, "1001", "5"), "1001", "5"));
    }

    @Test(expected = Exception.class)
    public void refusesTextEncryptedForAnotherBook() throws Exception {
        // Only the key changes here, MD5("1002") instead of MD5("1001"); the chapter id and so the
        // IV stay the same.
        EncryptUtils.decrypt(encrypt("第二章 相遇", "1001", "6"), "1002", "6");
    }

    @Test(expected = Exception.class)
    public void refusesTextThatIsNotCipherText() throws Exception {
        // "不是密文" is 4 characters of 3 UTF-8 bytes each, so 12 bytes, which is not a whole 16-byte
        // AES block.
        EncryptUtils.decrypt(Base64.getEncoder().encodeToString("不是密文".getBytes(StandardCharsets.UTF_8)), "1001", "6");
    }
}
