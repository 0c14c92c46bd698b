/*
 * Three nullable tier integers, each tagged with an el5 key and defaulting to null.
 */
package unnamed

data class DeviceTierSignals(
    @el5("ad_mem_tier") var advertisedMemoryTier: Int? = null,
    @el5("avai_mem_tier") var availableMemoryTier: Int? = null,
    @el5("avai_proc_tier") var availableProcessorsTier: Int? = null,
)
