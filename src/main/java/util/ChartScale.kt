package util

/** The scale steps of the detail screens' bar charts, in bytes: 1, 2 and 5 KiB times each power of ten up to 50,000,000 KiB. */
object ChartScale {

    private val STEPS: List<Long> = (0 until 8).flatMap { exponent ->
        var power = 1L
        repeat(exponent) { power *= 10L }
        listOf(1L, 2L, 5L).map { it * power * 1024L }
    }

    @JvmStatic
    fun steps(): List<Long> = STEPS
}
