/*
 * Exception for HTTP source failures that stores an error subtype and passes an adjusted error
 * code to mc1. fromIOException picks the code from the kind and message of an IOException.
 */
package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.net.SocketTimeoutException;

public class HttpSourceException extends mc1 {
    public final int errorSubtype;

    public HttpSourceException() {
        super(2008);
        this.errorSubtype = 1;
    }

    public HttpSourceException(int errorCode, int errorSubtype, IOException cause) {
        // Code 2000 with subtype 1 becomes 2001 and any other pair is kept. Example: (2000, 1)
        // gives 2001, while (2000, 2) stays 2000.
        super(cause, (errorCode != 2000 || errorSubtype != 1) ? errorCode : 2001);
        this.errorSubtype = errorSubtype;
    }

    public HttpSourceException(String message, IOException cause, int errorCode) {
        // Here 2000 always becomes 2001, whatever the subtype.
        super(message, cause, errorCode != 2000 ? errorCode : 2001);
        this.errorSubtype = 1;
    }

    public static HttpSourceException fromIOException(int errorSubtype, IOException cause) {
        int errorCode;
        String message = cause.getMessage();
        if (cause instanceof SocketTimeoutException) {
            errorCode = 2002;
        } else {
            // Timeout gives 2002, any other interruption 1004, a message matching the cleartext
            // pattern after kg.U gives 2007, and anything else 2001. Timeout is checked first
            // because SocketTimeoutException is itself an InterruptedIOException.
            errorCode = cause instanceof InterruptedIOException ? 1004 : (message == null || !kg.U(message).matches("cleartext.*not permitted.*")) ? 2001 : 2007;
        }
        if (errorCode == 2007) {
            // The cleartext case returns an ar2 with a fixed message and code 2007 instead of this
            // class.
            return new ar2("Cleartext HTTP traffic not permitted. See https://developer.android.com/guide/topics/media/issues/cleartext-not-permitted", cause, 2007);
        }
        return new HttpSourceException(errorCode, errorSubtype, cause);
    }
}
