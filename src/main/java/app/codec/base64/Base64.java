/*
 * Decodes standard Base64 text, given as bytes, into raw bytes. The static initializer builds the
 * lookup tables when the class loads: A–Z, a–z, 0–9, '+' and '/' map to 0–63 and back. decode
 * reads the input four characters at a time and writes up to three bytes per group.
 */
package app.codec.base64;

public final class Base64 {
    private static byte[] encodeTable;
    private static byte[] decodeTable;

    public static byte[] decode(byte[] data) {
        int length = data.length;
        if (length == 0) {
            return new byte[0];
        } else {
            int numberOfQuadruple = data.length / 4;

            // strip trailing '=' padding
            int index;
            // Walks back over trailing '=' (61); input made only of '=' decodes to an empty array.
            for(index = data.length; data[index - 1] == 61; ) {
                --index;
                if (index == 0) {
                    return new byte[0];
                }
            }

            // Each full group of 4 characters yields 3 bytes, so the size is non-padding
            // characters minus groups: "TWE=" gives 3 − 1 = 2.
            byte[] result = new byte[index - numberOfQuadruple];

            int outPos = 0;
            int pos;
            for(pos = 0; pos < numberOfQuadruple; ++pos) {
                index = pos * 4;
                byte b3 = data[index + 2];
                byte b4 = data[index + 3];
                byte l2 = decodeTable[data[index]];
                byte l3 = decodeTable[data[index + 1]];
                byte u = 61;
                if (b3 != u && b4 != u) {
                    byte l4 = decodeTable[b3];
                    byte l1 = decodeTable[b4];
                    // Worked example "TWFu": the values 19, 22, 5 and 46 give 19<<2|22>>4 = 77,
                    // (22&15)<<4|5>>2 = 97 and 5<<6|46 = 366, which the byte cast makes 110; the
                    // result is "Man".
                    result[outPos] = (byte)(l2 << 2 | l3 >> 4);
                    result[outPos + 1] = (byte)((l3 & 15) << 4 | l4 >> 2 & 15);
                    result[outPos + 2] = (byte)(l4 << 6 | l1);
                } else if (b3 == u) {
                    // The third character is padding, so this group carries only one byte.
                    result[outPos] = (byte)(l3 >> 4 | l2 << 2);
                } else if (b4 == u) {
                    byte l4 = decodeTable[b3];
                    result[outPos] = (byte)(l2 << 2 | l3 >> 4);
                    result[outPos + 1] = (byte)((l3 & 15) << 4 | l4 >> 2 & 15);
                }
                outPos += 3;
            }

            return result;
        }
    }

    static {
        // Characters outside the alphabet keep -1 in decodeTable.
        decodeTable = new byte[256];
        encodeTable = new byte[64];
        int i;
        for(i = 0; i < 256; ++i) {
            decodeTable[i] = -1;
        }

        for(i = 90; i >= 65; --i) {
            decodeTable[i] = (byte)(i - 65);
        }

        for(i = 122; i >= 97; --i) {
            decodeTable[i] = (byte)(i - 97 + 26);
        }

        for(i = 57; i >= 48; --i) {
            decodeTable[i] = (byte)(i - 48 + 52);
        }

        decodeTable[43] = (byte)62;
        decodeTable[47] = (byte)63;

        for(i = 0; i <= 25; ++i) {
            encodeTable[i] = (byte)(65 + i);
        }

        for(i = 26; i <= 51; ++i) {
            encodeTable[i] = (byte)(97 + (i - 26));
        }

        for(i = 52; i <= 61; ++i) {
            encodeTable[i] = (byte)(48 + (i - 52));
        }

        encodeTable[62] = (byte)43;
        encodeTable[63] = (byte)47;
    }
}
