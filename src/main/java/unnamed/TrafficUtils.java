/*
 * Collects static helpers of several kinds: network-usage queries through NetworkStatsManager, CIE
 * lightness and sRGB color math, device checks for emulators, root and debuggers, Compose runtime
 * helpers, and small checks and conversions. Each public stats query takes the shared LOCK, picks
 * an SDK-specific path, and handles failures the same way. RemoteException and
 * NullPointerException become StatsQueryException through wrapRemoteException. SecurityException
 * is reported and wrapped in StatsNotAvailableException, and the outer catch rethrows everything
 * through sneakyThrow, so callers need no throws clause. Per-uid queries fold every bucket into a
 * SparseArray keyed by uid, splitting foreground from all other states, and return the values as a
 * list. The color code turns lightness into XYZ using the D65 white point held in the static
 * fields.
 */
package unnamed;

import android.app.ActivityManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Debug;
import android.os.RemoteException;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import androidx.window.extensions.embedding.ActivityEmbeddingComponent;
import androidx.core.util.Pair;

import com.synodor.app.trafficmonitor.R;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executors;

/**
 * Abstract only for buildDescription, which toString uses; every other member is static and needs
 * no instance.
 */
public abstract class TrafficUtils {
    public static final float LARGE_SIZE;
    public static final float MEDIUM_SIZE;
    public static final float LARGE_WIDTH;
    /**
     * Lower-case digits indexed by a nibble value from 0 to 15; bytesToHex reads them, so its
     * output is always lower-case.
     */
    public static final char[] HEX_DIGITS;
    /**
     * Monitor shared by queryMobileStats, queryUidStats, queryWifiUidStats and queryMobileBucket,
     * so at most one of these stats queries runs at a time across threads.
     */
    public static final Object LOCK;
    public static final float[][] XYZ_TO_CAM16RGB;
    public static final float[][] CAM16RGB_TO_XYZ;
    /**
     * D65 reference white on a scale where Y is 100; lStarToColor multiplies its x, y and z
     * fractions by these three values.
     */
    public static final float[] D65_WHITE_POINT;
    /**
     * The middle row holds the Rec. 709 luminance weights, so that row alone turns linear RGB into
     * relative luminance Y.
     */
    public static final float[][] SRGB_TO_XYZ;
    public static final int[] EMPTY_INTS;
    public static final long[] EMPTY_LONGS;
    public static final Object[] EMPTY_OBJECTS;
    public static final ColorSchemeKey ICON_COLOR;
    public static final ColorSchemeKey CONTAINER_COLOR;
    public static final float CONTAINER_SIZE;
    public static final ShapeKey CONTAINER_SHAPE;
    public static final ColorSchemeKey ICON_COLOR_ALT;
    public static final ShapeKey LARGE_END_SHAPE;
    public static final float MAX_SIZE;
    public static final ColorSchemeKey VARIANT_COLOR;
    public static final ColorSchemeKey SUPPORTING_TEXT_COLOR;
    public static final StyleDefaults DEFAULT_STYLE;
    public static final ShapeKey SMALL_SHAPE;
    public static final float EXTRA_LARGE_SIZE;
    public static final TypographyKey DISPLAY_TYPOGRAPHY;
    public static final ColorSchemeKey SURFACE_TEXT_COLOR;
    public static final ColorSchemeKey LABEL_COLOR;
    public static final TypographyKey BODY_TYPOGRAPHY;
    public static final LayoutDefaults DEFAULT_LAYOUT;
    /**
     * Selector read by toString; the only constructor sets it to 18, which routes toString to
     * buildDescription.
     */
    public final int kind;

    static {
        LARGE_SIZE = 72.0F;
        MEDIUM_SIZE = 52.0F;
        LARGE_WIDTH = 72.0F;
        HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        LOCK = new Object();
        XYZ_TO_CAM16RGB = new float[][]{{0.401288F, 0.650173F, -0.051461F}, {-0.250268F, 1.204414F, 0.045854F},
                {-0.002079F, 0.048952F, 0.953127F}};
        CAM16RGB_TO_XYZ = new float[][]{{1.8620678F, -1.0112547F, 0.14918678F}, {0.38752654F, 0.62144744F, -0.00897398F},
                {-0.0158415F, -0.03412294F, 1.0499644F}};
        D65_WHITE_POINT = new float[]{95.047F, 100.0F, 108.883F};
        SRGB_TO_XYZ = new float[][]{{0.41233894F, 0.35762063F, 0.18051042F}, {0.2126F, 0.7152F, 0.0722F},
                {0.01932141F, 0.11916382F, 0.9503448F}};
        EMPTY_INTS = new int[0];
        EMPTY_LONGS = new long[0];
        EMPTY_OBJECTS = new Object[0];
        ICON_COLOR = ColorSchemeKey.OnSecondaryContainer;
        CONTAINER_COLOR = ColorSchemeKey.SecondaryContainer;
        CONTAINER_SIZE = 56.0F;
        CONTAINER_SHAPE = ShapeKey.CornerFull;
        // Reads ICON_COLOR, which must already be assigned above; SUPPORTING_TEXT_COLOR and
        // LABEL_COLOR below likewise copy VARIANT_COLOR, so moving any of these lines earlier
        // would store null.
        ICON_COLOR_ALT = ICON_COLOR;
        LARGE_END_SHAPE = ShapeKey.CornerLargeEnd;
        MAX_SIZE = 360.0F;
        VARIANT_COLOR = ColorSchemeKey.OnSurfaceVariant;
        SUPPORTING_TEXT_COLOR = VARIANT_COLOR;
        DEFAULT_STYLE = new StyleDefaults();
        SMALL_SHAPE = ShapeKey.CornerSmall;
        EXTRA_LARGE_SIZE = 96.0F;
        DISPLAY_TYPOGRAPHY = TypographyKey.DisplayMedium;
        SURFACE_TEXT_COLOR = ColorSchemeKey.OnSurface;
        LABEL_COLOR = SUPPORTING_TEXT_COLOR;
        BODY_TYPOGRAPHY = TypographyKey.BodySmall;
        DEFAULT_LAYOUT = new LayoutDefaults();
    }

    public TrafficUtils() {
        kind = 18;
    }

    /**
     * Example: origin (10, 5), axes scale 2, bounds width 40, top 0, bottom 20 and bounds scale 4
     * give x = 10 − 2·(40/4) = −10 and y = 2·((0 + 20)/4) + 5 = 15.
     */
    public static final Point2D mapToPoint(ChartScale chartScale, ChartBounds chartBounds) {
        double originX = chartScale.getAxes().getOriginX();
        double width = chartBounds.getWidth() / chartBounds.scale;
        double scale = chartScale.getAxes().getScale() * width;
        return new Point2D(originX - scale, (chartScale.getAxes().getScale() * ((chartBounds.top + chartBounds.bottom) / chartBounds.scale)) + chartScale.getAxes().getOriginY());
    }

