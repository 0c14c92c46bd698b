/*
 * Supplies TLS setup through the OpenJSSE security provider: a TLSv1.3 SSLContext and the
 * provider's default X509 trust manager. Per-socket protocol setup is a no-op, and no negotiated
 * protocol is reported. openJsseAvailable records at class load whether the OpenJSSE class can be
 * found. Check it before constructing an instance, because the provider field instantiates
 * OpenJSSE.
 */
package unnamed;

import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import org.openjsse.net.ssl.OpenJSSE;

public final class OpenJsseSslPlatform extends vp4 {
  public static final boolean openJsseAvailable;

  static {
    boolean available = false;
    try {
      // Passing false loads the class without running its static initializer; fx2's class loader
      // is used for the lookup.
      Class.forName(
              "org.openjsse.net.ssl.OpenJSSE", false, fx2.class.getClassLoader());
      available = true;
    } catch (ClassNotFoundException ignored) {
    }
    openJsseAvailable = available;
  }

  public final Provider provider = new OpenJSSE();

  @Override
  public final SSLContext k() throws NoSuchAlgorithmException {
	SSLContext instance = SSLContext.getInstance("TLSv1.3", provider);
    instance.getClass();
	return instance;
  }

  @Override
  public final X509TrustManager m() {
    TrustManagerFactory trustManagerFactory;
    try {
      trustManagerFactory =
          TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm(), provider);
      // A null KeyStore makes the factory use its default trust source.
      trustManagerFactory.init((KeyStore) null);
    } catch (Throwable e) {
      throw rethrow(e);
    }

    TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
    trustManagers.getClass();
    // Accepts exactly one trust manager of the X509 kind. Anything else is reported through bc7.g
    // with the array's contents, and null is returned if that call returns.
    if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
      String join = Arrays.toString(trustManagers);
      join.getClass();

      bc7.g("Unexpected default trust managers: ".concat(join));

      return null;
    }
    return (X509TrustManager) trustManagers[0];
  }

  @Override
  public final void d(SSLSocket sslSocket, String hostname, List underlyingProtocols) {
	// Do nothing
  }

  @Override
  public final String f(SSLSocket sslSocket) {
	// Reports no negotiated protocol for any socket.
	return null;
  }

  /**
   * Throws any Throwable unchecked by casting to an inferred type.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
