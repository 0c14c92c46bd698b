package util

import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Set-up of the main screen's charts (MPAndroidChart). */
object ChartStyler {

    @JvmStatic
    fun setupLineChart(chart: LineChart) {
        chart.setTouchEnabled(false)
        chart.axisRight.isEnabled = false
        val textColor = ThemeColors.getTextColor(chart.context)
        chart.legend.textColor = textColor
        chart.xAxis.textColor = textColor
        chart.axisLeft.textColor = textColor
    }

    @JvmStatic
    fun setupPieChart(chart: PieChart, holeRadius: Float) {
        chart.setTouchEnabled(false)
        chart.legend.isEnabled = false
        chart.setHoleRadius(holeRadius)
    }

    /** The faint bar chart behind an app list row: bars only. */
    @JvmStatic
    fun setupBGChart(chart: BarChart) {
        chart.setTouchEnabled(false)
        chart.legend.isEnabled = false
        chart.xAxis.isEnabled = false
        chart.axisLeft.isEnabled = false
        chart.axisRight.isEnabled = false
    }

    @JvmStatic
    fun clearChart(chart: Chart<*>) {
        chart.clear()
    }

    /** Line [width] in dp; [filled] fills below the line, [dashed] draws it dashed. */
    @JvmStatic
    fun styleDataSet(dataSet: LineDataSet, color: Int, width: Float, filled: Boolean, dashed: Boolean) {
        dataSet.color = color
        dataSet.lineWidth = width
        dataSet.setDrawCircles(false)
        dataSet.setDrawValues(false)
        dataSet.setDrawFilled(filled)
        if (dashed) {
            dataSet.enableDashedLine(6f, 4f, 0f)
        }
    }

    /** The number of bars a row's background chart splits the period into. */
    @JvmStatic
    fun getChartSpanCount(periodType: Int): Int = PeriodUtils.count(periodType)

    /** The number of x labels of the period's line chart. */
    @JvmStatic
    fun xAxisLabels(periodType: Int): Int = when (periodType) {
        0, 1 -> 5
        2, 3 -> 4
        4 -> 8
        else -> 5
    }

    /** Labels the x axis (minutes from the period start) with the time of day, or the date for longer periods. */
    class TimeAxisFormatter(periodType: Int, private val startTime: Long, endTime: Long) : ValueFormatter() {
        private val format = SimpleDateFormat(if (periodType <= 1) "HH:mm" else "M/d", Locale.getDefault())

        override fun getAxisLabel(value: Float, axis: AxisBase?): String =
            format.format(Date(startTime + value.toLong() * 60L * 1000L))
    }
}
