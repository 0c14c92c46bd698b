/*
 * Supplies static helpers next to an abstract base for building typefaces. createAdResponse copies
 * the ad HTML, the base URL, the ad JSON and a chosen ad_mid into a vc1. The usage helpers query
 * buckets through SharedUtils, and the formatters turn byte counts into display text built from
 * string resources. The only shared mutable state is the static enabled flag, which
 * setClipChildren reads and clears. Subclasses implement the two abstract factories, while
 * createFromFileCache loads a font through a temporary file.
 */
package unnamed;

import android.app.usage.NetworkStats;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import androidx.core.util.Pair;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

import ads_mobile_sdk.ds1;
import ads_mobile_sdk.vc1;
import np.NPFog;

public abstract class AdUtils {
    /**
     * Only setClipChildren reads or clears this flag, and nothing here sets it back to true, so
     * below API 29 that call stays a no-op for the rest of the process.
     */
    public static boolean enabled = true;

    public AdUtils() {
        new ConcurrentHashMap<>();
    }

    public abstract Typeface createFromResource(Context context, FontFamilyResource font, Resources resources, int id);
    public abstract Typeface createFromFontInfo(Context context, FontFileEntry[] fonts, int style);

    /**
     * ad_html and ad_base_url come from the top-level map, while slots and ads are looked up
     * inside ad_json; a missing slot list, slot or first ad leaves the derived values null instead
     * of throwing.
     */
    public static vc1 createAdResponse(JsonMap responseJson, HtmlHelper htmlUtil) {
        String baseUrl = null;
        JsonValue adJsonElement = responseJson.get("ad_json");
        JsonMap adJson = adJsonElement != null ? adJsonElement.asMap() : null;

        JsonList slots = adJson != null ? ds1.e(adJson, "slots") : null;
        JsonMap slot = slots != null ? ds1.a(slots, 0) : null;
        JsonList ads = slot != null ? ds1.e(slot, "ads") : null;

        JsonList legacyAds = ds1.e(adJson, "ads");
        JsonMap legacyAdObj = legacyAds != null ? ds1.a(legacyAds, 0) : null;
        // This is null only when there is no first top-level ad, and only then can the slot mid
        // below take over.
        String adMidLegacy = legacyAdObj != null ? ds1.a(legacyAdObj, "ad_mid", "") : null;
        boolean hasSingleSlot = slots != null && slots.elements.size() == 1;
        String adMid = null;
        JsonMap adObj = ads != null ? ds1.a(ads, 0) : null;
        if (adObj != null) {
            adMid = ds1.a(adObj, "ad_mid", "");
        }
        boolean hasMid = adMid != null && !StringUtils.isBlank(adMid);
        // A legacy mid always wins; the slot mid is a fallback that also needs exactly one slot
        // and a non-blank value. Example: with no top-level ads and one slot whose first ad has
        // ad_mid "m1", the result is "m1"; adding a second slot leaves it null.
        String finalAdMid = (adMidLegacy == null) && hasSingleSlot && hasMid ? adMid : adMidLegacy;

        JsonValue adHtmlElement = responseJson.get("ad_html");
        String adHtml = adHtmlElement != null ? adHtmlElement.asString() : null;

        JsonValue baseUrlElement = responseJson.get("ad_base_url");
        if (baseUrlElement != null) {
            baseUrl = baseUrlElement.asString();
        }

        return new vc1(adHtml, htmlUtil, baseUrl, adJson, finalAdMid, hasMid);
    }

    /**
     * Returns null only for an attached, VISIBLE view whose alpha is not zero; every other case
     * gets a short reason. The attachment check comes first, so a detached view that is also GONE
     * reports "notAttached".
     */
    public static String getVisibilityReason(View view) {
        if (!view.isAttachedToWindow()) return "notAttached";
        return switch (view.getVisibility()) {
            case View.GONE -> "viewGone";
            case View.INVISIBLE -> "viewInvisible";
            case View.VISIBLE -> view.getAlpha() != 0f ? null : "viewAlphaZero";
            default -> "viewNotVisible";
        };
    }

