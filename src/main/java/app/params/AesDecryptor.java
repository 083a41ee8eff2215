/*
 * Turns a passphrase and Base64 salted cipher text into plaintext. decrypt splits the decoded
 * bytes into salt and cipher text, evpBytesToKey derives the key and IV from the passphrase and
 * salt by chained MD5 digests, and an AES CBC cipher decrypts. Everything is static; the only
 * shared state is the provider registered once when the class loads.
 */
package app.params;

import app.codec.base64.Base64;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.Security;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Deals with AES decryption.
 * <p/>
 * Block cipher mode: CBC
 * Padding: PKCS7
 */
public class AesDecryptor {

    static {
        // Runs once when the class loads, before any decrypt, so the BouncyCastle provider is
        // available when Cipher.getInstance resolves the PKCS7Padding transform.
        Security.addProvider(new BouncyCastleProvider());
    }

    /**
     * Sizes are in bits: 256 gives a 32-byte key and 128 gives a 16-byte IV, which is also the AES
     * block size.
     */
    static int keySize = 256;
    static int ivSize = 128;
    static String cipherTransform = "AES/CBC/PKCS7Padding";
    static String cipherAlgorithm = "AES";
    static String charset = "UTF-8";
    static String digestAlgorithm = "MD5";

    /**
     * Decrypts a salted AES string.
     *
     * @param passphrase Passphrase.
     * @param encStr     Base64 String to decrypt.
     * @return decrypted String
     */
    public static String decrypt(String passphrase, String encStr) throws UnsupportedEncodingException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        byte[] ctBytes;
        byte[] saltBytes;

        // Decoded input shorter than 16 bytes makes the range copies below throw before any key
        // work happens.
        byte[] base64Decode = Base64.decode(encStr.getBytes(charset));

        /**
         * Decoded layout: 8 byte header + 8 byte salt + cipher text
         */
        saltBytes = Arrays.copyOfRange(base64Decode, 8, 16);
        ctBytes = Arrays.copyOfRange(base64Decode, 16, base64Decode.length);

        final byte[] passBytes = passphrase.getBytes(charset);
        final byte[] keyBytes = new byte[keySize / 8];
        final byte[] ivBytes = new byte[ivSize / 8];

        // Get key and iv of OpenSSL
        evpBytesToKeyMd5(passBytes, keySize, ivSize, saltBytes, keyBytes, ivBytes);

        Cipher aesCBC = Cipher.getInstance(cipherTransform);
        SecretKeySpec keySpec = new SecretKeySpec(keyBytes, cipherAlgorithm);
        IvParameterSpec ivSpec = new IvParameterSpec(ivBytes);

        aesCBC.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        // doFinal removes the padding; a wrong passphrase usually surfaces here as
        // BadPaddingException because the padding check fails.
        byte[] dec = aesCBC.doFinal(ctBytes);

        return new String(dec);
    }

    /**
     * Generates key and iv.
     * Runs n aggregation rounds.
     */
    private static byte[] evpBytesToKey(byte[] password, int keySize, int ivSize, byte[] salt, int count,
                                        String digestAlgorithm, byte[] key, byte[] iv) throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(digestAlgorithm);

        byte[] hash = null;
        int keyOff = 0;
        // Sizes are counted in 4-byte words: 256/32 = 8 key words and 128/32 = 4 IV words, 12
        // words or 48 bytes in all.
        final int keyByte = keySize / 32;
        final int ivByte = ivSize / 32;

        int total = keyByte + ivByte;
        final byte[] both = new byte[total * 4];

        // Each MD5 digest is 16 bytes, so round advances by 4 words, and digests at rounds 0, 4
        // and 8 fill the 48 bytes. The first digest is MD5(password + salt); every later one
        // prefixes the previous hash, MD5(hash + password + salt).
        for (int round = 0; round < total; round += hash.length / 4) {
            if (null != hash) {
                md.update(hash);
            }

            md.update(password);
            hash = md.digest(salt);
            md.reset();

            // repeated marination (aggregation)
            for (int i = 1; i < count; i++) {
                hash = md.digest(hash);
                md.reset();
            }

            // Math.min trims the last digest so nothing is written past the end of both.
            System.arraycopy(hash, 0, both, round * 4, Math.min(hash.length, (total - round) * 4));
        }

        // The first 32 bytes become the key and the following 16 the IV.
        System.arraycopy(both, keyOff, key, 0, keyByte * 4);
        System.arraycopy(both, keyByte * 4, iv, 0, ivByte * 4);

        return both;
    }

    private static byte[] evpBytesToKeyMd5(byte[] password, int keySize, int ivSize, byte[] salt, byte[] key, byte[] iv)
            throws NoSuchAlgorithmException {
        return evpBytesToKey(password, keySize, ivSize, salt, 1, digestAlgorithm, key, iv);
    }
}
