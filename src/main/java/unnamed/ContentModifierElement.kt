/*
 * Compose modifier element that carries nine layout and click settings into a ContentModifierNode.
 * create builds the node from them once. On later recompositions Compose compares elements with
 * equals and calls update to copy the new values onto the existing node instead of rebuilding it.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

internal class ContentModifierElement(
    val spec: Skeleton,
    val leading: ComposableContext?,
    val trailing: ComposableContext?,
    val center: ComposableContext?,
    val arrangement: RowPlacement,
    val alignment: VerticalPlacement,
    val clip: ClipBehavior,
    val interaction: () -> Unit,
    val onClick: ClickAction,
) : ModifierNodeElement<ContentModifierNode>() {
    override fun create(): ContentModifierNode =
        ContentModifierNode(
            spec, leading, trailing, center, arrangement, alignment, clip, interaction, onClick,
        )

    /**
     * spec, clip and interaction are compared by reference, so a new lambda or spec instance with
     * the same contents counts as a change and triggers update. The other fields use their own
     * equals.
     */
    override fun equals(other: Any?): Boolean =
        other is ContentModifierElement &&
            other.spec === spec &&
            other.leading == leading &&
            other.trailing == trailing &&
            other.center == center &&
            other.arrangement == arrangement &&
            other.alignment == alignment &&
            other.clip === clip &&
            other.interaction === interaction &&
            other.onClick == onClick

    override fun hashCode(): Int {
        var result = spec.hashCode()
        result = 31 * result + (leading?.hashCode() ?: 0)
        result = 31 * result + (trailing?.hashCode() ?: 0)
        result = 31 * result + (center?.hashCode() ?: 0)
        result = 31 * result + arrangement.value.hashCode()
        result = 31 * result + alignment.value.hashCode()
        result = 31 * result + interaction.hashCode()
        result = 31 * result + onClick.hashCode()
        result = 31 * result + clip.hashCode()
        return result
    }

    /**
     * Copies all nine fields, so the reused node matches this element after any change that equals
     * detects.
     */
    override fun update(node: ContentModifierNode) {
        node.spec = spec
        node.leading = leading
        node.trailing = trailing
        node.center = center
        node.arrangement = arrangement
        node.alignment = alignment
        node.clip = clip
        node.interaction = interaction
        node.onClick = onClick
    }
}