    /**
     * Returns the byte total together with the number of windows that had any traffic, so idle
     * days do not raise the count; each window is queried separately through SharedUtils.
     */
    public static ValuePair getNetworkUsage(Context context, long startTime, long endTime, long factoryResetMillis, long nowMillis) {
        long totalBytes = 0L;

        int days = 0;

        // walks back over the last seven days, one day per window
        for (int dayOffset = 1; dayOffset < 8; dayOffset++) {

            long windowEndBase = endTime - (dayOffset - 1) * 24L * 60 * 60 * 1000;

            // The window start is clamped to no earlier than nowMillis and factoryResetMillis, and
            // the end to no earlier than factoryResetMillis. Example with factoryResetMillis =
            // endTime - 36h and a smaller nowMillis: offset 1 covers the whole last day, offset 2
            // runs from endTime - 36h to endTime - 24h, and offset 3 gets equal start and end, so
            // it is skipped.
            long windowStart = Math.max(windowEndBase - 24L * 60 * 60 * 1000,
                    Math.max(nowMillis, factoryResetMillis));

            long windowEnd = Math.max(windowEndBase, factoryResetMillis);

            if (windowEnd <= windowStart || windowEnd < startTime) {
                continue;
            }

            long dailyBytes = 0;
            ArrayList buckets = SharedUtils.queryNetworkBuckets(context, windowStart, windowEnd);

            for (Object item : buckets) {
                NetworkStats.Bucket bucket = (NetworkStats.Bucket) ((Pair) item).second;

                dailyBytes += (bucket != null ? bucket.getRxBytes() : 0) +
                        (bucket != null ? bucket.getTxBytes() : 0);
            }

            if (dailyBytes > 0) {
                totalBytes += dailyBytes;
                days++;
            }
        }

        return new ValuePair(totalBytes, days);
    }


    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    /**
     * Bit 0 of the style asks for bold (weight 700, otherwise 400) and bit 1 asks for italic. The
     * weight gap is doubled and an italic mismatch adds 1, so weight dominates; ties keep the
     * earlier font, and an empty array returns null. Example: style 3 with fonts {700 upright, 600
     * italic} scores 1 and 200, so the upright font wins.
     */
    public static FontFileEntry selectFontInfo(FontFileEntry[] fonts, int intendedStyle) {
        int targetWeight = (intendedStyle & 1) == 0 ? 400 : 700;
        boolean targetItalic = (intendedStyle & 2) != 0;

        FontFileEntry closestMatch = null;
        int bestScore = Integer.MAX_VALUE;

        for (FontFileEntry font : fonts) {
            int score = Math.abs(font.weight - targetWeight) * 2 + (font.italic == targetItalic ? 0 : 1);

            if (closestMatch == null || bestScore > score) {
                closestMatch = font;
                bestScore = score;
            }
        }

        return closestMatch;
    }

    /**
     * Returns null when there is no positive average or day count, or when the gap is below the
     * larger of 10% of the average and 10 MiB. Example: an average of 50 MiB gives a 10 MiB
     * cut-off, so a total of 58 MiB yields null while 65 MiB shows +15.0.
     */
    public static String formatDifference(Context context, long totalUsage, double averageUsage, int days) {
        if (averageUsage <= 0.0 || days <= 0) return null;

        double differenceBytes = totalUsage - averageUsage;

        double associatedThreshold = Math.max(averageUsage * 0.10, 10.0 * 1024 * 1024);

        if (Math.abs(differenceBytes) < associatedThreshold) return null;

        int comparisonKey = (differenceBytes > 0) ? NPFog.d(2136502259) : NPFog.d(2136502260);

        String differenceText = context.getString(comparisonKey);
        double differenceMb = differenceBytes / (1024.0 * 1024.0);

        return String.format(Locale.getDefault(), "(%s %+.1f%s)", differenceText, differenceMb, context.getString(NPFog.d(2136501982)));
    }

