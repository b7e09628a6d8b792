package zenneren;

import java.util.Arrays;

/**
 * Lookup table from ASCII characters to digit values: '0'-'9' map to 0-9, letters of either case
 * to 10-35, and every other character to -1.
 */
public abstract class HexDecoder {

    /**
     * Indexed by character code, covering only 0-127; a character at or above 128 must be rejected
     * before lookup.
     */
    public final static byte[] HEX_VALUES = new byte[128];

    static {
        // -1 marks every character that is not a digit or letter.
        Arrays.fill(HEX_VALUES, (byte) -1);
        // '0'-'9' start at ASCII 48
        for (int i = 0; i < 10; i++) {
            HEX_VALUES[i + 48] = (byte) i;
        }
        // 'A'-'Z' start at ASCII 65, 'a'-'z' at ASCII 97
        for (int i = 0; i < 26; i++) {
            HEX_VALUES[i + 65] = HEX_VALUES[i + 97] = (byte) (i + 10);
        }
    }
}
