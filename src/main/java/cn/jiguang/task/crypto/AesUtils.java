/*
 * Provides AES helpers: Base64 string encryption and decryption with a 16-character secret, raw
 * byte decryption, and packing of a framed message whose body is encrypted with a derived key.
 * packData picks the seed for deriveKey by mode, either the connection uid or the offset stored
 * through setTimeOffset, and deriveKey caches its result in the static key that getKey returns.
 * Algorithm, transformation and charset names come from a string table built once at class load.
 * The methods share only the static key and timeOffset fields and take no locks.
 */
package cn.jiguang.task.crypto;

import android.util.Base64;

import cn.jiguang.core.config.ConnectControl;
import cn.jiguang.device.PushDeviceHelper;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesUtils {
    /**
     * Cipher transformations, the key algorithm name, charset names and a key prefix, filled once
     * by the static initializer.
     */
    private static final String[] strings;
    /**
     * Last key produced by deriveKey; each packData call that derives a key overwrites it.
     */
    private static String key;
    /**
     * Seed for mode 0 in packData, set through setTimeOffset and widened to long when passed to
     * deriveKey.
     */
    private static int timeOffset;

    static {
        // Fills the seven slots in order: each pass XORs one entry with the mask picked by
        // position modulo 5, stores it, then advances slot and state, from state -1 for slot 0
        // until state 5 writes slot 6 and leaves the loop.
        String[] decoded = new String[7];
        int slot = 0;
        String encoded = "";
        int state = -1;
        decode:
        while (true) {
            char[] chars = encoded.toCharArray();
            int length = chars.length;
            int pos = 0;
            // XOR each char with a rotating five-value mask
            while (pos < length) {
                int mask;
                switch (pos % 5) {
                    case 0:
                        mask = 127;
                        break;
                    case 1:
                        mask = 2;
                        break;
                    case 2:
                        mask = 116;
                        break;
                    case 3:
                        mask = 89;
                        break;
                    default:
                        mask = 99;
                        break;
                }
                chars[pos] = (char) (mask ^ chars[pos]);
                pos++;
            }
            String value = new String(chars).intern();
            switch (state) {
                case 0:
                    decoded[slot] = value;
                    slot = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    decoded[slot] = value;
                    slot = 3;
                    encoded = "";
                    state = 2;
                    continue;
                case 2:
                    decoded[slot] = value;
                    slot = 4;
                    encoded = "";
                    state = 3;
                    continue;
                case 3:
                    decoded[slot] = value;
                    slot = 5;
                    encoded = "";
                    state = 4;
                    continue;
                case 4:
                    decoded[slot] = value;
                    slot = 6;
                    encoded = "";
                    state = 5;
                    continue;
                case 5:
                    decoded[slot] = value;
                    break decode;
                default:
                    decoded[slot] = value;
                    slot = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
        }
        strings = decoded;
        key = "";
        timeOffset = 0;
    }

    /**
     * Returns the key cached by the most recent deriveKey call, which packData triggers; nothing
     * is recomputed here.
     */
    public static String getKey() {
        return key;
    }

    // Mixes the seed by a factor and modulus chosen from its last digit, then hashes it into the key.
    private static String deriveKey(long seed) {
        String digits = String.valueOf(seed);
        int length = digits.length();
        long product;
        // The case is the last two digits modulo 10, which is the last digit for a non-negative
        // seed. Example: 1234 gives 34 % 10 = 4, so the seed becomes 13*1234 + 1234 % 96 = 16042 +
        // 82 = 16124. A single-digit seed such as 7 is parsed whole: 31*7 + 7 % 39 = 224. For a
        // negative seed like -5 the substring is "-5", the remainder is -5 and the default case
        // applies. Long multiplication wraps silently on overflow.
        switch (Integer.parseInt(length >= 2 ? digits.substring(length - 2, length) : digits) % 10) {
            case 1:
                product = 5 * seed;
                seed = product + (seed % 88);
                break;
            case 2:
                product = 23 * seed;
                seed = product + (seed % 15);
                break;
            case 3:
                product = 3 * seed;
                seed = product + (seed % 73);
                break;
            case 4:
                product = 13 * seed;
                seed = product + (seed % 96);
                break;
            case 5:
                product = 17 * seed;
                seed = product + (seed % 49);
                break;
            case 6:
                product = 7 * seed;
                seed = product + (seed % 68);
                break;
            case 7:
                product = 31 * seed;
                seed = product + (seed % 39);
                break;
            case 8:
                product = 29 * seed;
                seed = product + (seed % 41);
                break;
            case 9:
                product = 37 * seed;
                seed = product + (seed % 91);
                break;
            default:
                product = 8 * seed;
                seed = product + (seed % 74);
                break;
        }
        // The mixed seed is appended to a fixed prefix from the table and passed through
        // PushDeviceHelper.digestHex; the result is also stored in the static key.
        key = PushDeviceHelper.digestHex(new StringBuilder(strings[2]).append(String.valueOf(seed)).toString());
        return key;
    }

    /**
     * The secret must be exactly 16 characters, or null is returned without encrypting. Its bytes
     * in the platform default charset serve as both key and IV, so decryptBase64 must be given the
     * same secret. Output is Base64 without line breaks, and cipher errors propagate as the
     * declared checked exceptions.
     */
    public static String encryptBase64(String plaintext, String secret) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (secret.length() == 16) {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(), strings[1]);
            Cipher cipher = Cipher.getInstance(strings[0]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, new IvParameterSpec(secret.getBytes()));
            return Base64.encodeToString(cipher.doFinal(plaintext.getBytes()), Base64.NO_WRAP);
        }
        return null;
    }

    public static void setTimeOffset(int offset) {
        timeOffset = offset;
    }

    /**
     * Decrypts with no IV argument and a key encoded in the charset from the table; any failure
     * returns null instead of throwing.
     */
    public static byte[] decryptBytes(String secret, byte[] data) {
        try {
            SecretKeySpec secretKeySpec = new SecretKeySpec(secret.getBytes(strings[4]), strings[1]);
            Cipher cipher = Cipher.getInstance(strings[5]);
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            return cipher.doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    // Encrypts everything after the 24-byte header and writes the new total length into the first two bytes.
    public static byte[] packData(byte[] data, int mode) {
        // The input must hold at least the 24-byte header; a shorter array makes this negative,
        // and the allocation below throws before the try block is reached.
        int length = data.length - 24;
        byte[] header = new byte[24];
        byte[] body = new byte[length];
        System.arraycopy(data, 0, header, 0, 24);
        System.arraycopy(data, 24, body, 0, length);
        byte[] result = null;
        String derivedKey = "";
        // Mode 1 seeds the key from the connection uid and mode 0 from the stored time offset;
        // deriveKey also replaces the cached static key.
        if (mode == 1) {
            derivedKey = deriveKey(ConnectControl.getUid());
        } else if (mode == 0) {
            derivedKey = deriveKey(timeOffset);
        }
        byte[] bytes;
        try {
            bytes = derivedKey.getBytes(strings[4]);
            SecretKeySpec secretKeySpec = new SecretKeySpec(bytes, strings[1]);
            Cipher cipher = Cipher.getInstance(strings[3]);
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            bytes = cipher.doFinal(body);
            body = new byte[(bytes.length + 24)];
            System.arraycopy(header, 0, body, 0, 24);
            System.arraycopy(bytes, 0, body, 24, bytes.length);
            // The total length is written big-endian into bytes 0 and 1, then bit 7 of byte 0 is
            // set as a flag. Example: a 300-byte packet gives 300 >>> 8 = 1 and 300 & 255 = 44, so
            // byte 0 becomes 0x81 and byte 1 is 44. Only lengths up to 32767 stay clear of the
            // flag bit.
            body[0] = (byte) ((body.length >>> 8) & 255);
            body[1] = (byte) (body.length & 255);
            body[0] = (byte) (body[0] | Byte.MIN_VALUE);
            result = body;
        } catch (Exception e) {
            // On any cipher or encoding failure the trace is printed and null is returned, so
            // callers must check the result.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Reverses encryptBase64 with the same 16-character secret as key and IV. A null or
     * wrong-length secret, invalid Base64 or any decryption error yields null. The key bytes use
     * the charset from the table, while the IV uses the platform default.
     */
    public static String decryptBase64(String encoded, String secret) {
        String decrypted = null;
        if (secret != null) {
            try {
                if (secret.length() == 16) {
                    Cipher cipher = Cipher.getInstance(strings[0]);
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret.getBytes(strings[6]), strings[1]), new IvParameterSpec(secret.getBytes()));
                    byte[] decoded = Base64.decode(encoded, Base64.NO_WRAP);
                    try {
                        // Failures in doFinal are swallowed here and leave the result null.
                        decrypted = new String(cipher.doFinal(decoded));
                    } catch (Exception e) {
                    }
                }
            } catch (Exception e2) {
                return null;
            }
        }
        return decrypted;
    }
}