    /**
     * Lists up to five apps that used at least 1 MiB (1,048,576 bytes), in list order and one per
     * line. Returns an empty string for a zero range or when no app qualifies.
     */
    public static String formatTopUsage(Context context, List apps, long rangeUsageBytes) {
        if (rangeUsageBytes == 0L) {
            return "";
        }

        Iterable apps2 = apps;
        boolean restrictTo = apps instanceof Collection;

        int resultCount = 0;

        if (!restrictTo || !((Collection) apps2).isEmpty()) {
            for (Object element : apps) {
                UsageResult appUsage = (UsageResult) element;

                if (appUsage.totalBytes >= 1048576) {
                    ++resultCount;

                    if (resultCount < 0) {
                        CollectionErrors.throwCountOverflow();
                        throw null;
                    }
                }
            }
        }

        int appDisplayCount = Math.min(5, resultCount * 1);

        if (appDisplayCount != 0) {
            StringBuilder appUsageStrBuilder = new StringBuilder();
            int shownCount = 0;
            for (Iterator i = apps.iterator(); i.hasNext(); ) {
                Object appUsage = i.next();
                UsageResult appUsage1 = (UsageResult) appUsage;

                if (appUsage1.totalBytes >= 1048576) {
                    long appUsage2 = appUsage1.totalBytes;
                    long bytes = rangeUsageBytes;
                    // Per-mille divided by ten keeps one decimal of the percentage: 3 MiB out of
                    // 12 MiB gives 250.0, then 25.0, printed as "25.0%".
                    double div = appUsage2 * 1000.0 / bytes;
                    double percentage = div / 10.0;
                    String appLabel = ResourceLookup.getAppLabel(context, appUsage1.appId);
                    // Labels longer than 20 characters are cut to 17 characters plus "...", so
                    // they stay at 20.
                    if (appLabel.length() > 20) {
                        String s = StringUtils.take(17, appLabel);
                        appLabel = s.concat("...");
                    }
                    appUsageStrBuilder.append(appLabel);
                    appUsageStrBuilder.append(" - ");
                    appUsageStrBuilder.append(ResourceLookup.formatSize(context, appUsage1.totalBytes));
                    appUsageStrBuilder.append("(");
                    appUsageStrBuilder.append(String.format(Locale.getDefault(), "%.1f%%",
                            Arrays.copyOf(new Object[]{Double.valueOf(percentage)}, 1)));
                    appUsageStrBuilder.append(")");


                    shownCount++;
                    // Every entry except the last one shown is followed by a newline, and the loop
                    // stops at the cap even if more apps qualify.
                    if (shownCount < appDisplayCount) {
                        appUsageStrBuilder.append('\n');
                    }
                    if (shownCount >= appDisplayCount) {
                        break;
                    }
                }
            }
            return appUsageStrBuilder.toString();
        } else {
            return "";
        }
    }

    /**
     * Groups the buckets in the range by the key AppKeyResolver derives from each uid, summing
     * received and transmitted bytes, so each key appears once. Returns the groups ordered by
     * IndexedComparator(28).
     */
    public static List getUsageByApp(Context context, long startTime, long endTime) {
        HashMap groupedResults = new HashMap<>();

        ArrayList buckets = SharedUtils.queryAppUsage(context, startTime, endTime);
        ArrayList units = new ArrayList<>(IterableUtils.collectionSizeOrDefault(buckets, 10));
        for (Object item : buckets) {
            UsageBucket bucket = (UsageBucket) item;
            Object unused = AppKeyResolver.INSTANCE;
            String appName = AppKeyResolver.resolve(context, bucket.uid);
            long totalBytes = bucket.rxBytes() + bucket.txBytes();
            UnitValue unit = UnitValue.INSTANCE;

            if (groupedResults.containsKey(appName)) {
                UsageResult existing = (UsageResult) groupedResults.get(appName);
                if (existing != null) {
                    existing.totalBytes += totalBytes;
                } else {
                    unit = null;
                }
            } else {
                UsageResult created = new UsageResult();
                created.appId = appName;
                created.totalBytes = totalBytes;
                groupedResults.put(appName, created);
            }
            units.add(unit);
        }

        List grouped = new ArrayList<>();

        grouped.addAll(groupedResults.values());

        List appUsages = CollectionUtils.toList((Iterable) CollectionUtils.sortedWith(grouped, new IndexedComparator(28)));

        return appUsages;
    }

