/*
 * Encodes bytes by XORing each one with the key's characters in turn, wrapping the result between
 * marker bytes s and e, and Base64-encoding it; decrypt undoes these steps in reverse order.
 */
package app.media;

import android.util.Base64;
import android.util.Log;

public class XorCodec {


    public static byte[] decrypt(byte[] input, String key) {
        char[] keys = key.toCharArray();
        if (input == null || input.length == 0) {
            return null;
        }
        byte result[] = Base64.decode(input, Base64.DEFAULT);
        // Decoded data that does not start with s and end with e gives null.
        if (result[0] == 's' && result[result.length - 1] == 'e') {
            byte[] decrypted = new byte[result.length - 2];
            for (int i = 0; i < decrypted.length; i++) {
                try {
                    decrypted[i] = (byte) (result[i + 1] ^ keys[i % key.length()]);
                    // A zero result means the stored byte equals its key char, which encrypt
                    // stores unchanged: with key char 0x41 and input 0x41, both sides keep 0x41.
                    if (decrypted[i] == 0) {
                        decrypted[i] = result[i + 1];
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            return decrypted;
        } else return null;
    }

    public static byte[] encrypt(byte[] input, String key) {
        char[] keys = key.toCharArray();
        Log.i("key", "length=" + keys.length);
        if (input == null || input.length == 0) {
            return null;
        }
        // Two extra bytes hold the start and end markers around the XORed body.
        byte[] result = new byte[input.length + 2];
        try {
            result[0] = 's';
            for (int i = 0; i < input.length; i++) {
                byte temp = (byte) (input[i] ^ keys[i % key.length()]);
                if (temp != 0)
                    result[i + 1] = temp;
                else result[i + 1] = input[i];
            }
            result[result.length - 1] = 'e';
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Base64.DEFAULT inserts line breaks in long output, and the decoder in decrypt skips
        // them.
        return Base64.encodeToString(result, Base64.DEFAULT).getBytes();
    }
}