    /**
     * Returns mobile usage as (key, Bucket) pairs, or null when the platform gives no bucket. From
     * API 29 a single summary is queried with no subscriber id and stored under the key "first".
     * Earlier releases get one pair per active subscription, keyed by subscriber id. Checked
     * failures escape unchecked through sneakyThrow.
     */
    public static ArrayList queryMobileStats(Context context, long startTime, long endTime) {
        try {
            try {
                ArrayList list;
                // The lock is held across the whole query, including the per-subscriber path, so
                // concurrent callers of the stats methods run one after another.
                synchronized (LOCK) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        list = new ArrayList<>();
                        NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService("netstats");
                        // Network type 0 is ConnectivityManager.TYPE_MOBILE
                        NetworkStats.Bucket bucket = networkStatsManager.querySummaryForUser(0, null, startTime, endTime);
                        if (bucket != null) {
                            list.add(new Pair("first", bucket));
                        } else {
                            NetworkLog.log("querySummaryForUser returned null bucket for mobile");
                            // Callers get null, not an empty list, when the bucket is missing, and
                            // must check for it.
                            list = null;
                        }
                    } else {
                        list = queryStatsPerSubscriber(context, startTime, endTime);
                    }
                }
                return list;
            } catch (RemoteException e) {
                // wrapRemoteException always throws
                wrapRemoteException(e);
                // Never reached; the throw only gives the catch block an abrupt end, so Java's
                // flow rules accept the method without a return here.
                throw null;
            } catch (NullPointerException e) {
                wrapRemoteException(e);
                throw null;
            } catch (SecurityException e) {
                // Security failures are reported before being wrapped, unlike the RemoteException
                // path, which is converted without reporting.
                ExceptionReporter.report(e);
                throw new StatsNotAvailableException(e);
            }
        } catch (Throwable thrown) {
            // Rethrows every failure with its type unchanged; sneakyThrow never actually returns,
            // and the throw keyword lets the method compile without a return.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Queries one mobile summary per active subscription, in the order getActiveSubscriptions
     * gives them. With no active subscriptions it returns an empty list. A null subscriber id
     * throws StatsNotAvailableException, and a null bucket for any subscription discards pairs
     * already gathered and returns null. The method does not synchronize itself; queryMobileStats
     * calls it while holding LOCK.
     */
    public static ArrayList queryStatsPerSubscriber(Context context, long startTime, long endTime) throws RemoteException, StatsNotAvailableException {
        ArrayList list = new ArrayList<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService("netstats");
        for (SubscriptionInfo subscriptionInfo : (List<SubscriptionInfo>) getActiveSubscriptions(context)) {
            // createForSubscriptionId gives a TelephonyManager bound to that subscription, so
            // getSubscriberId answers for that SIM rather than the default one; a
            // SecurityException here propagates to the caller's catch.
            String subscriberId = telephonyManager.createForSubscriptionId(subscriptionInfo.getSubscriptionId()).getSubscriberId();
            if (subscriberId == null) {
                throw new StatsNotAvailableException("subscriberId returned null");
            }
            // Type 0 is the mobile network type, as noted in queryMobileStats.
            NetworkStats.Bucket bucket = networkStatsManager.querySummaryForUser(0, subscriberId, startTime, endTime);
            if (bucket != null) {
                list.add(new Pair(subscriberId, bucket));
                continue;
            }
            NetworkLog.log("querySummaryForUser returned null bucket for mobile");
            return null;
        }
        return list;
    }

    /**
     * Finds a package that handles the auto-revoke permissions intent and holds
     * PACKAGE_VERIFICATION_AGENT, or returns null if none qualifies. When a second qualifying
     * package turns up, the first one found is returned at once.
     */
    public static String findAutoRevokePackage(PackageManager packageManager) {
        Intent data = new Intent("android.intent.action.AUTO_REVOKE_PERMISSIONS").setData(Uri.fromParts("package", "com.example", null));
        List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(data, 0);
        String verifierPackage = null;
        for (ResolveInfo resolveInfo : queryIntentActivities) {
            String packageName = resolveInfo.activityInfo.packageName;
            // 0 is PackageManager.PERMISSION_GRANTED.
            if (packageManager.checkPermission("android.permission.PACKAGE_VERIFICATION_AGENT", packageName) == 0) {
                if (verifierPackage != null) {
                    return verifierPackage;
                }
                verifierPackage = packageName;
            }
        }
        return verifierPackage;
    }

    /**
     * Reads one pixel and returns it as a packed color long via ColorConverter; x and y must lie
     * inside the bitmap or getPixels throws IllegalArgumentException.
     */
    public static final long getPixelColor(BitmapWrapper bitmapWrapper, int x, int y) {
        int[] pixels = new int[1];
        Bitmap bitmap = getBitmap(bitmapWrapper);
        boolean copied = true;
        // Hardware bitmaps cannot be read directly, so read from a software copy
        if (Build.VERSION.SDK_INT >= 26 && bitmap.getConfig() == BitmapConfigs.getHardwareConfig()) {
            // The copy is ARGB_8888 and immutable; only this copy is recycled after the read,
            // never the caller's bitmap.
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
        } else {
            copied = false;
        }
        // Offset 0 and stride 1 write the single requested pixel into pixels[0].
        bitmap.getPixels(pixels, 0, 1, x, y, 1, 1);
        if (copied) {
            bitmap.recycle();
        }
        return ColorConverter.toColorLong(pixels[0]);
    }

    /**
     * Creates the holder and stores it in the view's tag slot on the first call, so later calls
     * for the same view return the same instance.
     */
    public static final PoolingListenerHolder getPoolingContainerListenerHolder(View view) {
        PoolingListenerHolder holder = (PoolingListenerHolder) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (holder == null) {
            holder = new PoolingListenerHolder();
            view.setTag(R.id.pooling_container_listener_holder_tag, holder);
        }
        return holder;
    }

    /**
     * Looks up a resource id by name and type, returning 0 when none exists. The package searched
     * is the one that owns the app icon's resource. It falls back to the app's own package when
     * there is no icon, when the icon lives in the "android" framework package, or when the icon
     * id cannot be resolved.
     */
    public static int getResourceIdentifier(Context context, String name, String type) {
        Resources resources = context.getResources();
        int icon = context.getApplicationContext().getApplicationInfo().icon;
        String packageName;
        if (icon > 0) {
            try {
                packageName = context.getResources().getResourcePackageName(icon);
                // A framework icon would point the lookup at system resources, so the app's own
                // package is searched instead.
                if ("android".equals(packageName)) {
                    packageName = context.getPackageName();
                }
            } catch (Resources.NotFoundException e) {
                packageName = context.getPackageName();
            }
        } else {
            packageName = context.getPackageName();
        }
        return resources.getIdentifier(name, type, packageName);
    }

    /**
     * Returns the active subscriptions, or the shared empty list when the count is zero. A
     * positive count with a null or empty list is not accepted and throws
     * StatsNotAvailableException. A SecurityException from either call is wrapped the same way
     * without being reported.
     */
    public static List getActiveSubscriptions(Context context) throws StatsNotAvailableException {
        SubscriptionManager subscriptionManager = (SubscriptionManager) context.getSystemService("telephony_subscription_service");
        try {
            if (subscriptionManager.getActiveSubscriptionInfoCount() > 0) {
                List<SubscriptionInfo> activeSubscriptionInfoList = subscriptionManager.getActiveSubscriptionInfoList();
                if (activeSubscriptionInfoList == null) {
                    throw new StatsNotAvailableException("activeSubscriptionInfoList returned null");
                }
                if (activeSubscriptionInfoList.isEmpty()) {
                    throw new StatsNotAvailableException("activeSubscriptionInfoList returned empty");
                }
                return activeSubscriptionInfoList;
            }
            // A zero count returns without calling getActiveSubscriptionInfoList, so the
            // per-subscriber loops simply run zero times.
            return EmptyItemList.INSTANCE;
        } catch (SecurityException e) {
            throw new StatsNotAvailableException(e);
        }
    }

    /**
     * Returns per-uid mobile traffic as a list in ascending uid order, because SparseArray keeps
     * its keys sorted and values are copied by index. API 29 and later query once with no
     * subscriber id; earlier releases sum each uid's traffic over all active subscriptions.
     */
    public static ArrayList queryUidStats(Context context, long startTime, long endTime) {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
            int index;
            SparseArray array;
            try {
                NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService("netstats");
                synchronized (LOCK) {
                    index = 0;
                    if (Build.VERSION.SDK_INT >= 29) {
                        array = queryMobileUidStats(context, startTime, endTime);
                    } else {
                        array = queryMobileUidStatsPerSubscriber(context, startTime, endTime);
                    }
                }
            } catch (RemoteException e) {
                wrapRemoteException(e);
                throw null;
            } catch (NullPointerException e) {
                wrapRemoteException(e);
                throw null;
            } catch (SecurityException e) {
                ExceptionReporter.report(e);
                throw new StatsNotAvailableException(e);
            }
            // Reached only after a successful query, since every catch branch throws, so array is
            // always assigned here.
            int size = array.size();
            ArrayList list = new ArrayList<>(size);
            for (; index < size; index++) {
                // The list is presized to the array's size, so the copy never resizes it.
                list.add((UidTraffic) array.valueAt(index));
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Sums per-uid mobile traffic across all active subscriptions into one SparseArray, so a uid
     * that used two SIMs gets the byte counts of both. It throws StatsNotAvailableException when a
     * subscriber id is null and returns an empty array when there are no active subscriptions.
     */
    public static SparseArray queryMobileUidStatsPerSubscriber(Context context, long startTime, long endTime) throws RemoteException, StatsNotAvailableException {
        SparseArray array = new SparseArray<>();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
        NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService("netstats");
        for (SubscriptionInfo subscriptionInfo : (List<SubscriptionInfo>) getActiveSubscriptions(context)) {
            String subscriberId = telephonyManager.createForSubscriptionId(subscriptionInfo.getSubscriptionId()).getSubscriberId();
            if (subscriberId == null) {
                throw new StatsNotAvailableException("subscriberId returned null");
            }
            // Each NetworkStats holds an open cursor; it is closed once per subscription before
            // the next one is queried.
            NetworkStats stats = networkStatsManager.querySummary(0, subscriberId, startTime, endTime);
            try {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                // getNextBucket fills the reused bucket and returns false when no rows remain, so
                // one Bucket object serves every row.
                while (stats.getNextBucket(bucket)) {
                    int uid = bucket.getUid();
                    // For a known uid, get returns the stored object, so the sums below build up
                    // on it; for a new uid the fresh default is kept by the put below.
                    UidTraffic traffic = (UidTraffic) array.get(uid, new UidTraffic(uid));
                    // State 2 is NetworkStats.Bucket.STATE_FOREGROUND
                    if (bucket.getState() == 2) {
                        long rxBytes = bucket.getRxBytes();
                        traffic.foregroundRx += rxBytes;
                        long txBytes = bucket.getTxBytes();
                        traffic.foregroundTx += txBytes;
                    } else {
                        long rxBytes = bucket.getRxBytes();
                        traffic.backgroundRx += rxBytes;
                        long txBytes = bucket.getTxBytes();
                        traffic.backgroundTx += txBytes;
                    }
                    array.put(uid, traffic);
                }
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseUtils.closeFinally(stats, e);
                }
            }
            CloseUtils.closeFinally(stats, null);
        }
        return array;
    }

    /**
     * API 29+ version of the per-uid mobile query: a single summary with a null subscriber id,
     * added up the same way as the per-subscriber path. It checks hasNextBucket before each
     * getNextBucket instead of testing the latter's result.
     */
    public static SparseArray queryMobileUidStats(Context context, long startTime, long endTime) throws RemoteException {
        SparseArray array = new SparseArray<>();
        NetworkStats stats = ((NetworkStatsManager) context.getSystemService("netstats")).querySummary(0, null, startTime, endTime);
        try {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                int uid = bucket.getUid();
                UidTraffic traffic = (UidTraffic) array.get(uid, new UidTraffic(uid));
                if (bucket.getState() == 2) {
                    long rxBytes = bucket.getRxBytes();
                    traffic.foregroundRx += rxBytes;
                    long txBytes = bucket.getTxBytes();
                    traffic.foregroundTx += txBytes;
                } else {
                    long rxBytes = bucket.getRxBytes();
                    traffic.backgroundRx += rxBytes;
                    long txBytes = bucket.getTxBytes();
                    traffic.backgroundTx += txBytes;
                }
                array.put(uid, traffic);
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                CloseUtils.closeFinally(stats, e);
            }
        }
        // Reached only when the loop ends normally; the catch path has already closed the stream
        // and rethrown.
        CloseUtils.closeFinally(stats, null);
        return array;
    }

    /**
     * Returns per-uid Wi-Fi traffic as a list in ascending uid order. The query runs under LOCK
     * with network type 1, and if reading the subscriber id throws SecurityException it goes ahead
     * with null.
     */
    public static ArrayList queryWifiUidStats(Context context, long startTime, long endTime) {
        try {
            SparseArray array = new SparseArray<>();
            try {
                synchronized (LOCK) {
                    NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService("netstats");
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    String subscriberId = null;
                    try {
                        subscriberId = telephonyManager.getSubscriberId();
                    } catch (SecurityException e) {
                        // Without the permission the query runs without a subscriber id
                    }
                    // Network type 1 is ConnectivityManager.TYPE_WIFI
                    NetworkStats stats = networkStatsManager.querySummary(1, subscriberId, startTime, endTime);
                    try {
                        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                        while (stats.hasNextBucket()) {
                            stats.getNextBucket(bucket);
                            int uid = bucket.getUid();
                            UidTraffic traffic;
                            // Same effect as get(uid, default) in the mobile queries, but a new
                            // UidTraffic is built only when the uid is absent.
                            if (array.get(uid) != null) {
                                traffic = (UidTraffic) array.get(uid);
                            } else {
                                traffic = new UidTraffic(uid);
                            }
                            if (bucket.getState() == 2) {
                                long rxBytes = bucket.getRxBytes();
                                traffic.foregroundRx += rxBytes;
                                long txBytes = bucket.getTxBytes();
                                traffic.foregroundTx += txBytes;
                            } else {
                                long rxBytes = bucket.getRxBytes();
                                traffic.backgroundRx += rxBytes;
                                long txBytes = bucket.getTxBytes();
                                traffic.backgroundTx += txBytes;
                            }
                            array.put(uid, traffic);
                        }
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseUtils.closeFinally(stats, e);
                        }
                    }
                    // Runs while LOCK is still held, so the cursor is closed before another stats
                    // query can start.
                    CloseUtils.closeFinally(stats, null);
                }
            } catch (RemoteException e) {
                wrapRemoteException(e);
                throw null;
            } catch (NullPointerException e) {
                wrapRemoteException(e);
                throw null;
            } catch (SecurityException e) {
                ExceptionReporter.report(e);
                throw new StatsNotAvailableException(e);
            }
            int size = array.size();
            ArrayList list = new ArrayList<>(size);
            for (int index = 0; index < size; index++) {
                list.add((UidTraffic) array.valueAt(index));
            }
            return list;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Works out an unused-app-restrictions status code and returns it in a future. A locked user
     * gives 0. Below API 30 with no verifier package gives 1, and a target SDK below 30 gives 0.
     * On API 31+ an enabled checker gives 5 (or 4 if the target is below 31), else 2. API 30 gives
     * 4 or 2. The remaining case, below API 30 with a verifier, binds to a backport service and
     * completes the future later.
     */
    public static RestrictionsFuture getUnusedAppRestrictions(Context context) {
        Integer disabled = 0;
        RestrictionsFuture settableFuture = new RestrictionsFuture();
        if (!UserState.isUnlocked(context)) {
            settableFuture.set(disabled);
            Log.e("PackageManagerCompat", "User is in locked direct boot mode");
            return settableFuture;
        }
        PackageManager packageManager = context.getPackageManager();
        int sdkInt = Build.VERSION.SDK_INT;
        boolean isApi30OrAbove = sdkInt >= 30;
        // Evaluated on every API level, although its result only affects the outcome below API 30.
        boolean hasVerifier = findAutoRevokePackage(packageManager) != null;
        if (!isApi30OrAbove && !hasVerifier) {
            settableFuture.set(1);
            return settableFuture;
        }
        int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
        // Example: a target SDK of 29 returns 0 here whatever the device API level.
        if (targetSdkVersion < 30) {
            settableFuture.set(disabled);
            Log.e("PackageManagerCompat", "Target SDK version below API 30");
            return settableFuture;
        }
        if (sdkInt >= 31) {
            if (AutoRevokeChecker.isEnabled(context)) {
                // Example: API 33 device, checker enabled: target 31 yields 5, target 30 yields 4.
                settableFuture.set(targetSdkVersion >= 31 ? 5 : 4);
                return settableFuture;
            }
            settableFuture.set(2);
            return settableFuture;
        }
        if (sdkInt == 30) {
            settableFuture.set(AutoRevokeChecker.isEnabled(context) ? 4 : 2);
            return settableFuture;
        }
        UnusedAppServiceConnection unusedAppServiceConnection = new UnusedAppServiceConnection(context);
        // The listener is attached before binding, on a new single-thread executor, so it runs off
        // the caller's thread once the future completes.
        settableFuture.addListener(new ListenerAdapter(unusedAppServiceConnection, 22), Executors.newSingleThreadExecutor());
        if (!unusedAppServiceConnection.isBound) {
            unusedAppServiceConnection.isBound = true;
            unusedAppServiceConnection.restrictions = settableFuture;
            // The future is stored on the connection before bindService. The intent is pinned to
            // the verifier package, and flag 1 is Context.BIND_AUTO_CREATE.
            context.bindService(new Intent("android.support.unusedapprestrictions.action.CustomUnusedAppRestrictionsBackportService")
                    .setPackage(findAutoRevokePackage(context.getPackageManager())), unusedAppServiceConnection, 1);
            return settableFuture;
        }
        // Reached only when the connection already reports itself bound; the caller then gets null
        // instead of a future.
        ErrorReporter.logError("Each UnusedAppRestrictionsBackportServiceConnection can only be bound once.");
        return null;
    }

    /**
     * Returns one summary bucket for network type 1, the Wi-Fi type noted in queryWifiUidStats,
     * using the subscriber id when it can be read. Unlike queryMobileStats, a null bucket throws
     * instead of returning null.
     */
    public static NetworkStats.Bucket queryMobileBucket(Context context, long startTime, long endTime) {
        try {
            try {
                NetworkStats.Bucket bucket;
                synchronized (LOCK) {
                    NetworkStatsManager networkStatsManager = (NetworkStatsManager) context.getSystemService("netstats");
                    TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                    String subscriberId = null;
                    try {
                        subscriberId = telephonyManager.getSubscriberId();
                    } catch (SecurityException e) {
                        // Without the permission the query runs without a subscriber id
                    }
                    bucket = networkStatsManager.querySummaryForUser(1, subscriberId, startTime, endTime);
                    // Thrown inside the try, so it reaches the outer catch and is rethrown
                    // unchanged through sneakyThrow.
                    if (bucket == null) {
                        throw new StatsQueryException("querySummaryForUser returned null bucket");
                    }
                }
                return bucket;
            } catch (RemoteException e) {
                wrapRemoteException(e);
                throw null;
            } catch (NullPointerException e) {
                wrapRemoteException(e);
                throw null;
            } catch (SecurityException e) {
                ExceptionReporter.report(e);
                throw new StatsNotAvailableException(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Converts bytes to lower-case hex, two characters per byte; example {0x0F, (byte) 0xAF} gives
     * "0faf", and an empty array gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // Masking with 255 maps a negative byte into 0..255; without it, -81 would shift to a
            // negative index. With it, -81 becomes 175, giving digits 10 ('a') and 15 ('f').
            int value = bytes[i] & 255;
            char[] digits = HEX_DIGITS;
            int offset = i * 2;
            chars[offset] = digits[value >>> 4];
            chars[offset + 1] = digits[value & 15];
        }
        return new String(chars);
    }

    /**
     * Builds the activity-embedding backend. It returns null when ApiLevels.level() is below 1,
     * the extension is unavailable, the class loader is null, or any step throws. Every failure is
     * caught and logged at debug level, so the caller only ever sees null.
     */
    public static EmbeddingBackendImpl createEmbeddingBackend(Context context) {
        int level = ApiLevels.level();
        EmbeddingBackendImpl embeddingBackendImpl = null;
        if (level >= 1) {
            try {
                if (ExtensionLoader.isAvailable()) {
                    ClassLoader classLoader = EmbeddingLoader.class.getClassLoader();
                    if (classLoader != null) {
                        ActivityEmbeddingComponent component = ExtensionLoader.getComponent();
                        ActivityCallbackAdapter activityCallbackAdapter = new ActivityCallbackAdapter(new ExtensionClassLoader(classLoader, false));
                        ExtensionClassLoader extensionClassLoader = new ExtensionClassLoader(classLoader);
                        if (level >= 8) {
                            new ConsumerAdapterV8(component, activityCallbackAdapter);
                        }
                        if (level >= 6) {
                            new ConsumerAdapterV6(component);
                        }
                        embeddingBackendImpl = new EmbeddingBackendImpl(component, activityCallbackAdapter, extensionClassLoader, context);
                    }
                }
            } catch (Throwable th) {
                // Catching Throwable also covers Errors such as NoClassDefFoundError, so no
                // failure from loading the extension leaves this method.
                Log.d("EmbeddingBackend", "Failed to load embedding extension: " + th);
            }
        }
        if (embeddingBackendImpl == null) {
            Log.d("EmbeddingBackend", "No supported embedding extension found");
        }
        return embeddingBackendImpl;
    }

    /**
     * Converts CIE L* lightness into a gray ARGB color through XYZ. L* below 1 gives opaque black
     * (-16777216 is 0xFF000000), and L* above 99 gives opaque white (-1 is 0xFFFFFFFF).
     */
    public static int lStarToColor(float lStar) {
        if (lStar < 1.0F) {
            return -16777216;
        }
        if (lStar > 99.0F) {
            return -1;
        }
        // fy is the CIE (L* + 16) / 116 term; 903.2963 and 0.008856452 are the CIE kappa and
        // epsilon constants, 24389/27 and 216/24389.
        float fy = (lStar + 16.0F) / 116.0F;
        // y branches on L* > 8 while x and z branch on cube > epsilon; the two tests agree because
        // ((8 + 16) / 116)^3 ≈ 0.008856.
        float y = lStar > 8.0F ? fy * fy * fy : lStar / 903.2963F;
        float cube = fy * fy * fy;
        boolean cubeExceedsEpsilon = cube > 0.008856452F;
        float x = cubeExceedsEpsilon ? cube : (fy * 116.0F - 16.0F) / 903.2963F;
        float z = !cubeExceedsEpsilon ? (fy * 116.0F - 16.0F) / 903.2963F : cube;
        float[] whitePoint = D65_WHITE_POINT;
        // Equal x, y and z fractions scaled by the white point keep the color neutral. Example: L*
        // = 50 gives fy = 66/116 ≈ 0.56897 and cube ≈ 0.18419, so XYZ ≈ (17.51, 18.42, 20.05) goes
        // to RgbConverter.
        return RgbConverter.toArgb(x * whitePoint[0], y * whitePoint[1], z * whitePoint[2]);
    }

    /**
     * Returns true when the scope's context holds no job, so a job-less scope always counts as
     * active.
     */
    public static final boolean isScopeActive(TaskScope scope) {
        JobHandle jobHandle = (JobHandle) scope.getScopeContext().get(JobKeys.KEY);
        if (jobHandle != null) {
            return jobHandle.isActive();
        }
        return true;
    }

    /**
     * Counts the device as an emulator when the product name contains "sdk" or the hardware name
     * contains "goldfish" or "ranchu". Substring matching means a product such as "sdk_gphone"
     * also matches.
     */
    public static boolean isEmulator() {
        if (!Build.PRODUCT.contains("sdk")) {
            String hardware = Build.HARDWARE;
            if (!hardware.contains("goldfish") && !hardware.contains("ranchu")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decides from the ordinal of node.delegate.state: 1 and 3 give true, 0 and 2 give false, and
     * 4 defers to the parent recursively. Any other ordinal calls Assertions.fail() and returns
     * false. A state-4 node without a parent logs a warning and returns false. Recursion depth
     * equals the run of consecutive state-4 ancestors.
     */
    public static final boolean isIdleNode(UiNode node) {
        int ordinal = node.delegate.state.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            Assertions.fail();
                            return false;
                        }
                        UiNode parent = node.getParent();
                        if (parent != null) {
                            return isIdleNode(parent);
                        }
                        ErrorReporter.logWarning("no parent for idle node");
                        return false;
                    }
                    return true;
                }
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags root when any of three checks hits. Build.TAGS containing "test-keys" counts only on a
     * non-emulator. /system/app/Superuser.apk counts on any device. /system/xbin/su counts only on
     * a non-emulator.
     */
    public static boolean isRooted() {
        boolean isEmulator = isEmulator();
        String tags = Build.TAGS;
        if (!isEmulator && tags != null && tags.contains("test-keys")) {
            return true;
        }
        if (new File("/system/app/Superuser.apk").exists()) {
            return true;
        }
        File file = new File("/system/xbin/su");
        return !isEmulator && file.exists();
    }

    /**
     * Applies the inverse sRGB transfer function to an 8-bit channel and scales the result to
     * 0..100. Example: 10 → 0.0392 is in the linear segment and gives about 0.30; 128 gives about
     * 21.59; 255 gives 100.
     */
    public static float linearizeChannel(int channel) {
        float normalized = channel / 255.0F;
        return (normalized <= 0.04045F ? normalized / 12.92F : (float) Math.pow((normalized + 0.055F) / 1.055F, 2.4000000953674316)) * 100.0F;
    }

    public static final SubcomposeResult createSubcomposition(UnaryCallback callback, FoldOperation foldOperation) {
        FoldContext foldContext = new FoldContext(0, foldOperation);
        StateTracker.trackState(1, callback);
        return new SubcomposeResult(callback, foldContext);
    }

    public static final void putBoolean(ValueMap valueMap, String key, Boolean value) {
        valueMap.entries.put(key, PrimitiveValues.ofBoolean(value));
    }

    public static final void putString(ValueMap valueMap, String key, String value) {
        valueMap.entries.put(key, PrimitiveValues.ofString(value));
    }

    /**
     * Remembers a SaveableHolder restored through SaveableHolder.SAVER. The initializer is
     * remembered once, so the same instance is passed on every recomposition. The parent registry
     * is read from the composition local and reassigned on each call, so it follows a changed
     * provider. startReplaceGroup here must stay paired with the endGroup before the return.
     */
    public static final SaveableHolder rememberStateHolder(UiComposer composer) {
        composer.startReplaceGroup(1967007413);
        Object[] inputs = new Object[0];
        Object initializer = composer.rememberedValue();
        if (initializer == ComposerEmpty.EMPTY) {
            initializer = new HolderInitializer(0);
            composer.updateRememberedValue(initializer);
        }
        ValueProvider init = (ValueProvider) initializer;
        SaveableHolder holder = (SaveableHolder) SaveableSupport.rememberSaveable(inputs, SaveableHolder.SAVER, init, composer, 384);
        holder.parentRegistry = (SaveableRegistry) composer.consume(SaveableLocals.REGISTRY);
        composer.endGroup(false);
        return holder;
    }

    /**
     * The result is completed with value before it is handed out.
     */
    public static final CompletableResult completedResult(Object value) {
        CompletableResult result = new CompletableResult();
        result.complete(value);
        return result;
    }

    /**
     * Removes snapshotId from a shared ordered map without locking. It reads SnapshotState.STATE,
     * builds a new immutable OrderedState without the entry, and retries until compareAndSet
     * succeeds against the record it read. Entries form a doubly linked chain through their left
     * and right keys, with EndMarker.INSTANCE at both ends, and the record keeps the first and
     * last keys. An absent id leaves the record unchanged and ends the loop without a CAS.
     */
    public static void updateState(SnapshotId snapshotId) {
        AtomicRef atomicRef;
        OrderedState stateRecord;
        OrderedState updatedRecord;
        do {
            atomicRef = SnapshotState.STATE;
            stateRecord = (OrderedState) atomicRef.getValue();
            HashTrieMap map = stateRecord.map;
            LinkEntry entry = (LinkEntry) map.get(snapshotId);
            if (entry == null) {
                updatedRecord = stateRecord;
            } else {
                Object previous = entry.left;
                Object next = entry.right;
                MapNode root = map.root;
                // A null id is hashed as 0. If remove gives back the same root the map is kept;
                // otherwise its size drops by one, or it becomes EMPTY when no root remains.
                MapNode newRoot = root.remove(snapshotId != null ? snapshotId.hashCode() : 0, 0, snapshotId);
                if (root != newRoot) {
                    if (newRoot == null) {
                        map = HashTrieMap.EMPTY;
                    } else {
                        map = new HashTrieMap(newRoot, map.size - 1);
                    }
                }
                EndMarker end = EndMarker.INSTANCE;
                // Relink the neighbours of the removed entry
                if (previous != end) {
                    // Example: with A ⇄ B ⇄ C and B removed, A's entry becomes (A.left, C) and C's
                    // becomes (A, C.right), so the chain reads A ⇄ C.
                    LinkEntry previousEntry = (LinkEntry) map.get(previous);
                    map = map.put(previous, new LinkEntry(previousEntry.left, next));
                }
                if (next != end) {
                    LinkEntry nextEntry = (LinkEntry) map.get(next);
                    map = map.put(next, new LinkEntry(previous, nextEntry.right));
                }
                // A removed entry with no predecessor was first, so next becomes first. Likewise
                // the last key stays stateRecord.second unless the entry had no successor, in
                // which case previous becomes last. Removing the only entry sets both to
                // EndMarker.
                Object first = previous != end ? stateRecord.first : next;
                if (next != end) {
                    previous = stateRecord.second;
                }
                updatedRecord = new OrderedState(first, previous, map);
            }
        } while (stateRecord != updatedRecord && !atomicRef.compareAndSet(stateRecord, updatedRecord));
    }

    /**
     * Adds ComposeUtils.defaultDispatcher() to the context only when it carries no job; a context
     * that already has a job is wrapped unchanged.
     */
    public static final ContextBoundScope createCoroutineScope(TaskContext context) {
        return new ContextBoundScope(context.get(JobKeys.KEY) == null ? context.plus(ComposeUtils.defaultDispatcher()) : context);
    }

    /**
     * Resumes the continuation with the holder's result, or with a Failure wrapping its exception.
     * When dispatched is true, the continuation must be a DispatchingContinuation. Its inner
     * continuation is resumed with the thread context switched for countOrElement, and the earlier
     * context is restored in finally unless an active undispatched context is still using it.
     */
    public static final void resumeCancellable(ResultHolder resultHolder, ContinuationRef continuation, boolean dispatched) {
        Object state = resultHolder.getState();
        Throwable exception = resultHolder.getException(state);
        Object result;
        if (exception != null) {
            result = new Failure(exception);
        } else {
            result = resultHolder.getResult(state);
        }
        if (dispatched) {
            DispatchingContinuation dispatchingContinuation = (DispatchingContinuation) continuation;
            ContinuationRef innerContinuation = dispatchingContinuation.continuation;
            Object countOrElement = dispatchingContinuation.countOrElement;
            TaskContext context = innerContinuation.getContext();
            Object updateThreadContext = ThreadContextSupport.updateThreadContext(context, countOrElement);
            UndispatchedContext undispatchedContext;
            // The marker means no thread-context change was made, so no undispatched context is
            // started.
            if (updateThreadContext != ThreadContextSupport.UNDISPATCHED_MARKER) {
                undispatchedContext = UndispatchedSupport.startUndispatched(innerContinuation, context, updateThreadContext);
            } else {
                undispatchedContext = null;
            }
            try {
                innerContinuation.resumeWith(result);
            } finally {
                if (undispatchedContext == null || undispatchedContext.isInactive()) {
                    ThreadContextSupport.restoreThreadContext(context, updateThreadContext);
                }
            }
            return;
        }
        continuation.resumeWith(result);
    }

    /**
     * Composable that remembers its defaults, a size state, a radius and a dp size, then hands off
     * to ContentFactory.createContent; the restart scope at the end reruns it with the resolved
     * defaults. rememberedValue reads slots by position, so the number and order of these calls
     * must stay fixed across recompositions or values land in the wrong slots.
     */
    public static final void ComposeContent(UiModifier modifier, ContentSlot contentSlot, boolean enabled, UnaryCallback callback, UnaryCallback secondCallback, ValueProvider provider, ValueProvider secondProvider, ColorAlpha color, UiComposer composer, int changed) {
        composer.startRestartGroup(2139977905);
        // contentSlot adds 32 when changed and 16 when not, and color adds 536870912 when changed
        // and 268435456 when not; the rebuild checks further down test exactly these bits.
        int dirty = changed | (composer.changed(contentSlot) ? 32 : 16) | 0x6d82d80 | (composer.changed(color) ? 536870912 : 268435456);
        ValueProvider currentSecondProvider;
        ValueProvider currentProvider;
        UnaryCallback currentSecondCallback;
        // Skips the body when no bits mark a change and recomposition is not forced; the else
        // branch keeps the passed values for the restart block.
        if (composer.shouldExecute(dirty & 1, (0x12492493 & dirty) != 306783378)) {
            composer.startDefaults();
            SnapshotId empty = ComposerEmpty.EMPTY;
            int defaultsDirty;
            // When defaults are still valid, the passed arguments are kept; otherwise the three
            // callbacks are replaced by remembered defaults and enabled is reset to true.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                currentSecondCallback = secondCallback;
                currentProvider = provider;
                defaultsDirty = dirty & ~0xe000;
                currentSecondProvider = secondProvider;
            } else {
                defaultsDirty = dirty & ~0xe000;
                Object callbackValue = composer.rememberedValue();
                if (callbackValue == empty) {
                    callbackValue = new DefaultCallbacks(21);
                    composer.updateRememberedValue(callbackValue);
                }
                currentSecondCallback = (UnaryCallback) callbackValue;
                Object providerValue = composer.rememberedValue();
                if (providerValue == empty) {
                    providerValue = new DefaultProviders(9);
                    composer.updateRememberedValue(providerValue);
                }
                currentProvider = (ValueProvider) providerValue;
                Object secondProviderValue = composer.rememberedValue();
                if (secondProviderValue == empty) {
                    secondProviderValue = new DefaultProviders(10);
                    composer.updateRememberedValue(secondProviderValue);
                }
                currentSecondProvider = (ValueProvider) secondProviderValue;
                enabled = true;
            }
            composer.endDefaults();
            Object sizeValue = composer.rememberedValue();
            if (sizeValue == empty) {
                sizeValue = androidx.compose.runtime.e.f(new PackedSize(0L));
                composer.updateRememberedValue(sizeValue);
            }
            ValueState sizeState = (MutableValueState) sizeValue;
            Object radiusValue = composer.rememberedValue();
            if (radiusValue == empty) {
                // The size state starts at PackedSize(0L), so the radius starts at 0. Example:
                // halves of 200 and 120 give min 120 and a radius of 60.0.
                long packedSize = ((PackedSize) sizeState.getValue()).packedValue;
                // Half of the smaller of the packed width and height
                radiusValue = androidx.compose.runtime.e.f(Math.min((int) (packedSize >> 32), (int) (packedSize & 0xffffffffL)) * 0.5F);
                composer.updateRememberedValue(radiusValue);
            }
            MutableValueState radiusState = (MutableValueState) radiusValue;
            Object dpSizeValue = composer.rememberedValue();
            if (dpSizeValue == empty) {
                long packedDpSize = PaintFactory.toDpPacked(((PackedSize) sizeState.getValue()).packedValue);
                dpSizeValue = androidx.compose.runtime.e.f(new PackedDpSize(packedDpSize));
                composer.updateRememberedValue(dpSizeValue);
            }
            MutableValueState dpSizeState = (MutableValueState) dpSizeValue;
            UiModifier fullModifier = modifier.then(SizeModifiers.FULL_SIZE);
            Object sizeCallbackValue = composer.rememberedValue();
            if (sizeCallbackValue == empty) {
                // Remembered once; it captures the three states themselves rather than their
                // values, so it needs no rebuild when they change.
                sizeCallbackValue = new BlockCapture(13, sizeState, radiusState, dpSizeState);
                composer.updateRememberedValue(sizeCallbackValue);
            }
            UnaryCallback sizeCallback = (UnaryCallback) sizeCallbackValue;
            int slotBits = defaultsDirty & 0x70;
            // The theme block is rebuilt when the color bits equal 536870912 or the slot bits
            // equal 32, meaning that argument changed. The non-short-circuit | evaluates both
            // comparisons.
            boolean themeInvalid = (0x70000000 & defaultsDirty) == 536870912 | slotBits == 32;
            Object themeValue = composer.rememberedValue();
            if (themeInvalid || themeValue == empty) {
                themeValue = new ThemeBlock(color, contentSlot, dpSizeState, radiusState);
                composer.updateRememberedValue(themeValue);
            }
            UnaryCallback themeCallback = (UnaryCallback) themeValue;
            boolean slotChanged = slotBits == 32;
            Object captureValue = composer.rememberedValue();
            if (slotChanged || captureValue == empty) {
                captureValue = new ContentCapture(contentSlot, 1);
                composer.updateRememberedValue(captureValue);
            }
            // The final mask 0x36db0d80 | slotBits passes on whether contentSlot changed.
            ContentFactory.createContent(fullModifier, contentSlot, enabled, callback, currentSecondCallback, currentProvider, currentSecondProvider, sizeCallback, themeCallback, (FoldOperation) captureValue, composer, 0x36db0d80 | slotBits);
        } else {
            composer.skipToGroupEnd();
            currentSecondCallback = secondCallback;
            currentProvider = provider;
            currentSecondProvider = secondProvider;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            // The block receives the original changed mask together with the resolved callbacks
            // and providers, so a restart reuses the defaults computed in this pass.
            restartScope.updateBlock = new ContentRestart(modifier, contentSlot, enabled, callback, currentSecondCallback, currentProvider, currentSecondProvider, color, changed);
        }
    }

    public static Object runWithDispatcher(FoldOperation foldOperation) {
        return BlockingRunner.runBlocking(EmptyContext.INSTANCE, foldOperation);
    }

    /**
     * Composable layout wrapper. Bit 4 of defaults asks for a remembered scroll state starting at
     * 0, and bit 8 asks for zero Insets. Whenever defaults are recomputed, content and overscroll
     * are replaced by remembered values. The dirty mask records which parameters changed, which
     * decides skipping and when remembered objects are rebuilt. As above, the rememberedValue
     * calls must keep their order.
     */
    public static final void ComposeLayout(LayoutPolicy layoutPolicy, UiModifier modifier, ScrollPosition scrollPosition, ComposerArgs composerArgs, VerticalArrangement arrangement, HorizontalAlignment alignment, LayoutContent layoutContent, boolean enabled, OverscrollHandle overscroll, UnaryCallback block, UiComposer composer, int changed, int defaults) {
        composer.startRestartGroup(-2072102870);
        int dirty = (composer.changed(layoutPolicy) ? 4 : 2) | changed;
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(modifier) ? 32 : 16;
        }
        int scrollBits;
        ScrollPosition currentScrollPosition;
        if ((defaults & 4) == 0) {
            currentScrollPosition = scrollPosition;
            if (composer.changed(scrollPosition)) {
                scrollBits = 256;
            } else {
                scrollBits = 128;
            }
        } else {
            currentScrollPosition = scrollPosition;
            scrollBits = 128;
        }
        int dirtyWithScroll = dirty | scrollBits;
        int argsDefault = defaults & 8;
        ComposerArgs currentArgs;
        if (argsDefault != 0) {
            dirtyWithScroll |= 0xc00;
            currentArgs = composerArgs;
        } else if ((changed & 0xc00) == 0) {
            currentArgs = composerArgs;
            dirtyWithScroll |= composer.changed(composerArgs) ? 2048 : 1024;
        } else {
            currentArgs = composerArgs;
        }
        int fullDirty = dirtyWithScroll | 0x16406000;
        int blockBits;
        if (composer.changedInstance(block)) {
            blockBits = 4;
        } else {
            blockBits = 2;
        }
        OverscrollHandle currentOverscroll;
        LayoutContent currentContent;
        if (composer.shouldExecute(fullDirty & 1, (0x12492493 & fullDirty) != 306783378 || (blockBits & 3) != 2)) {
            composer.startDefaults();
            SnapshotId empty = ComposerEmpty.EMPTY;
            int resolvedDirty;
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                resolvedDirty = ((defaults & 4) != 0 ? fullDirty & ~0x380 : fullDirty) & 0x8e3fffff;
                currentContent = layoutContent;
                currentOverscroll = overscroll;
            } else {
                if ((defaults & 4) != 0) {
                    currentScrollPosition = ScrollStateFactory.rememberScrollState(0, 3, composer);
                    fullDirty &= ~0x380;
                }
                currentArgs = argsDefault != 0 ? new Insets(0.0F, 0.0F, 0.0F, 0.0F) : currentArgs;
                ScrollBehavior scrollBehavior = ScrollDefaults.rememberScrollableBehavior(composer);
                boolean behaviorChanged = composer.changed(scrollBehavior);
                Object holderValue = composer.rememberedValue();
                // The holder is rebuilt on first composition or whenever the remembered scroll
                // behavior is reported changed.
                if (behaviorChanged || holderValue == empty) {
                    holderValue = new ScrollStateHolder(scrollBehavior);
                    composer.updateRememberedValue(holderValue);
                }
                ScrollStateHolder scrollStateHolder = (ScrollStateHolder) holderValue;
                currentOverscroll = AlignmentFactory.rememberAlignment(composer);
                resolvedDirty = fullDirty & 0x8e3fffff;
                currentContent = scrollStateHolder;
                enabled = true;
            }
            composer.endDefaults();
            int policyBits = resolvedDirty & 0xe | 0x30;
            // The cache entry is rebuilt on first use or when layoutPolicy is reported changed;
            // alignment is captured at creation but does not itself trigger a rebuild.
            boolean policyChanged = (policyBits & 0xe ^ 6) > 4 && composer.changed(layoutPolicy) || (policyBits & 6) == 4;
            Object entryValue = composer.rememberedValue();
            if (policyChanged || entryValue == empty) {
                entryValue = new LayoutCacheEntry(new LayoutBlock(20, layoutPolicy, alignment));
                composer.updateRememberedValue(entryValue);
            }
            LayoutCacheEntry layoutCacheEntry = (LayoutCacheEntry) entryValue;
            int shiftedDirty = resolvedDirty >> 3;
            LayoutBuilder.composeLayout(modifier, currentScrollPosition, layoutCacheEntry, currentArgs, currentContent, enabled, currentOverscroll, arrangement, alignment, block, composer,
                    resolvedDirty & 0x1c00 | (shiftedDirty & 0x70 | (shiftedDirty & 0xe | 0x30000)) | 0x30c06000, 6 | blockBits << 3 & 0x70);
        } else {
            composer.skipToGroupEnd();
            currentContent = layoutContent;
            currentOverscroll = overscroll;
        }
        RestartScope restartScope = composer.endRestartGroup();
        if (restartScope != null) {
            restartScope.updateBlock = new LayoutBlockCapture(layoutPolicy, modifier, currentScrollPosition, currentArgs, arrangement, alignment, currentContent, enabled, currentOverscroll, block, changed, defaults);
        }
    }

    /**
     * Returns an immutable one-element set; add or remove on it throws
     * UnsupportedOperationException.
     */
    public static Set singletonSet(Object element) {
        return Collections.singleton(element);
    }

    /**
     * The parameter is already typed BitmapWrapper, so the instanceof test fails only for null,
     * which logs and returns null.
     */
    public static final Bitmap getBitmap(BitmapWrapper bitmapWrapper) {
        if (bitmapWrapper instanceof BitmapWrapper) {
            return bitmapWrapper.bitmap;
        }
        ErrorReporter.logInfo("Unable to obtain android.graphics.Bitmap");
        return null;
    }

    /**
     * Hashes the text's bytes, taken in the platform default charset, with SHA-1 and returns 40
     * lower-case hex characters through bytesToHex. If SHA-1 is unavailable, it logs and returns
     * an empty string.
     */
    public static String sha1Hex(String text) {
        byte[] bytes = text.getBytes();
        MessageDigest messageDigest;
        try {
            messageDigest = MessageDigest.getInstance("SHA-1");
        } catch (NoSuchAlgorithmException e) {
            Log.e("FirebaseCrashlytics", "Could not create hashing algorithm: SHA-1, returning empty string.", e);
            return "";
        }
        messageDigest.update(bytes);
        return bytesToHex(messageDigest.digest());
    }

    /**
     * Binary search over the first size elements, which must be sorted ascending; it returns the
     * index of a match, or ~insertionPoint when absent. Example: {2, 5, 9}, size 3, value 6.
     * Middle 1 holds 5, so low = 2; middle 2 holds 9, so high = 1. The loop ends and ~2 = -3 is
     * returned; ~(-3) gives insertion index 2.
     */
    public static final int binarySearchInt(int[] values, int size, int value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift keeps the midpoint correct even when low + high overflows int.
            int middle = (low + high) >>> 1;
            int current = values[middle];
            if (current < value) {
                low = middle + 1;
            } else if (current > value) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        // With duplicates, the first matching index probed is returned, not necessarily the first
        // occurrence.
        return ~low;
    }

    /**
     * The \A delimiter matches only at the start of input, so the first token is the whole
     * content, and an empty stream gives "". Closing the scanner also closes the stream. On
     * failure, a close error is attached as suppressed and the original is rethrown.
     */
    public static String readStream(FileInputStream fileInputStream) {
        Scanner scanner = new Scanner(fileInputStream).useDelimiter("\\A");
        String text;
        try {
            text = scanner.hasNext() ? scanner.next() : "";
        } catch (Throwable th) {
            try {
                scanner.close();
            } catch (Throwable closeError) {
                th.addSuppressed(closeError);
            }
            throw th;
        }
        scanner.close();
        return text;
    }

    /**
     * Converts RemoteException and NullPointerException into StatsQueryException and rethrows any
     * other exception unchanged; it never returns normally.
     */
    public static void wrapRemoteException(Exception exception) throws Exception {
        if (!(exception instanceof RemoteException) && !(exception instanceof NullPointerException)) {
            throw exception;
        }
        throw new StatsQueryException(exception);
    }

    /**
     * Same contract as binarySearchInt. Example: {1L, 4L}, size 2, value 4. Middle 0 holds 1, so
     * low = 1; middle 1 holds 4, so 1 is returned.
     */
    public static final int binarySearchLong(long[] values, int size, long value) {
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int middle = (low + high) >>> 1;
            long current = values[middle];
            if (current < value) {
                low = middle + 1;
            } else if (current > value) {
                high = middle - 1;
            } else {
                return middle;
            }
        }
        return ~low;
    }

    /**
     * Maps 0 to ARGB_8888, 1 to ALPHA_8 and 2 to RGB_565, and 3 and 4 to the BitmapConfigs values
     * on API 26+. Any other code, or 3 or 4 below API 26, falls back to ARGB_8888.
     */
    public static final Bitmap.Config toBitmapConfig(int type) {
        if (type == 0) {
            return Bitmap.Config.ARGB_8888;
        }
        if (type == 1) {
            return Bitmap.Config.ALPHA_8;
        }
        if (type == 2) {
            return Bitmap.Config.RGB_565;
        }
        if (Build.VERSION.SDK_INT >= 26 && type == 3) {
            return BitmapConfigs.getRgba1010102Config();
        }
        if (Build.VERSION.SDK_INT >= 26 && type == 4) {
            return BitmapConfigs.getHardwareConfig();
        }
        return Bitmap.Config.ARGB_8888;
    }

    /**
     * Validates the state first, then returns the value itself for a positive count and
     * OptionalValue.EMPTY for zero or a negative count.
     */
    public static OptionalValue getOrDefault(OptionalValue optionalValue) {
        CountedState state = optionalValue.state;
        state.validate();
        if (state.count > 0) {
            return optionalValue;
        }
        return OptionalValue.EMPTY;
    }

    /**
     * Returns 0.5689655172413793 cubed times 100, about 18.42, computed again on every call.
     */
    public static float computeGammaLightness() {
        return (float) Math.pow(0.5689655172413793, 3.0) * 100.0F;
    }

    /**
     * Returns total device memory in bytes. static synchronized locks TrafficUtils.class, not
     * LOCK, so these calls are serialized only against each other.
     */
    public static synchronized long getTotalMemory(Context context) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) context.getSystemService("activity")).getMemoryInfo(memoryInfo);
        return memoryInfo.totalMem;
    }

    /**
     * A scope without a job is left running; only a warning is logged.
     */
    public static final void cancelScope(TaskScope scope, CancellationException cancellationException) {
        JobHandle jobHandle = (JobHandle) scope.getScopeContext().get(JobKeys.KEY);
        if (jobHandle != null) {
            jobHandle.cancel(cancellationException);
            return;
        }
        CoroutineLogger.warn(scope, "Scope cannot be cancelled because it does not have a job: ");
    }

    /**
     * The checks react differently. checkState logs a warning, and checkArg and
     * checkNotNullWithMessage log an error. checkTrue calls StateChecks.fail, checkTrueOrThrow and
     * checkNotNull call WarningLogger.warn, and only checkIndex throws directly.
     */
    public static void checkState(String message, boolean condition) {
        if (!condition) {
            ErrorReporter.logWarning(message);
        }
    }

    public static void checkTrue(boolean condition) {
        if (!condition) {
            StateChecks.fail();
        }
    }

    /**
     * Valid indexes run from 0 to size - 1, so a size of 0 rejects every index.
     */
    public static void checkIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void checkArg(String message, boolean condition) {
        if (!condition) {
            ErrorReporter.logError(message);
        }
    }

    public static void checkTrueOrThrow(boolean condition) {
        if (!condition) {
            WarningLogger.warn();
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            WarningLogger.warn();
        }
    }

    public static void checkNotNullWithMessage(Object value, String message) {
        if (value == null) {
            ErrorReporter.logError(message);
        }
    }

    /**
     * Null is ignored; only IOException from close is caught and logged with message, and any
     * other exception propagates.
     */
    public static void closeQuietly(Closeable closeable, String message) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                Log.e("FirebaseCrashlytics", message, e);
            }
        }
    }

    public static final Object runInScope(FoldOperation block, ContinuationRef continuation) {
        ScopedTask scopedTask = new ScopedTask(continuation, continuation.getContext());
        // The same ScopedTask, sharing the continuation's context, is passed twice to
        // ScopeStarter.startOrReturn along with the block.
        return ScopeStarter.startOrReturn(scopedTask, true, scopedTask, block);
    }

    /**
     * ':' follows '9', and subtracting 'W' (87) or '7' (55) maps 'a' or 'A' to 10. Example: 'c'
     * gives 99 − 87 = 12, and 'G' throws IllegalArgumentException.
     */
    public static final int hexCharToInt(char c) {
        if ('0' <= c && c < ':') {
            return c - '0';
        }
        if ('a' <= c && c < 'g') {
            return c - 'W';
        }
        if ('A' <= c && c < 'G') {
            return c - '7';
        }
        throw new IllegalArgumentException("Unexpected hex digit: " + c);
    }

    /**
     * Reads a boolean setting by name. A bool resource wins; otherwise a string resource is
     * parsed, and only "true" in any letter case gives true. A null context or resources, or no
     * resource of either type, returns defaultValue.
     */
    public static boolean getBooleanResource(Context context, String key, boolean defaultValue) {
        if (context != null) {
            Resources resources = context.getResources();
            if (resources != null) {
                int boolId = getResourceIdentifier(context, key, "bool");
                if (boolId > 0) {
                    // A bool resource found with an id above 0 wins even when a string of the same
                    // name exists.
                    return resources.getBoolean(boolId);
                }
                int stringId = getResourceIdentifier(context, key, "string");
                if (stringId > 0) {
                    return Boolean.parseBoolean(context.getString(stringId));
                }
            }
        }
        return defaultValue;
    }

    /**
     * Gives one position per child of the container's layout node: each child's start when
     * isIdleNode holds for the parent, its end otherwise. The container must be a LayoutNodeOwner
     * and its children a NodeList, or the casts throw ClassCastException.
     */
    public static final ArrayList getChildNodes(NodeContainer nodeContainer) {
        UiNode node = ((LayoutNodeOwner) nodeContainer).getLayoutNode();
        boolean isIdleNode = isIdleNode(node);
        Collection children = node.getChildren();
        NodeList nodeList = (NodeList) children;
        ArrayList list = new ArrayList<>(((NodeVector) nodeList.vector).size);
        int size = children.size();
        for (int i = 0; i < size; i++) {
            UiNode child = (UiNode) nodeList.get(i);
            list.add(isIdleNode ? child.getStart() : child.getEnd());
        }
        return list;
    }

    /**
     * Builds the state colors once per host and caches them on the host, so later calls return the
     * cached object even if the scheme behind it changes. The last two entries resolve the two
     * disabled keys again at alpha 0.38.
     */
    public static StateColors getColorScheme(ColorSchemeHost colorSchemeHost) {
        StateColors cachedScheme = colorSchemeHost.cachedScheme;
        if (cachedScheme == null) {
            ColorSchemeKey disabledKey;
            ColorSchemeKey disabledAltKey;
            StateColors colors = new StateColors(ColorSchemeResolver.resolve(colorSchemeHost, ComposeUtils.COLOR_BACKGROUND),
                    ColorSchemeResolver.resolve(colorSchemeHost, ComposeUtils.COLOR_ON_BACKGROUND),
                    ColorSchemeResolver.resolve(colorSchemeHost, ComposeUtils.COLOR_SURFACE),
                    ColorSchemeResolver.resolve(colorSchemeHost, disabledKey = ComposeUtils.COLOR_ON_SURFACE_DISABLED),
                    ColorSchemeResolver.resolve(colorSchemeHost, disabledAltKey = ComposeUtils.COLOR_ON_SURFACE_DISABLED_ALT),
                    ColorAlpha.copyWithAlpha(ColorSchemeResolver.resolve(colorSchemeHost, disabledKey), 0.38F),
                    ColorAlpha.copyWithAlpha(ColorSchemeResolver.resolve(colorSchemeHost, disabledAltKey), 0.38F));
            colorSchemeHost.cachedScheme = colors;
            return colors;
        }
        return cachedScheme;
    }

    /**
     * Packs device state into bits: 1 for emulator, 2 for rooted, 4 for a debugger attached or
     * awaited. Example: a rooted phone with a debugger attached gives 2 | 4 = 6.
     */
    public static int getDeviceStateFlags() {
        int flags = isEmulator() ? 1 : 0;
        if (isRooted()) {
            flags |= 2;
        }
        if (!Debug.isDebuggerConnected() && !Debug.waitingForDebugger()) {
            return flags;
        }
        return flags | 4;
    }

    @Override
    public String toString() {
        // The constructor always sets kind to 18, so instances describe themselves through
        // buildDescription().toString(); a null description throws NullPointerException.
        switch (kind) {
            case 18:
                return buildDescription().toString();
            default:
                return super.toString();
        }
    }

    /**
     * Supplies the object whose toString becomes this instance's string form.
     */
    public abstract Object buildDescription();

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast unchecked, so any Throwable, checked ones included, is thrown as
        // it is. Callers write throw sneakyThrow(t), and the declared RuntimeException return
        // value is never produced.
        throw (T) thrown;
    }
}