    public static void setClipChildren(ViewGroup viewGroup, boolean clipChildren) {
        if (Build.VERSION.SDK_INT >= 29) {
            ViewGroupHelper.setClipChildren(viewGroup, clipChildren);
        } else if (enabled) {
            // older releases may lack the method; stop trying after the first failure
            try {
                ViewGroupHelper.setClipChildren(viewGroup, clipChildren);
            } catch (NoSuchMethodError e) {
                enabled = false;
            }
        }
    }

    /**
     * An unset property, or one the security manager refuses to read, returns defaultProperty
     * without any range check. A set value must parse as a long and lie in min..max inclusive, or
     * an IllegalStateException names the property. Example with range 1..10: "7" returns 7, "0"
     * fails the range check and "abc" fails parsing.
     */
    public static final long readLongProperty(long defaultProperty, long min, long max, String name) {
        // reading the field initializes Config first
        int marker = Config.INIT_MARKER;

        String rawValue = null;

        try {
            rawValue = System.getProperty(name);
        } catch (SecurityException e) {
        }

        if (rawValue == null) return defaultProperty;

        Long parsedValueOrNull = StringParsing.toLongOrNull(rawValue);
        if (parsedValueOrNull == null) {
            throw new IllegalStateException(
                    ("System property '" + name + "' has unrecognized value '" + rawValue + "'").toString()
            );
        }

        long parsedValue = (long) parsedValueOrNull;
        if (min <= parsedValue && parsedValue <= max) {
            return parsedValue;
        }

        throw new IllegalStateException(
                ("System property '" + name + "' should be in range " + min + ".." + max + ", but is '" + parsedValue + '\'')
                        .toString()
        );
    }

    /**
     * The lower bound is always 1. Bit 3 of ordinal raises the upper bound from 0x1FFFFE
     * (2,097,150) to Integer.MAX_VALUE, so the result fits in an int before the cast.
     */
    public static int readIntProperty(int defaultProperty, int ordinal, String name) {
        int max = (ordinal & 8) != 0 ? Integer.MAX_VALUE : 0x1FFFFE;
        return (int) readLongProperty(defaultProperty, 1, max, name);
    }

    public Typeface createFromFontInfoWithFallback(Context context, List fonts, int style) {
        throw new IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+");
    }

    /**
     * Copies the font resource into a temporary file, loads a typeface from its path and deletes
     * the file on every exit. A missing temp file or a failed copy returns null, a
     * RuntimeException during loading also returns null, and any other Throwable is rethrown after
     * the delete.
     */
    public Typeface createFromFileCache(Context context, Resources resources, int id, String cacheKey, int style) {
        File cacheDir = FontFileUtils.getTempFile(context);
        if (cacheDir == null) {
            return null;
        }
        try {
            if (!FontFileUtils.copyToFile(cacheDir, resources, id)) {
                cacheDir.delete();
                return null;
            }
            Typeface typeface = Typeface.createFromFile(cacheDir.getPath());
            cacheDir.delete();
            return typeface;
        } catch (RuntimeException e) {
            cacheDir.delete();
            return null;
        } catch (Throwable th) {
            cacheDir.delete();
            throw th;
        }
    }
}
