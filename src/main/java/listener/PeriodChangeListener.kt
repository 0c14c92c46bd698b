package listener

/** A view that shows one period's figures and follows the period chosen in the toolbar. */
interface PeriodChangeListener {
    fun onPeriodChanged(type: Int)
}
