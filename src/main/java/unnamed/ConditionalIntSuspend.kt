/*
 * Returns defaultValue when predicate is false; otherwise suspends reading provider's value as
 * Int.
 */
package unnamed

class ConditionalIntSuspend(private val defaultValue: Int, private val provider: ConditionProvider) {

  suspend operator fun invoke(predicate: Boolean): Int {
    return if (!predicate) defaultValue else provider.valueSource().read().toInt()
  }
}
