/*
 * Decodes a Base64 string into a 16-byte IV followed by AES-CBC cipher text and decrypts it with
 * the given key, returning the plain bytes. One Cipher object is shared by all callers. getCipher
 * creates it lazily under instanceLock, and decryptAes holds cipherLock across init and doFinal so
 * no other thread can reinitialise it between the two calls. Every caught crypto or argument
 * failure surfaces as CryptoException.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesDecryptor {
   public static final Object cipherLock = new Object();
   public static Cipher cipherInstance = null;
   public static final Object instanceLock = new Object();
   public static final Charset CHARSET = StandardCharsets.UTF_8;

   public static byte[] decryptAes(String encoded, byte[] key) throws CryptoException {
      int keyLength = key.length;

      try {
         byte[] data = Base64Codec.decode(encoded, false);
         int dataLength = data.length;
         // The first 16 bytes hold the IV, the rest is the cipher text
         if(dataLength <= 16) {
            // Decoded data of 16 bytes or fewer has no cipher text, so it is rejected before any
            // cipher work.
            throw new CryptoException(0);
         }

         ByteBuffer buffer = ByteBuffer.allocate(dataLength);
         buffer.put(data);
         ((Buffer)buffer).flip();
         byte[] iv = new byte[16];
         // With 48 decoded bytes, iv takes bytes 0 to 15 and cipherText takes the remaining 32.
         byte[] cipherText = new byte[dataLength - 16];
         buffer.get(iv);
         buffer.get(cipherText);
         SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
         synchronized(cipherLock) {
            // Opmode 2 is Cipher.DECRYPT_MODE, and this init must stay in the same lock as the
            // doFinal that follows.
            getCipher().init(2, keySpec, new IvParameterSpec(iv));
            return getCipher().doFinal(cipherText);
         }
      } catch (NoSuchAlgorithmException | InvalidKeyException | IllegalBlockSizeException | NoSuchPaddingException | BadPaddingException | InvalidAlgorithmParameterException | IllegalArgumentException e) {
         throw new CryptoException(e);
      }
   }

   public static final Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
      Cipher cipher;
      synchronized(instanceLock) {
         // The cipher is created only on the first call, and later calls return the same instance.
         if(cipherInstance == null) {
            cipherInstance = Cipher.getInstance("AES/CBC/PKCS5Padding");
         }

         cipher = cipherInstance;
      }

      return cipher;
   }
}
