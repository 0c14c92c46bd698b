package unnamed

/**
 * 父级通用配置
 *
 * @property noFillUrls 无填充的URL列表
 * @property refreshIntervalInSeconds 刷新间隔（秒）
 * @property gwsQueryId GWS查询id
 * @property responseInfoExtras 响应信息附加信息
 */
data class ParentCommonConfig(
    @el5("nofill_urls")
    val noFillUrls: List<String>,
    @el5("refresh_interval")
    val refreshIntervalInSeconds: Long,
    @el5("gws_query_id")
    val gwsQueryId: String,
    @el5("response_info_extras")
    val responseInfoExtras: j53,
)
