/*
 * Writes a string as a quoted JSON literal. A table built once in the static block gives the
 * escape for each char below 93 that needs one, and every other char is copied in unchanged runs.
 */
package unnamed;

public abstract class JsonEscapes {
    public static final byte[] ESCAPE_FLAGS;
    public static final String[] ESCAPES;

    // Control characters get \\u escapes; quote, backslash and common whitespace get short forms.
    static {
        // Size 93 reaches index 92, the backslash, which is the highest char given an escape.
        String[] strArr = new String[93];
        for (int i = 0; i < 32; i++) {
            // hexDigit keeps the low four bits of each shift, so i = 10 gives the four digits
            // 000a; the lines below then replace the entries for 8, 9, 10, 12 and 13 with short
            // forms.
            strArr[i] = "\\u" + hexDigit(i >> 12) + hexDigit(i >> 8) + hexDigit(i >> 4) + hexDigit(i);
        }
        strArr[34] = "\\\"";
        strArr[92] = "\\\\";
        strArr[9] = "\\t";
        strArr[8] = "\\b";
        strArr[10] = "\\n";
        strArr[13] = "\\r";
        strArr[12] = "\\f";
        ESCAPES = strArr;
        byte[] bArr = new byte[93];
        // Control chars get flag 1, the seven short-form slots get their own nonzero values, and
        // all other slots stay 0.
        for (int i2 = 0; i2 < 32; i2++) {
            bArr[i2] = 1;
        }
        bArr[34] = 34;
        bArr[92] = 92;
        bArr[9] = 116;
        bArr[8] = 98;
        bArr[10] = 110;
        bArr[13] = 114;
        bArr[12] = 102;
        ESCAPE_FLAGS = bArr;
    }

    public static final void appendEscaped(String str, StringBuilder sb) {
        // A null str throws NullPointerException here, before the opening quote is appended.
        str.getClass();
        sb.append('\"');
        int length = str.length();
        int i = 0;
        for (int index = 0; index < length; index++) {
            char c = str.charAt(index);
            // On an escaped char the pending run [i, index) is flushed, then the escape, and i
            // moves past that char.
            if (c < ESCAPES.length && ESCAPES[c] != null) {
                sb.append(str, i, index);
                sb.append(ESCAPES[c]);
                i = index + 1;
            }
        }
        // If no char was escaped, i is still 0 and the string is appended whole.
        if (i == 0) {
            sb.append(str);
        } else {
            sb.append(str, i, str.length());
        }
        sb.append('\"');
    }

    public static final char hexDigit(int i) {
        int i2 = i & 15;
        // 0 to 9 map to '0' to '9' from 48, and 10 to 15 map to 'a' to 'f' because 87 + 10 = 97.
        return (char) (i2 < 10 ? i2 + 48 : i2 + 87);
    }
}
