/*
 * Nullable adapter and SDK version strings, annotated with snake_case JSON key names.
 */
package unnamed

data class AdapterVersionData(
    @field:JsonKey("adapter_version")
    val adapterVersion: String?,
    @field:JsonKey("sdk_version")
    val sdkVersion: String?
)
