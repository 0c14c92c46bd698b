/*
 * Static helpers that turn an i01 error into a message string, map status codes and read a Reader
 * to the end. They also fetch a string resource through the composer's Context, build a text
 * style, and copy Object arrays with a pair or a single slot inserted or removed.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.Reader;
import java.io.StringWriter;

public abstract class MiscUtils {
    public static String describeError(ads_mobile_sdk.i01 error) {
        // Kind 1 and any t01 share the generic message. The checks run in order, so the first
        // matching type decides the text.
        if (error.a() == 1 || error instanceof ads_mobile_sdk.t01) {
            return "Internal error.";
        }
        if (error instanceof ads_mobile_sdk.s01) {
            ads_mobile_sdk.s01 httpError = (ads_mobile_sdk.s01)error;
            return "WebView HTTP error " + httpError.c + ": " + httpError.d + " on url: " + httpError.e;
        }
        if (error instanceof ads_mobile_sdk.u01) {
            return "The system WebView required for this operation was terminated.";
        }
        if (error instanceof ads_mobile_sdk.m01) {
            return ((ads_mobile_sdk.m01)error).c;
        }
        if (error instanceof ads_mobile_sdk.j01) {
            ads_mobile_sdk.j01 wrapped = (ads_mobile_sdk.j01)error;
            String message = wrapped.e;
            // When no message was set, the wrapped value's toString is used instead.
            if (message == null) {
                return wrapped.c.toString();
            }
            return message;
        }
        if (error instanceof ads_mobile_sdk.l01) {
            return ((ads_mobile_sdk.l01)error).c.toString();
        }
        if (error instanceof ads_mobile_sdk.k01) {
            return error.toString();
        }
        if (error instanceof ads_mobile_sdk.p01) {
            return ((ads_mobile_sdk.p01)error).c;
        }
        if (error instanceof ads_mobile_sdk.n01) {
            return ((ads_mobile_sdk.n01)error).c;
        }
        if (error instanceof ads_mobile_sdk.r01) {
            return ((ads_mobile_sdk.r01)error).c;
        }
        if (error instanceof ads_mobile_sdk.o01) {
            return ((ads_mobile_sdk.o01)error).c;
        }
        // Error types that match no branch reach here and yield null after jh0.b() runs.
        jh0.b();
        return null;
    }

    public static final k72 ofMillis(long millis) {
        return new k72(millis, null);
    }

    public static int mapStatus(int status) {
        // Maps 0 to 1 and 2 to 3; every other value, including 1 and negatives, maps to 2.
        if (status != 0) {
            if (status != 1 && status == 2) {
                return 3;
            }
            return 2;
        }
        return 1;
    }

    public static final String getString2(int resId, oj2 composer) {
        composer.j(lg.a);
        return ((Context)composer.j(lg.b)).getResources().getString(resId);
    }

    public static final int extractBits(int value, int shift) {
        // Takes the five bits starting at shift; for example, value 0x3E0 with shift 5 gives 0x1F.
        return value >> shift & 0x1F;
    }

    public static final Object[] insertPair(Object[] array, int index, Object key, Object value) {
        // The result has two more slots; key and value are written at index and index + 1 after
        // the two rw copies.
        Object[] result = new Object[array.length + 2];
        rw.o0(array, 0, result, index, 6);
        rw.m0(array, index + 2, result, index, array.length);
        result[index] = key;
        result[index + 1] = value;
        return result;
    }

    public static final String readAll(Reader reader) throws IOException {
        StringWriter stringWriter = new StringWriter();
        // Reads in 8192-char chunks until read returns -1 and appends each chunk. The reader is
        // not closed here.
        char[] buffer = new char[8192];
        int read = reader.read(buffer);
        while (read >= 0) {
            stringWriter.write(buffer, 0, read);
            read = reader.read(buffer);
        }
        return stringWriter.toString();
    }

    public static final fa6 createTextStyle(long color, long fontSize, oj2 composer) {
        return jc0.P(new zd6(color, fontSize, null, 0L, 0, 0L, 16777212), null, null, null, composer, 126);
    }

    public static final Object[] removePair(int index, Object[] array) {
        // The result is two slots shorter, so an array with fewer than two elements throws
        // NegativeArraySizeException.
        Object[] result = new Object[array.length - 2];
        rw.o0(array, 0, result, index, 6);
        rw.m0(array, index, result, index + 2, array.length);
        return result;
    }

    public static final Object[] removeAt(int index, Object[] array) {
        // The result is one slot shorter, so an empty array throws NegativeArraySizeException.
        Object[] result = new Object[array.length - 1];
        rw.o0(array, 0, result, index, 6);
        rw.m0(array, index, result, index + 1, array.length);
        return result;
    }
}
