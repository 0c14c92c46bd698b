package utils

/**
 * The four traffic limits of the settings screen. Each keeps its switch under
 * `pref_key_checkbox_traffic_limit_<suffix>`, its amount under `pref_key_traffic_limit_<suffix>_value`
 * and its unit (true = GB) under `pref_key_traffic_limit_<suffix>_unit`, the keys the limit check reads.
 */
enum class LimitPeriod(
    val suffix: String,
    val defaultEnabled: Boolean,
    val defaultValue: Int,
    val defaultIsGB: Boolean
) {
    MONTH("month", true, 7, true),
    WEEK("week", false, 2, true),
    THREE_DAYS("3days", false, 1, true),
    DAY("day", false, 100, false);

    val enabledKey: String get() = "pref_key_checkbox_traffic_limit_$suffix"
    val valueKey: String get() = "pref_key_traffic_limit_${suffix}_value"
    val unitKey: String get() = "pref_key_traffic_limit_${suffix}_unit"
}
