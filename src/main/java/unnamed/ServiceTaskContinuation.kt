/*
 * A suspend block that calls one task on source.service and, once it completes, returns zs6.a.
 * label records that the task call was started. A resumption after suspension therefore finishes
 * without calling the task again.
 */
package unnamed

// Suspend block that runs one of two tasks of the holder's service, picked by elementVariant.
class ServiceTaskContinuation(
    val source: SourceHolder,
    completion: q41?,
    val elementVariant: Int,
) : m76(2, completion), pi2 {
    var label: Int = 0

    /**
     * Any elementVariant other than 0 maps to 1, and value is not used.
     */
    override fun create(value: Any?, completion: q41): q41 = when (elementVariant) {
        0 -> ServiceTaskContinuation(source, completion, 0)
        else -> ServiceTaskContinuation(source, completion, 1)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as w51, p2 as q41) as ServiceTaskContinuation).invokeSuspend(zs6.a)

    override fun invokeSuspend(`$result`: Any?): Any? {
        when (elementVariant) {
            0 -> when (label) {
                0 -> {
                    z95.e0(`$result`)
                    val service = source.service
                    // Set before execute, so resuming after a suspension lands in state 1 rather
                    // than running the task twice.
                    label = 1
                    val r = service.primaryTask.execute(this)
                    if (r === x51.COROUTINE_SUSPENDED) return x51.COROUTINE_SUSPENDED
                }

                1 -> {
                    z95.e0(`$result`)
                }

                else -> {
                    // Reached only when label is neither 0 nor 1.
                    ra.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }

            else -> when (label) {
                0 -> {
                    z95.e0(`$result`)
                    val service = source.service
                    label = 1
                    val r = service.secondaryTask.execute(this)
                    if (r === x51.COROUTINE_SUSPENDED) return x51.COROUTINE_SUSPENDED
                }

                1 -> {
                    z95.e0(`$result`)
                }

                else -> {
                    ra.p("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
            }
        }
        return zs6.a
    }
}
