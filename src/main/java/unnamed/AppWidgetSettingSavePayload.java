/*
 * Immutable bundle of the settings chosen for one app widget, identified by appWidgetId: target
 * period and network type, the GB unit flag, text and background colors, text size and whether
 * buttons are shown. The constructor rejects a null network type; every other field is a
 * primitive. equals, hashCode and toString are value-based over all eight fields, and the network
 * type is compared through Equality.areEqual.
 */
package unnamed;

public final class AppWidgetSettingSavePayload {
    public final int appWidgetId;
    public final int targetPeriodType;
    public final String targetNetworkType;
    public final boolean isUnitGB;
    public final int textColor;
    public final int backgroundColor;
    public final int textSize;
    public final boolean showButtons;

    public AppWidgetSettingSavePayload(int appWidgetId, int targetPeriodType, String targetNetworkType, boolean isUnitGB, int textColor, int backgroundColor, int textSize, boolean showButtons) {
        // Throws NullPointerException when targetNetworkType is null, so equals, hashCode and
        // toString only ever handle a non-null string.
        targetNetworkType.getClass();
        this.appWidgetId = appWidgetId;
        this.targetPeriodType = targetPeriodType;
        this.targetNetworkType = targetNetworkType;
        this.isUnitGB = isUnitGB;
        this.textColor = textColor;
        this.backgroundColor = backgroundColor;
        this.textSize = textSize;
        this.showButtons = showButtons;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AppWidgetSettingSavePayload)) {
            return false;
        }
        AppWidgetSettingSavePayload appWidgetSettingSavePayload = (AppWidgetSettingSavePayload) obj;
        return this.appWidgetId == appWidgetSettingSavePayload.appWidgetId && this.targetPeriodType == appWidgetSettingSavePayload.targetPeriodType && Equality.areEqual(this.targetNetworkType, appWidgetSettingSavePayload.targetNetworkType) && this.isUnitGB == appWidgetSettingSavePayload.isUnitGB && this.textColor == appWidgetSettingSavePayload.textColor && this.backgroundColor == appWidgetSettingSavePayload.backgroundColor && this.textSize == appWidgetSettingSavePayload.textSize && this.showButtons == appWidgetSettingSavePayload.showButtons;
    }

    public final int hashCode() {
        // Starts from appWidgetId times 31 and folds in each later field in declaration order
        // through the MeasurementUtils, StringBuilderUtils and HashUtils helpers, each given 31;
        // showButtons is added last.
        return Boolean.hashCode(this.showButtons) + MeasurementUtils.combineHash(this.textSize, MeasurementUtils.combineHash(this.backgroundColor, MeasurementUtils.combineHash(this.textColor, HashUtils.hashBoolean(StringBuilderUtils.hashString(MeasurementUtils.combineHash(this.targetPeriodType, Integer.hashCode(this.appWidgetId) * 31, 31), 31, this.targetNetworkType), 31, this.isUnitGB), 31), 31), 31);
    }

    public final String toString() {
        // builderOf returns a builder that already holds the class label, both ints and the
        // trailing network-type label, so the next append writes just its value.
        StringBuilder builder = HashUtils.builderOf(this.appWidgetId, this.targetPeriodType, "AppWidgetSettingSavePayload(appWidgetId=", ", targetPeriodType=", ", targetNetworkType=");
        builder.append(this.targetNetworkType);
        builder.append(", isUnitGB=");
        builder.append(this.isUnitGB);
        builder.append(", textColor=");
        // appendInts writes textColor, the background label, backgroundColor and the text-size
        // label, which leaves textSize's value for the next append.
        HashUtils.appendInts(builder, this.textColor, ", backgroundColor=", this.backgroundColor, ", textSize=");
        builder.append(this.textSize);
        builder.append(", showButtons=");
        builder.append(this.showButtons);
        builder.append(")");
        return builder.toString();
    }
}
