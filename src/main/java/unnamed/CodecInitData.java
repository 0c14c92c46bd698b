/*
 * Bundles a codec handle, its MediaFormat, the source format, an output Surface and a MediaCrypto
 * into one immutable value. The constructor stores each argument as given with no checks, so any
 * field may be null.
 */
package unnamed;

import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.view.Surface;

public final class CodecInitData {
  public final CodecHandle codec;
  public final MediaFormat format;
  public final androidx.media3.common.b sourceFormat;
  public final Surface outputSurface;
  public final MediaCrypto crypto;

  public CodecInitData(
      CodecHandle codec,
      MediaFormat format,
      androidx.media3.common.b sourceFormat,
      Surface outputSurface,
      MediaCrypto crypto) {
    this.codec = codec;
    this.format = format;
    this.sourceFormat = sourceFormat;
    this.outputSurface = outputSurface;
    this.crypto = crypto;
  }
}
