/*
 * Holds the controller's mutex and runs the plan only when the ready-state check returns sq3,
 * handling the index step first, then b, then c.
 */
package unnamed

public suspend fun retryCoroutine(
    controller: StartupController,
    plan: dp3,
    onDeeplink: hd2,
) {
    val mutex = controller.mutex
    mutex.b()
    try {
        if (rq6.A(controller.readyState, d7(2, null, 3)) !is sq3) return
        val index = plan.a
        if (index != null) {
            controller.handleDeepLink(fd1(index.toInt(), null, onDeeplink))
        }
        if (plan.b) {
            controller.handleDeepLink(wq3(controller, null, 0))
        }
        if (plan.c) {
            controller.handleDeepLink(wq3(controller, null, 1))
        }
    } finally {
        // Because this is in finally, it runs after the early return and after any exception too.
        mutex.e(null)
    }
}
