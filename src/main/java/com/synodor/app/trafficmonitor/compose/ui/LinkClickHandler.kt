/*
 * Acts as a one-argument String callback. Each call goes through openLink to LinkOpener.open,
 * using the context captured at construction, so every click takes the same path.
 */
package com.synodor.app.trafficmonitor.compose.ui

import android.content.Context
import links.LinkOpener

internal class LinkClickHandler(private val context: Context) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        openLink(p1)
    }

    // The clicked text itself is not used.
    fun openLink(url: String) {
        LinkOpener
            .open(context)
    }
}
