// Stands in for the maker's commerce SDK (not rebuilt): the Base64 decoder state that its callers drive.
package sdk.commerce.core.codec;

import java.util.Arrays;

public class Base64Decoder {
    public int state;
    public int value;
    public int op;
    public final byte[] output;
    /** Value of each input byte: 0..63, -1 for bytes to reject, -2 for '='. */
    public final int[] alphabet = new int[256];

    public Base64Decoder(int flags, byte[] output) {
        this.output = output;
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
                + ((flags & 8) != 0 ? "-_" : "+/");
        Arrays.fill(alphabet, -1);
        for (int i = 0; i < 64; i++) alphabet[chars.charAt(i)] = i;
        alphabet['='] = -2;
    }
}
