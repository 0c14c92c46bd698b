/*
 * Lets Robolectric tests query and drive Compose UI by reading semantics trees directly. nodes()
 * first lets the main looper run, then walks every root view the window manager holds, descends
 * view groups to each composed root and flattens its semantics tree parent-first. The lookup
 * helpers filter that list by text. Clicking or typing invokes the node's semantics action and
 * then settles again, so the next query sees the recomposed UI.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.compose.ui.text.AnnotatedString
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Finds and clicks Compose nodes in every window (activity and dialogs), without ui-test. */
object ComposeNodes {

    /** Runs the main looper, frames included. */
    fun settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun rootViews(): List<View> {
        // WindowManagerGlobal and its mViews list are reached by reflection; the list is copied,
        // so windows added or removed later do not change the list being walked.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val field = global.getDeclaredField("mViews").apply { isAccessible = true }
        @Suppress("UNCHECKED_CAST")
        return ArrayList(field.get(instance) as List<View>)
    }

    /**
     * A view that is itself a compose root ends the descent; other view groups are searched child
     * by child.
     */
    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Parent first, then each child's whole subtree in order.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    fun nodes(): List<SemanticsNode> {
        settle()
        return rootViews().flatMap { composeRoots(it) }.flatMap { all(it.semanticsOwner.rootSemanticsNode) }
    }

    fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    /** The last clickable node showing [text] (a dialog's node comes after the screen's). */
    fun node(text: String, index: Int = -1): SemanticsNode {
        val found = nodes().filter { text in texts(it) && it.config.getOrNull(SemanticsActions.OnClick) != null }
        // A negative index takes the last match; last() throws NoSuchElementException when nothing
        // matches, and an index past the end throws IndexOutOfBoundsException.
        return if (index < 0) found.last() else found[index]
    }

    fun hasText(text: String): Boolean = nodes().any { n -> texts(n).any { it.contains(text) } }

    /** Taps the node; like a finger, a tap on a disabled node does nothing. */
    fun click(text: String, index: Int = -1) {
        val node = node(text, index)
        if (node.config.contains(SemanticsProperties.Disabled)) return
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /**
     * A row's toggle state may sit on the clickable node or on one of its direct children, so both
     * are checked.
     */
    fun isOn(text: String): Boolean = node(text).let { listOf(it) + it.children }
        .any { it.config.getOrNull(SemanticsProperties.ToggleableState) == ToggleableState.On }

    fun isEnabled(text: String): Boolean = !node(text).config.contains(SemanticsProperties.Disabled)

    /** Types into the only text field shown. */
    fun type(value: String) {
        // The last node with a SetText action wins, so while a dialog is open its field is chosen
        // over any field behind it.
        nodes().last { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        settle()
    }
}
