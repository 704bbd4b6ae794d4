/*
 * encode and decrypt wrap the private workers and turn every GeneralSecurityException into
 * IllegalArgumentException, so callers catch one unchecked type. Both sides build the AES key
 * through keyOf, so the same passphrase gives the same key for encryption and decryption.
 */
package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of backup contents with the user's backup key (the key the backend keeps for the
 * account): AES-256/CBC with the SHA-256 of the key, a random 16-byte IV in front of the cipher
 * text, all in Base64. A wrong key or damaged text throws IllegalArgumentException.
 */
public final class BackupCodec {
    private BackupCodec() {
    }

    public static SecretKeySpec keyOf(String key) throws GeneralSecurityException {
        // SHA-256 always yields 32 bytes, which selects AES-256 whatever the length of the
        // passphrase.
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(digest, "AES");
    }

    public static String encode(String text, String key) {
        try {
            return encrypt(text, key);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Backup encryption failed", e);
        }
    }

    public static String decrypt(String text, String key) {
        try {
            return decryptOrThrow(text, key);
        } catch (GeneralSecurityException e) {
            throw new IllegalArgumentException("Wrong backup key or damaged backup", e);
        }
    }

    private static String encrypt(String text, String key) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        // A fresh IV for each call makes two encodings of the same text differ; the IV is not
        // secret and travels in front of the body.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keyOf(key), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        // Layout is bytes 0 to 15 for the IV and bytes 16 onward for the cipher text;
        // decryptOrThrow reads it back at the same offsets.
        byte[] out = new byte[iv.length + body.length];
        System.arraycopy(iv, 0, out, 0, iv.length);
        System.arraycopy(body, 0, out, iv.length, body.length);
        return Base64.getEncoder().encodeToString(out);
    }

    private static String decryptOrThrow(String text, String key) throws GeneralSecurityException {
        // trim drops surrounding whitespace such as a trailing newline; text that is not valid
        // Base64 makes the decoder itself throw IllegalArgumentException.
        byte[] in = Base64.getDecoder().decode(text.trim());
        // 32 bytes is the 16-byte IV plus at least one 16-byte block; PKCS5 padding gives even an
        // empty text one full block, so 0 text bytes encrypt to 16, and 32 in all.
        if (in.length < 32) {
            throw new IllegalArgumentException("Not an encrypted backup");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, keyOf(key), new IvParameterSpec(Arrays.copyOfRange(in, 0, 16)));
        // A padding failure from a wrong key or altered bytes is thrown here as a
        // GeneralSecurityException, which decrypt rewraps.
        return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
    }
}
