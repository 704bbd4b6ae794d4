/*
 * Turns data into fixed 256-byte encrypted blocks for an EncryptedPayload message. buildPayload
 * takes an MD5 of the whole input, splits it into pieces of up to 255 bytes and passes each piece
 * to encrypt. encrypt adds a length prefix, pads with random bytes, can prepend an MD5, and
 * applies twelve rounds. Given a key, it then XORs a keystream over the result. initialize must
 * succeed first, because encrypt and md5 use the random source and the digest it sets.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class PayloadEncryptor {
    public final TraceSectionFactory tracer;

    /**
     * Guards the single shared MessageDigest, which md5 resets and reuses on every call.
     */
    public final Object digestLock = new Object();
    public boolean initialized = false;
    public SecureRandom random;
    public MessageDigest messageDigest;

    public PayloadEncryptor(TraceSectionFactory tracer) {
        this.tracer = tracer;
    }

    public final void initialize() {
        boolean done;
        // The flag is read under the lock, and SecureRandom is only built after that check, so a
        // call after initialisation returns without creating one.
        synchronized (this) {
            done = this.initialized;
        }
        if (done) return;

        SecureRandom secureRandom = new SecureRandom();
        synchronized (this) {
            TraceSection section = this.tracer.create(202);
            try {
                try {
                    section.enter();
                    this.random = secureRandom;
                    this.messageDigest = MessageDigest.getInstance("MD5");
                    this.initialized = true;
                } catch (NoSuchAlgorithmException e) {
                    // A missing MD5 provider is recorded but not thrown, and initialized stays
                    // false, so the next call tries again. Any other throwable is recorded and
                    // rethrown. The section is exited either way.
                    section.recordError(e);
                } catch (Throwable t) {
                    section.recordError(t);
                    throw t;
                }
            } finally {
                section.exit();
            }
        }
    }

    public final byte[] encrypt(String key, boolean withDigest, byte[] data) {
        // These sizes make every block 256 bytes: 1 length byte plus 255 data bytes, or 16 MD5
        // bytes plus 1 plus 239 with a digest. Longer data fails the precondition.
        int capacity = withDigest ? 239 : 255;
        Precondition.check(data.length <= capacity);

        // Length prefix, then the data padded with random bytes up to the capacity.
        ByteBuffer buffer = ByteBuffer.allocate(capacity + 1).put((byte) data.length);
        // For example, 10 bytes without a digest give the prefix 10, then the data, then 245
        // random bytes.
        if (data.length < capacity) {
            byte[] padding = new byte[capacity - data.length];
            this.random.nextBytes(padding);
            data = Arrays.copyOf(data, data.length + padding.length);
            System.arraycopy(padding, 0, data, data.length - padding.length, padding.length);
        }
        buffer.put(data);

        byte[] block = buffer.array();
        if (withDigest) {
            ByteBuffer digested = ByteBuffer.allocate(256);
            digested.put(md5(block));
            digested.put(block);
            block = digested.array();
        }

        byte[] output = new byte[256];

        // The first twelve entries from RoundProvider(1) are applied with block and output as
        // arguments, so the provider must supply at least twelve.
        CipherRound[] rounds = (CipherRound[]) new RoundProvider(1).rounds;
        int length = rounds.length;
        for (int i = 0; i < 12; ++i) {
            rounds[i].apply(block, output);
        }

        if (!StringChecks.isNullOrEmpty(key)) {
            // The key is cut to 32 characters before UTF-8 encoding, so its byte length can exceed
            // 32 for non-ASCII text.
            byte[] keyBytes = (key.length() > 32 ? key.substring(0, 32) : key).getBytes(StandardCharsets.UTF_8);

            StreamCipherState cipher = new StreamCipherState(keyBytes);

            // Stream cipher keyed by the first 32 characters of the key, XORed over the output.
            byte[] state = (byte[]) cipher.state;
            int x = 0;
            int y = 0;
            // Each of the 256 steps swaps two state bytes chosen by x and y. It then XORs the byte
            // at their summed index into one output byte. The state array changes in place.
            for (int index = 0; index < 256; ++index) {
                int nextX = (x + 1) & 255;
                byte swapped = state[nextX];
                int nextY = (y + swapped) & 255;
                state[nextX] = state[nextY];
                state[nextY] = swapped;
                output[index] = (byte) (output[index] ^ state[(state[nextX] + swapped) & 255]);
                x = nextX;
                y = nextY;
            }
        }

        return output;
    }

    public final byte[] md5(byte[] data) {
        byte[] digest;
        synchronized (this.digestLock) {
            this.messageDigest.reset();
            this.messageDigest.update(data);
            digest = this.messageDigest.digest();
        }
        return digest;
    }

    public final EncryptedPayloadBuilder buildPayload(String key, byte[] data) {
        EncryptedPayloadBuilder builder = EncryptedPayload.newBuilder();

        byte[] hash = this.md5(data);
        LiteralByteSequence hashBytes = ByteSequence.copyFrom(hash, 0, hash.length);
        builder.copyOnWrite();
        ((EncryptedPayload) builder.instance).setHash(hashBytes);

        // Split into chunks of at most 255 bytes; empty data still yields one chunk.
        ArrayList chunks = new ArrayList();
        // For example, 510 bytes give 509 / 255 + 1 = 2 chunks, and 511 bytes give 3, the last
        // holding one byte.
        int chunkCount = (data.length - 1) / 255 + 1;
        for (int i = 0; i < chunkCount; ++i) {
            int start = i * 255;
            chunks.add(Arrays.copyOfRange(data, start, Math.min(data.length, start + 255)));
        }
        Iterator it = chunks.iterator();
        while (it.hasNext()) {
            // Chunks are encrypted without a digest, so each can use the full 255-byte capacity
            // and becomes one 256-byte block.
            byte[] encrypted = this.encrypt(key, false, (byte[]) it.next());
            LiteralByteSequence chunkBytes = ByteSequence.copyFrom(encrypted, 0, encrypted.length);
            builder.copyOnWrite();
            ((EncryptedPayload) builder.instance).addChunk(chunkBytes);
        }
        return builder;
    }
}
