/*
 * Builds and refreshes a graphics-layer modifier node from a scope, a shape and a clip. e()
 * returns a new GraphicsLayerModifierNode holding those three values. h() rewrites an existing
 * node: it snapshots the node's old values, then writes NaN scale and translations, true clip and
 * update flags, and a constant transform origin. It recreates the layer only when a layer exists
 * and one of the compared values differs, and it always calls updateLayer. equals uses identity,
 * while hashCode mixes the three fields with the same constants.
 */
package unnamed

import android.view.View

/**
 * 创建图形层修改元素
 */
internal class GraphicsLayerElement(
    val layerScope: LayerScope,
    val layerShape: LayerShape,
    val layerClip: LayerClip
) : e14() {
    /**
     * @return 创建一个节点
     */
    override fun e(): w04 {
        return GraphicsLayerModifierNode(layerScope, layerShape, layerClip)
    }

    override fun equals(other: Any?): Boolean {
        // Identity only: two elements built from the same scope, shape and clip still compare
        // unequal.
        return this === other
    }

    /**
     * 更新节点数据
     * @param node 图形层修改节点
     */
    override fun h(node: w04) {
        (node as GraphicsLayerModifierNode).apply {
            // Old values are captured before the writes below, because the recreation check
            // compares them with what was just written.
            val originalScaleX: Float = scaleX
            val originalTransformOrigin: Long = transformOrigin
            val originalTranslationX: Float = translationX
            val originalClip: Boolean = clip
            val originalTranslationY: Float = translationY
            val originalNeedsLayerUpdate: Boolean = needsLayerUpdate
            val originalLayerClip: LayerClip = layerClip
            val originalView: View? = view
            val originalDensity = density
            val newNeedsLayerUpdate: Boolean = true
            this.layerScope = this@GraphicsLayerElement.layerScope
            this.scaleX = Float.NaN
            this.clip = newNeedsLayerUpdate
            // The same constant is hashed in hashCode and compared in the recreation check.
            this.transformOrigin = 9205357640488583168L
            this.translationX = Float.NaN
            this.translationY = Float.NaN
            this.needsLayerUpdate = newNeedsLayerUpdate
            this.shape = layerShape
            val newLayerClip: LayerClip = this@GraphicsLayerElement.layerClip
            layerClip = newLayerClip
            val newView: View = NodeViewUtils.requireView(this)
            val newDensity = LayoutNodeUtils.requireLayoutNode(this).density
            // Without an existing layer nothing is recreated, but updateLayer still runs.
            if (layer != null) {
                val layerKey = GraphicsLayerKeys.key
                // Recreate the layer only when a value changed that cannot be updated in place
                if ((!Float.NaN.isNaN() || !originalScaleX.isNaN())
                    && Float.NaN != originalScaleX && !newLayerClip.canUpdateScale()
                    || 9205357640488583168L != originalTransformOrigin
                    || !FloatEquality.areEqual(Float.NaN, originalTranslationX)
                    || !FloatEquality.areEqual(Float.NaN, originalTranslationY)
                    || newNeedsLayerUpdate != originalClip
                    || newNeedsLayerUpdate != originalNeedsLayerUpdate
                    || newLayerClip != originalLayerClip
                    || newView != originalView
                    || newDensity != originalDensity
                ) {
                    // Because && binds before ||, the scale clause needs a non-NaN old scaleX and
                    // a clip that cannot update scale. For example, an old scaleX of 1.5 with such
                    // a clip recreates the layer, while a node already holding the fixed values
                    // with the same clip, view and density does not.
                    recreateLayer()
                }
            }
            updateLayer()
        }
    }


    /**
     * 计算哈希值
     *
     * @return 计算后的哈希值
     */
    override fun hashCode(): Int {
        val scaleX: Float = Float.NaN
        val t: Float = Float.NaN
        val result: Int = layerScope.hashCode()
        // 961 is 31 × 31; the other hash inputs are constants, so only layerScope, layerShape and
        // layerClip change the result.
        val i57: Int = result * 961
        val intResult: Int = HashUtils.hashBoolean(StringBuilderUtils.hashFloat(scaleX, i57, 31), 31, true)
        val longResult: Int = HashUtils.hashLong(intResult, 31, 9205357640488583168L)
        val i2: Int = HashUtils.hashBoolean(
            StringBuilderUtils.hashFloat(t, StringBuilderUtils.hashFloat(t, longResult, 31), 31),
            31,
            true
        )
        val newResult: Int = layerShape.hashCode()
        val firstResult: Int = newResult + i2
        val finalResult: Int = firstResult * 31
        // The result is (layerShape hash + i2) × 31 + layerClip hash.
        return layerClip.hashCode() + finalResult
    }
}
