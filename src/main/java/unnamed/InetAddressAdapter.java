/*
 * JSON adapter for InetAddress. Reading resolves a host string, writing emits the numeric host
 * address, and a JSON null maps to and from a null value.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;

public class InetAddressAdapter extends lp6 {
    @Override // unnamed.lp6
    public final Object b(w53 jsonReader) throws UnknownHostException {
        // When e0 reports 9, the token is consumed with a0 and null is returned.
        if (jsonReader.e0() == 9) {
            jsonReader.a0();
            return null;
        }
        // getByName may perform a DNS lookup for a host name and throws UnknownHostException when
        // resolution fails.
        return InetAddress.getByName(jsonReader.c0());
    }

    @Override // unnamed.lp6
    public final void c(i63 jsonWriter, Object obj) throws IOException {
        InetAddress value = (InetAddress) obj;
        jsonWriter.a0(value == null ? null : value.getHostAddress());
    }
}
