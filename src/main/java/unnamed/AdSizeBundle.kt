/*
 * Ad size made of width, height and a fluid-height flag, each tagged with a JSON field name.
 */
package unnamed

data class AdSizeBundle(
    @field:JsonField("width")
    val width: Int,
    @field:JsonField("height")
    val height: Int,
    @field:JsonField("is_fluid_height")
    val isFluid: Boolean,
)
