/*
 * Reads the stored time of one kind of earlier notification from the app's preferences. record
 * picks a fixed preference name by kind and builds its key with PrefKeyFactory. It wraps the
 * DataStore data flow in a PrefFlowMapper with a per-kind number and returns whatever
 * FlowUtils.firstValue gives for that mapper, untyped as Any?.
 */
package unnamed

import android.content.Context

// Each kind reads a different "last notification time" preference.
class NotificationTimeRecorder(
    private val provider: Provider2,
    private val kind: Int
) {
    public final suspend fun record(): Any? {
        // The provider's context must be a Context, or this cast throws before any preference is
        // read.
        val context = this.provider.context as Context
        // Kinds 0 to 5 each have their own branch; any other value, such as 6, 42 or -1, reads the
        // this-month 90 key in the else branch.
        return when (kind) {
            0 -> {
                val key = PrefKeyFactory.createKey(context, "last_today_limit_notification_time")
                val dataStore = DataStoreProvider.get(context).data
                val mapper = PrefFlowMapper(dataStore, key, 9)
                FlowUtils.firstValue(mapper)
            }

            1 -> {
                val key = PrefKeyFactory.createKey(context, "last_notification_time_3_days_80")
                val dataStore = DataStoreProvider.get(context).data
                val mapper = PrefFlowMapper(dataStore, key, 3)
                FlowUtils.firstValue(mapper)
            }

            2 -> {
                val key = PrefKeyFactory.createKey(context, "last_notification_time_3_days_90")
                val dataStore = DataStoreProvider.get(context).data
                val mapper = PrefFlowMapper(dataStore, key, 4)
                FlowUtils.firstValue(mapper)
            }

            3 -> {
                val key = PrefKeyFactory.createKey(context, "last_notification_time_this_week_80")
                val dataStore = DataStoreProvider.get(context).data
                val mapper = PrefFlowMapper(dataStore, key, 7)
                FlowUtils.firstValue(mapper)
            }

            4 -> {
                val key = PrefKeyFactory.createKey(context, "last_notification_time_this_week_90")
                val dataStore = DataStoreProvider.get(context).data
                val mapper = PrefFlowMapper(dataStore, key, 8)
                FlowUtils.firstValue(mapper)
            }

            5 -> {
                val key = PrefKeyFactory.createKey(context, "last_notification_time_this_month_80")
                val dataStore = DataStoreProvider.get(context).data
                val mapper = PrefFlowMapper(dataStore, key, 5)
                FlowUtils.firstValue(mapper)
            }

            else -> {
                val key = PrefKeyFactory.createKey(context, "last_notification_time_this_month_90")
                val dataStore = DataStoreProvider.get(context).data
                val mapper = PrefFlowMapper(dataStore, key, 6)
                FlowUtils.firstValue(mapper)
            }
        }
    }
}
