/*
 * Immutable ad configuration whose fields are keyed by el5 names: an inner ad unit id, a source
 * name, tracking URL lists for each event, flags, recursive request parameters, optional reward
 * bundles and a signal collection config.
 */
package unnamed

import android.os.Bundle

/**
 * Only rewardsBundles is mutable; it defaults to an empty list but may be set to null.
 */
internal data class ParentAdConfig(
    @el5("initial_ad_unit_id") val innerAdUnitId: String,
    @el5("ad_source_name") val adSourceName: String,
    @el5("click_urls") val clickUrls: List<String>,
    @el5("imp_urls") val impressionUrls: List<String>,
    @el5("manual_tracking_urls") val manualTrackingUrls: List<String>,
    @el5("fill_urls") val fillUrls: List<String>,
    @el5("video_start_urls") val videoStartUrls: List<String>,
    @el5("video_reward_urls") val videoRewardsUrls: List<String>,
    @el5("video_complete_urls") val videoCompleteUrls: List<String>,
    @el5("is_closable_area_disabled") val isClosableAreaDisabled: Boolean,
    @el5("recursive_request_parameters") val recursiveRequestParameters: j53,
    @el5("is_analytics_logging_enabled") val isAnalyticsLoggingEnabled: Boolean,
    @el5("rewards") var rewardsBundles: List<Bundle>? = emptyList(),
    @el5("recursive_signal_collection") val recursiveSignalCollectionConfig: SignalCollectionConfig?,
)
