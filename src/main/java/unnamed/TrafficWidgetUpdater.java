/*
 * Coroutine body that builds and pushes the RemoteViews for one traffic widget. It fills labels,
 * usage text and a progress bar, applies text colour, size and background, and shows or hides the
 * button icons. It then wires click intents for opening the app, refreshing, and settings or
 * premium options, and calls updateAppWidget while timing it. Fields capture every input at
 * construction; create copies them into a fresh instance for a new continuation, and invoke runs
 * that copy synchronously. Elapsed time is added to a shared DurationHolder, and a shared
 * BooleanHolder limits slow-update reporting to the first occurrence it sees.
 */
package unnamed;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.RemoteViews;

import com.synodor.app.trafficmonitor.R;
import com.synodor.app.trafficmonitor.compose.appwidget.AppWidgetSettingActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.billing.PremiumOptionActivityCompose;
import com.synodor.app.trafficmonitor.compose.ui.top.MainActivityCompose;

public final class TrafficWidgetUpdater extends RecordScope implements FoldOperation {
    public final String $label;
    public final int $layoutId;
    public final String $networkType;
    public final Long $widgetId;
    public final Context $context;
    public final int $appWidgetId;
    public final int $periodType;
    public final ComponentName $componentName;
    public final long $usedBytes;
    public final DurationHolder $usage;
    public final int $textColor;
    public final int $textSize;
    public final int $backgroundColor;
    public final boolean $showButtons;
    public final AppWidgetManager $appWidgetManager;
    public final DurationHolder $updateStats;
    public final String $provider;
    public final BooleanHolder $slowFlag;
    public final boolean $isUnitGb;
    public final boolean $showSettings;

    public TrafficWidgetUpdater(Long widgetId, int appWidgetId, Context context, int layoutId, String networkType, int periodType, ComponentName componentName, String label, boolean isUnitGb, long usedBytes, DurationHolder usage, int textColor, int textSize, int backgroundColor, boolean showButtons, boolean showSettings, AppWidgetManager appWidgetManager, DurationHolder updateStats, BooleanHolder slowFlag, String provider, q41 continuation) {
        super(2, continuation);
        this.$widgetId = widgetId;
        this.$appWidgetId = appWidgetId;
        this.$context = context;
        this.$layoutId = layoutId;
        this.$networkType = networkType;
        this.$periodType = periodType;
        this.$componentName = componentName;
        this.$label = label;
        this.$isUnitGb = isUnitGb;
        this.$usedBytes = usedBytes;
        this.$usage = usage;
        this.$textColor = textColor;
        this.$textSize = textSize;
        this.$backgroundColor = backgroundColor;
        this.$showButtons = showButtons;
        this.$showSettings = showSettings;
        this.$appWidgetManager = appWidgetManager;
        this.$updateStats = updateStats;
        this.$slowFlag = slowFlag;
        this.$provider = provider;
    }

