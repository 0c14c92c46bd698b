/*
 * Holds details of a failed HTML video command: an optional error code and message, plus a command
 * and params that can be reassigned later.
 */
package com.inmobi.media.ads.common.models

import com.inmobi.media.bi0

public class HtmlVideoCommandError(
    public val errorCode: Short? = null,
    public val errorMsg: String? = null,
    public var command: String? = null,
    public var params: Any? = null
) : bi0()
