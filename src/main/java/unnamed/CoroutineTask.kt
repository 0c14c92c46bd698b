/*
 * Runs one of five coroutine bodies and casts the generic fields back to the types that body
 * expects. The bodies are: collecting one flow of an array into a shared channel, scrolling a list
 * to a month, applying a period when the host reports traffic, passing bundle data to ls0.a, or
 * starting index async jobs and awaiting them all. The two secondary constructors fill the slots
 * for kinds 4 and 2 and leave arguments null. A cast throws ClassCastException if the fields do
 * not match the kind.
 */
package unnamed

import ads_mobile_sdk.c22
import ads_mobile_sdk.ls0
import ads_mobile_sdk.qs0
import ads_mobile_sdk.y12
import android.os.Bundle
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.Flow

/**
 * Several coroutine bodies sharing one class; [kind] selects the body.
 * Kinds 2 and 4 also use the value the task is invoked with.
 */
class CoroutineTask(
    private var arguments: Any?,
    private val index: Int,
    private val captured1: Any?,
    private val captured2: Any?,
    private val kind: Int,
) : suspend (Any?) -> Unit {

    /**
     * Kind 4: count becomes index, the number of async jobs; variants and launcher go into the two
     * captured slots.
     */
    constructor(count: Int, launcher: c22, variants: VariantList) : this(null, count, variants, launcher, 4)

    constructor(viewModel: PeriodViewModel, state: PeriodState, index: Int) : this(null, index, viewModel, state, 2)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (this.kind) {
            0 -> {
                val flows = this.arguments as Array<Flow<Any>>
                val runningProducers = this.captured1 as AtomicInteger
                val channel = this.captured2 as SendChannel<Any>
                // The finally block also runs when collect throws or is cancelled, so every
                // producer decrements the counter exactly once and the channel still gets closed.
                try {
                    val collector = CoroutineCollector(channel, this.index)
                    flows[this.index].collect(collector)
                } finally {
                    // The last producer to finish closes the shared channel.
                    if (runningProducers.decrementAndGet() == 0) {
                        channel.close(null)
                    }
                }
            }
            1 -> {
                val animator = this.arguments as ListScrollState
                val range = this.captured1 as YearRange
                val loader = this.captured2 as MonthInfo
                // Month position counted from the first year of the range.
                val value = (this.index - range.firstYear) * 12 + loader.month - 1
                animator.scrollToItem(value)
            }
            2 -> {
                val viewModel = this.captured1 as PeriodViewModel
                val state = this.captured2 as PeriodState
                // The period is read once, so the traffic check and applyPeriod see the same
                // value.
                val currentPeriod = state.period
                val options = receiver as PeriodSink
                if (!viewModel.host.hasTraffic(currentPeriod, this.index)) {
                    return
                }
                viewModel.applyPeriod(currentPeriod, this.index, options)
            }
            3 -> {
                val options = this.arguments as qs0
                val period = options.a
                val bundle = this.captured1 as Bundle
                val key = this.captured2 as String
                ls0.a(period, this.index, bundle, key)
            }
            else -> {
                val scope = receiver as BatchScope
                val variationCount = (this.captured1 as VariantList).items.size
                val tasks = ArrayList<Deferred<Any?>>()
                // All jobs are started in launcher.t before any is awaited, so they run
                // concurrently; awaitAll then waits for every one and fails if any of them fails.
                for (j in 0 until this.index) {
                    val launcher = this.captured2 as c22
                    tasks.add(
                        launcher.t.async(
                            block = y12(
                                launcher,
                                j,
                                variationCount,
                                this.captured1 as VariantList,
                                scope,
                                null,
                            ),
                        ),
                    )
                }
                tasks.awaitAll()
            }
        }
    }
}
