/*
 * Compose modifier element that always requests the default icon for a StylusHoverIconNode and
 * carries only a touch bounds expansion, so equality and hashing depend only on that expansion.
 */
package unnamed

import androidx.compose.ui.node.ModifierNodeElement

class StylusHoverIconElement(
        val touchBoundsExpansion: BoundsExpansion?,
) : ModifierNodeElement<StylusHoverIconNode>() {
    override fun create(): StylusHoverIconNode =
            StylusHoverIconNode(ComposeIcon.Default, touchBoundsExpansion)

    override fun update(node: StylusHoverIconNode) {
        // Reassigns the icon only when it differs, and reapplies it immediately only while a hover
        // is in progress.
        if (node.icon != ComposeIcon.Default) {
            node.icon = ComposeIcon.Default
            if (node.hovering) {
                node.applyIcon()
            }
        }
        node.touchBoundsExpansion = touchBoundsExpansion
    }

    override fun hashCode(): Int {
        // Hash of the default icon (1022), then of overrideDescendants (false).
        var result = 1022 * 31 + false.hashCode()
        result = 31 * result + (touchBoundsExpansion?.hashCode() ?: 0)
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The icon comparison is always true, so two elements are equal exactly when their
        // expansions are equal.
        return other is StylusHoverIconElement &&
                ComposeIcon.Default == ComposeIcon.Default &&
                touchBoundsExpansion == other.touchBoundsExpansion
    }

    override fun toString(): String =
            "StylusHoverIconModifierElement(icon=${ComposeIcon.Default}, overrideDescendants=${false}, touchBoundsExpansion=$touchBoundsExpansion)"
}
