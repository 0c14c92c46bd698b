/*
 * Startup step named RemoteConfig with NORMAL priority that sets up Firebase Remote Config on the
 * default app. It converts the h65.a map to string values and applies them as defaults when they
 * form valid JSON. It then starts a fetch that honours the stored minimum fetch interval and
 * chains further tasks through j82 and l82. The fetch runs whether or not the defaults could be
 * applied.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public final class RemoteConfigRegistrar implements t16 {
    @Override // unnamed.t16
    public final s16 a() {
        return s16.NORMAL;
    }

    @Override // unnamed.t16
    public final String getName() {
        return "RemoteConfig";
    }

    @Override // unnamed.t16
    public final void i() {
        Map map = h65.a;
        c82 executor = c82.INSTANCE;
        z72 app = z72.b();
        app.a();
        final m82 remoteConfig = ((f65) app.d.a(f65.class)).a();
        Map map2 = h65.a;
        HashMap hashMap = new HashMap();
        for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
            Object value = entry.getValue();
            // Byte-array values become strings using the platform default charset; all other
            // values use toString.
            if (value instanceof byte[]) {
                hashMap.put((String) entry.getKey(), new String((byte[]) value));
            } else {
                hashMap.put((String) entry.getKey(), value.toString());
            }
        }
        // Defaults are only applied when they could be converted to JSON
        applyDefaults:
        {
            i01 defaults;
            try {
                h01 builder = i01.d();
                builder.b = new JSONObject(hashMap);
                defaults = builder.a();
            } catch (JSONException e) {
                Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
                // On invalid JSON the error is logged, the defaults step is skipped, and the fetch
                // below still runs.
                Tasks.forResult(null);
                break applyDefaults;
            }
            remoteConfig.e.d(defaults).onSuccessTask(executor, new j82(1));
        }
        ft handler = remoteConfig.f;
        // Reads the minimum fetch interval from stored settings, using 43200 seconds (12 hours)
        // when the key is absent.
        long minimumFetchInterval = ((s01) handler.h).a.getLong("minimum_fetch_interval_in_seconds", 43200L);
        HashMap hashMap2 = new HashMap((Map) handler.i);
        // Copies the handler's header map before adding the fetch-type header, so the stored map
        // is left unchanged.
        hashMap2.put("X-Firebase-RC-Fetch-Type", "BASE/1");
        ((g01) handler.f).b().continueWithTask((Executor) handler.c, new j01(handler, minimumFetchInterval, hashMap2)).onSuccessTask(executor, new j82(2)).onSuccessTask(remoteConfig.b, new l82(remoteConfig));
    }
}