    @Override
    public final q41 create(Object value, q41 continuation) {
        return new TrafficWidgetUpdater(this.$widgetId, this.$appWidgetId, this.$context, this.$layoutId, this.$networkType, this.$periodType, this.$componentName, this.$label, this.$isUnitGb, this.$usedBytes, this.$usage, this.$textColor, this.$textSize, this.$backgroundColor, this.$showButtons, this.$showSettings, this.$appWidgetManager, this.$updateStats, this.$slowFlag, this.$provider, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call works on a fresh copy with its own continuation. invokeSuspend runs straight
        // through, and the unit value is returned regardless of its result.
        TrafficWidgetUpdater updater = (TrafficWidgetUpdater)this.create((w51)scope, (q41)continuation);
        zs6 unit = zs6.a;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        z95.e0(result);
        Long widgetId = this.$widgetId;
        // Returns early unless Equality.r reports widgetId equal to null, so a non-null id leaves
        // the widget untouched.
        if (!Equality.r(widgetId, null)) {
            return zs6.a;
        }
        TrafficLogger.J("widget_main_block");
        Context context = this.$context;
        // A new RemoteViews is built from the layout on every run, so each property below must be
        // set here rather than carried over from an earlier update.
        RemoteViews views = new RemoteViews(context.getPackageName(), this.$layoutId);
        String networkLabel = ResourceLookup.d(context, this.$networkType);
        WidgetHelper helper = WidgetHelperHolder.b;
        int mainActivityField = MainActivityCompose.z;
        Intent intent = Equality.F(context, this.$periodType);
        // 603979776 is FLAG_ACTIVITY_CLEAR_TOP combined with FLAG_ACTIVITY_SINGLE_TOP, so an
        // existing activity instance is reused instead of a new one being stacked.
        intent.setFlags(603979776);
        // Using the widget id as request code keeps each widget's PendingIntent distinct.
        // 201326592 is FLAG_UPDATE_CURRENT combined with FLAG_IMMUTABLE, so a reused PendingIntent
        // takes the latest intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, this.$appWidgetId, intent, 201326592);
        views.setOnClickPendingIntent(R.id.base, pendingIntent);
        ComponentName componentName = this.$componentName;
        // Two layout families are handled. When isOwnWidget is true, the period/network labels and
        // a single value view are used; otherwise there is one combined label plus separate
        // current, limit and unit views. Every later isOwnWidget branch must address only ids
        // present in the matching layout.
        boolean ownWidget = WidgetHelper.isOwnWidget(componentName);
        String label = this.$label;
        if (ownWidget) {
            views.setTextViewText(R.id.period_label, label);
            views.setTextViewText(R.id.network_label, networkLabel);
        } else {
            // Example: label "Today" and network label "Wi-Fi" give "Today - Wi-Fi".
            views.setTextViewText(R.id.label, label + " - " + networkLabel);
        }
        if (WidgetHelper.isOwnWidget(componentName)) {
            so6 traffic = WidgetHelper.buildTrafficLabel(context, componentName, this.$isUnitGb, this.$usedBytes, this.$usage.a);
            // In this layout the three parts from buildTrafficLabel are concatenated into one
            // string.
            views.setTextViewText(R.id.value, (String)traffic.a + (String)traffic.b + (String)traffic.c);
        } else {
            so6 traffic = WidgetHelper.buildTrafficLabel(context, componentName, this.$isUnitGb, this.$usedBytes, this.$usage.a);
            String currentValue = (String)traffic.a;
            String limitValue = (String)traffic.b;
            String unitValue = (String)traffic.c;
            views.setTextViewText(R.id.current_value, currentValue);
            views.setTextViewText(R.id.unit_value, unitValue);
            // An empty limit part hides the limit view (8 is View.GONE) instead of showing blank
            // text; 0 is View.VISIBLE.
            if (limitValue.length() > 0) {
                views.setTextViewText(R.id.limit_value, limitValue);
                views.setViewVisibility(R.id.limit_value, 0);
            } else {
                views.setViewVisibility(R.id.limit_value, 8);
            }
        }
        if (this.$networkType.equals("MOBILE")) {
            // For MOBILE, the bar maximum is usage.a in whole MiB and the progress is what remains
            // after usedBytes. For example, 2147483648 and 536870912 bytes give max 2048 and
            // progress 1536. Progress goes negative when used exceeds usage.a. Other networks
            // always show a full 100/100 bar.
            int limitMb = (int)(this.$usage.a / 1048576L);
            views.setProgressBar(R.id.value_progress, limitMb, limitMb - (int)(this.$usedBytes / 1048576L), false);
        } else {
            views.setProgressBar(R.id.value_progress, 100, 100, false);
        }
        int textColor = this.$textColor;
        // The progress bar's background is tinted with the text colour, not the background colour.
        views.setInt(R.id.value_progress, "setBackgroundColor", textColor);
        if (WidgetHelper.isOwnWidget(componentName)) {
            views.setInt(R.id.period_label, "setTextColor", textColor);
            views.setInt(R.id.network_label, "setTextColor", textColor);
        } else {
            views.setInt(R.id.label, "setTextColor", textColor);
        }
        if (WidgetHelper.isOwnWidget(componentName)) {
            views.setInt(R.id.value, "setTextColor", textColor);
        } else {
            views.setInt(R.id.current_value, "setTextColor", textColor);
            views.setInt(R.id.limit_value, "setTextColor", textColor);
            views.setInt(R.id.unit_value, "setTextColor", textColor);
        }
        int textSize = this.$textSize;
        if (WidgetHelper.isOwnWidget(componentName)) {
            // Unit 1 is TypedValue.COMPLEX_UNIT_DIP. Each base size (12, 18 or 24) is scaled by
            // textSize through scaleForFontSize.
            views.setTextViewTextSize(R.id.period_label, 1, WidgetHelper.scaleForFontSize(textSize, 12.0f));
            views.setTextViewTextSize(R.id.network_label, 1, WidgetHelper.scaleForFontSize(textSize, 12.0f));
            views.setTextViewTextSize(R.id.value, 1, WidgetHelper.scaleForFontSize(textSize, 18.0f));
        } else {
            views.setTextViewTextSize(R.id.label, 1, WidgetHelper.scaleForFontSize(textSize, 12.0f));
            views.setTextViewTextSize(R.id.current_value, 1, WidgetHelper.scaleForFontSize(textSize, 24.0f));
            views.setTextViewTextSize(R.id.limit_value, 1, WidgetHelper.scaleForFontSize(textSize, 18.0f));
            views.setTextViewTextSize(R.id.unit_value, 1, WidgetHelper.scaleForFontSize(textSize, 18.0f));
        }
        int backgroundColor = this.$backgroundColor;
        views.setInt(R.id.background_view, "setBackgroundColor", backgroundColor);
        boolean showButtons = this.$showButtons;
        // Own-style layouts show or hide one icon container, while the others toggle the refresh
        // and setting icons separately.
        if (!showButtons) {
            if (WidgetHelper.isOwnWidget(componentName)) {
                views.setViewVisibility(R.id.icon_layout, 8);
            } else {
                views.setViewVisibility(R.id.icon_refresh, 8);
                views.setViewVisibility(R.id.icon_setting, 8);
            }
        } else if (WidgetHelper.isOwnWidget(componentName)) {
            views.setViewVisibility(R.id.icon_layout, 0);
        } else {
            views.setViewVisibility(R.id.icon_refresh, 0);
            views.setViewVisibility(R.id.icon_setting, 0);
        }
        Intent refreshIntent = new Intent();
        refreshIntent.setComponent(componentName);
        refreshIntent.setAction("com.synodor.app.trafficmonitor.action.APPWIDGET_REFRESH");
        // The broadcast targets the widget's own provider component with the refresh action.
        // Request code 0 with FLAG_IMMUTABLE means every widget of this provider shares one
        // refresh PendingIntent, which carries no widget id.
        PendingIntent refreshPendingIntent = PendingIntent.getBroadcast(context, 0, refreshIntent, 67108864);
        views.setOnClickPendingIntent(R.id.touch_area_refresh, refreshPendingIntent);
        Intent settingIntent;
        // When settings are allowed, this widget's current configuration is passed as extras to
        // the settings activity. Otherwise the setting button opens the premium option screen.
        if (this.$showSettings) {
            int settingActivityField = AppWidgetSettingActivityCompose.x;
            settingIntent = new Intent(context, AppWidgetSettingActivityCompose.class);
            settingIntent.putExtra("app_widget_id", this.$appWidgetId);
            settingIntent.putExtra("target_network", this.$networkType);
            settingIntent.putExtra("target_period_type", this.$periodType);
            settingIntent.putExtra("is_unit_gb", this.$isUnitGb);
            settingIntent.putExtra("text_color", textColor);
            settingIntent.putExtra("background_color", backgroundColor);
            settingIntent.putExtra("text_size", textSize);
            settingIntent.putExtra("show_buttons", showButtons);
        } else {
            int premiumActivityField = PremiumOptionActivityCompose.x;
            settingIntent = new Intent(context, PremiumOptionActivityCompose.class);
        }
        // The widget id as request code gives each widget its own settings PendingIntent, and
        // FLAG_UPDATE_CURRENT replaces extras left from earlier updates.
        PendingIntent settingPendingIntent = PendingIntent.getActivity(context, this.$appWidgetId, settingIntent, 201326592);
        views.setOnClickPendingIntent(R.id.touch_area_setting, settingPendingIntent);
        TrafficLogger.J("widget_update_app_widget");
        // elapsedRealtime is monotonic, so the measurement ignores wall-clock changes.
        long start = SystemClock.elapsedRealtime();
        this.$appWidgetManager.updateAppWidget(this.$appWidgetId, views);
        long elapsed = SystemClock.elapsedRealtime() - start;
        // Accumulates update time across runs that share this DurationHolder.
        this.$updateStats.a += elapsed;
        // Report the first updateAppWidget call that takes two seconds or more
        if (elapsed >= 2000L) {
            BooleanHolder slowFlag = this.$slowFlag;
            // The flag is set before logging, so later slow calls sharing this holder are skipped.
            // The report carries the provider and elapsed milliseconds and is also sent to
            // ErrorReporter as an exception.
            if (!slowFlag.a) {
                slowFlag.a = true;
                LogParam[] params = new LogParam[2];
                params[0] = new LogParam("provider", this.$provider);
                params[1] = new LogParam("elapsed_ms", String.valueOf(elapsed));
                TrafficLogger.B("widget_update_app_widget_slow", params);
                ErrorReporter.w(new Exception("Widget updateAppWidget slow: " + elapsed + "ms"));
            }
        }
        return zs6.a;
    }
}
