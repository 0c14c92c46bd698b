/*
 * Immutable pair of playback speed and pitch with a shared 1.0 and 1.0 default. Both values are
 * checked to be positive at construction. Equality and hashing use the two floats, and the speed
 * times 1000, rounded, is also kept as an integer key.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public final float pitch;
    public final int scaledSpeedKey;
    public final float speed;

    static {
        nv6.x(0);
        nv6.x(1);
    }

    public PlaybackParameters(float speed, float pitch) {
        // Each value is checked with uu0.m to be greater than zero, so zero, negative and NaN
        // values all fail that check.
        uu0.m(speed > 0.0f);
        uu0.m(pitch > 0.0f);
        this.speed = speed;
        this.pitch = pitch;
        // Example: speed 1.5 gives 1500, while speed 0.0004 rounds to 0.
        this.scaledSpeedKey = Math.round(speed * 1000.0f);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && PlaybackParameters.class == obj.getClass()) {
            PlaybackParameters playbackParameters = (PlaybackParameters) obj;
            // scaledSpeedKey is derived from speed and is not compared.
            if (this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Starts from 17 times 31, which is 527, then folds in the raw bits of speed and pitch
        // with multiplier 31.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    @Override
    public final String toString() {
        // Locale.US keeps the decimal separator a dot, and both values print with two decimals.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", Float.valueOf(this.speed), Float.valueOf(this.pitch));
    }
}
