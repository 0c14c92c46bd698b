/*
 * Static helpers that add up or multiply hash fields, read an argument after running a zzh check,
 * and write messages to different log levels of a zzii logger.
 */
package unnamed;

import com.google.android.gms.internal.consent_sdk.zzpv;
import com.google.android.gms.internal.measurement.zzbk;
import com.google.android.gms.internal.measurement.zzh;
import com.google.android.gms.internal.play_billing.zzfx;
import com.google.android.gms.measurement.internal.zzii;

import java.util.List;

public abstract class MeasurementUtils {
    public static int combineFourFields(int a, int b, int c, int d) {
        return zzfx.zzy(a) + b + c + d;
    }

    public static int combineHash(int a, int b, int c) {
        // Integer.hashCode(a) equals a, so the result is (a + b) * c; for example, 1, 2 and 31
        // give 93.
        return (Integer.hashCode(a) + b) * c;
    }

    public static int combineHashes(int a, int b, int c) {
        return zzpv.zzC(a) + b + c;
    }

    public static int combineThreeInts(int a, int b, int c) {
        return zzfx.zzy(a) + b + c;
    }

    public static Object getArgumentChecked(zzbk state, int size, List arguments, int index) {
        // Runs zzh.zzc with the state's name, the expected size and the list before reading, and
        // List.get throws IndexOutOfBoundsException for an index outside the list.
        zzh.zzc(state.name(), size, arguments);
        return arguments.get(index);
    }

    public static void logError(zzii log, String message) {
        log.zzbc().zze()
                .zza(message);
    }

    public static void logInfo(zzii log, String message) {
        log.zzbc().zzb()
                .zza(message);
    }

    public static void logWarning(zzii log, String message) {
        log.zzbc().zzj()
                .zza(message);
    }

    public static String appendThree(StringBuilder sb, String p1, String p2, String p3) {
        sb.append(p1);
        sb.append(p2);
        sb.append(p3);
        // Returns the whole builder content, not just the three appended parts: a builder already
        // holding "x" with "a", "b", "c" yields "xabc".
        return sb.toString();
    }
}
