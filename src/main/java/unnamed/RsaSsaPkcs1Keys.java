/*
 * Static set-up for Tink RSA SSA PKCS1 signing keys: one zv4 manager each for the private and
 * public key classes, with gb5 instances 5 and 6. Then one template per key type URL, marked
 * asymmetric private or public, a b9 registry and version 2; fb5.F and kb5.C run just before their
 * templates.
 */
package unnamed;

public abstract class RsaSsaPkcs1Keys {
  public static final zv4 privateKeyManager;

  public static final zv4 publicKeyManager;

  public static final ve3 privateKeyTemplate;

  public static final we3 publicKeyTemplate;

  public static final b9 registry;

  public static final int version;

  static {
    privateKeyManager = new zv4(eb5.class, gz4.class, new gb5(5));
    publicKeyManager = new zv4(jb5.class, hz4.class, new gb5(6));
    fb5.F();
    privateKeyTemplate =
        new ve3(
            "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PrivateKey",
            gz4.class,
            h73.ASYMMETRIC_PRIVATE);
    kb5.C();
    publicKeyTemplate =
        new we3(
            "type.googleapis.com/google.crypto.tink.RsaSsaPkcs1PublicKey",
            hz4.class,
            h73.ASYMMETRIC_PUBLIC);
    registry = new b9();
    version = 2;
  }
}
