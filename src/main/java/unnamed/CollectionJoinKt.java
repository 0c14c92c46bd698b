/*
 * Builds one string from a list's elements, with the separator, prefix, postfix and transform
 * chosen by bit flags, and offers small helpers that throw unsupported-operation or
 * no-such-element errors or rethrow any throwable.
 */
package unnamed;

import java.util.List;
import java.util.NoSuchElementException;

public abstract class CollectionJoinKt {
    /**
     * Each set bit in mask swaps an argument for a default: bit 1 gives separator ", ", bit 2 an
     * empty prefix, bit 4 an empty postfix, and bit 32 no transform. Example: mask 7 on "a", "b"
     * yields "a, b"; mask 0 with separator ";" yields "[\n\ta;b\n]".
     */
    public static String joinToString$default(List list, String separator, r43 transform, int mask) {
        try {
            String actualSeparator = (mask & 1) != 0 ? ", " : separator;
            String prefix = (mask & 2) != 0 ? "" : "[\n\t";
            String postfix = (mask & 4) != 0 ? "" : "\n]";
            r43 actualTransform = (mask & 32) != 0 ? null : transform;
            StringBuilder sb = new StringBuilder();
            sb.append((CharSequence) prefix);
            int size = list.size();
            int count = 0;
            for (int index = 0; index < size; index++) {
                Object element = list.get(index);
                count++;
                // The separator goes before every element except the first, so an empty list gives
                // just the prefix followed by the postfix.
                if (count > 1) {
                    sb.append((CharSequence) actualSeparator);
                }
                if (actualTransform != null) {
                    sb.append((CharSequence) actualTransform.invoke(element));
                } else {
                    // Without a transform, char sequences are appended as they are and null
                    // appears as "null"; a Character is appended as its char, and anything else
                    // through toString.
                    if (element == null || (element instanceof CharSequence)) {
                        sb.append((CharSequence) element);
                    } else if (element instanceof Character) {
                        sb.append(((Character) element).charValue());
                    } else {
                        sb.append((CharSequence) element.toString());
                    }
                }
            }
            sb.append((CharSequence) postfix);
            return sb.toString();
        } catch (Throwable th) {
            // Any failure, checked ones included, passes on unchanged.
            throw rethrow(th);
        }
    }

    public static final void throwUnsupported(String message) {
        throw new UnsupportedOperationException(message);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    public static final Void throwNoSuchElement(String message) {
        throw new NoSuchElementException(message);
    }
}
