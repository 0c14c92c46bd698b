package journal;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The traffic journal folder: files named "<millis>.journal" (snapshots) and "<millis>.aggregate". */
public final class JournalFiles {
    public static final String JOURNAL = "journal";
    public static final String AGGREGATE = "aggregate";

    private JournalFiles() {
    }

    public static File directory(Context context) {
        File dir = new File(context.getFilesDir(), "journal");
        dir.mkdirs();
        return dir;
    }

    /** Every file of the folder, in no particular order. */
    public static List<File> listJournalFiles(Context context) {
        File[] files = directory(context).listFiles();
        return files == null ? new ArrayList<File>() : new ArrayList<>(Arrays.asList(files));
    }

    public static File newFile(Context context, long time, String extension) {
        return new File(directory(context), time + "." + extension);
    }
}
