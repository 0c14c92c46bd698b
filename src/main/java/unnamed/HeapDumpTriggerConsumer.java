/*
 * Records, for one session, why a profiling trigger fired and whether a heap dump was produced, by
 * writing a profiling-manager-info file into the session's storage. The heap-dump flag is true
 * when triggerPresent is set. Otherwise it is true only for trigger 7, and only when the profiling
 * directory under rootDir holds a file accepted both by the filter and by ModifiedAfter built from
 * the modification time of the session's start-time file. Write failures are logged rather than
 * thrown.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.function.Consumer;

public final class HeapDumpTriggerConsumer implements Consumer {
    public final CrashlyticsContext crashlyticsContext;
    public final boolean triggerPresent;
    public final File rootDir;
    public final String sessionId;
    public final boolean heapDumpEnabled;

    public HeapDumpTriggerConsumer(CrashlyticsContext context, boolean triggerPresent, File rootDir, String sessionId, boolean heapDumpEnabled) {
        this.crashlyticsContext = context;
        this.triggerPresent = triggerPresent;
        this.rootDir = rootDir;
        this.sessionId = sessionId;
        this.heapDumpEnabled = heapDumpEnabled;
    }

    @Override
    public final void accept(Object o) {
        Integer crashTrigger = (Integer) o;
        FileStore fileStore = ((CrashReportStore) crashlyticsContext.core).fileStore;

        boolean heapDumpGenerated;
        if (!triggerPresent) {
            heapDumpGenerated = false;
            // The trigger is unboxed here; any other trigger value keeps heapDumpGenerated false
            // without touching the disk.
            if (crashTrigger == 7) {
                long startTime = fileStore.getSessionFile(sessionId, "start-time").lastModified();
                File profilingDir = new File(rootDir, "profiling");
                boolean anyMatch;
                if (profilingDir.exists() && profilingDir.isDirectory()) {
                    File[] files = profilingDir.listFiles(new IndexedFileFilter(5));
                    // listFiles returns null on an I/O error, and that case is handled the same
                    // way as an empty directory.
                    if (files != null && files.length != 0) {
                        anyMatch = Arrays.stream(files).anyMatch(new ModifiedAfter(startTime));
                    } else {
                        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                            Log.d("FirebaseCrashlytics", "No heap dumps present", null);
                        }
                        anyMatch = false;
                    }
                } else {
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", "Directory profiling/ doesn't exit", null);
                    }
                    anyMatch = false;
                }
                if (anyMatch) {
                    heapDumpGenerated = true;
                }
            }
        } else {
            heapDumpGenerated = true;
        }

        // Level 3 is Log.DEBUG, so the summary string is built only when debug logging is on for
        // this tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            String stringBuilder = "Trigger present; " +
                    crashTrigger + ", heap dump collection enabled? " + (heapDumpEnabled ? "yes" : "no") + ", heap dump generated? " + (heapDumpGenerated ? "yes" : "no");
            Log.d("FirebaseCrashlytics", stringBuilder, null);
        }

        ProfilingManagerInfoBuilder builder = new ProfilingManagerInfoBuilder();
        builder.reason = crashTrigger;
        byte flags = (byte) (builder.setFlags | 1);
        builder.heapDumpEnabled = heapDumpEnabled;
        builder.heapDumpGenerated = heapDumpGenerated;
        // ORs bits 1, 2 and 4 into setFlags while keeping any bits already set; starting from 0
        // the result is 7.
        builder.setFlags = (byte) ((byte) (flags | 2) | 4);
        ProfilingManagerInfo profilingManagerInfo = builder.build();

        ProfilingManagerInfoWrapper profilingManagerInfoJson = new ProfilingManagerInfoWrapper(profilingManagerInfo);
        try {
            String fileContents = ReportJson.INSTANCE.encode(profilingManagerInfoJson);
            CrashReportStore.writeFile(fileStore.getSessionFile(sessionId, "profiling-manager-info"), fileContents);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist Profiling Manager info " + sessionId, e);
        }
    }
}
