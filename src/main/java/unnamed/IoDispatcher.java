/*
 * Singleton dispatcher that hands every block to the shared scheduler. dispatchYield differs from
 * dispatch only by passing true as the second flag. limitedParallelism returns a limited view
 * below the pool maximum, and otherwise this dispatcher, wrapped with its name when one is given.
 */
package unnamed;

public final class IoDispatcher extends BaseDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(DispatchContext coroutineContext, Runnable block) {
        SharedScheduler.instance.scheduler.dispatchTask(true, false, block);
    }

    @Override
    public final void dispatchYield(DispatchContext coroutineContext, Runnable block) {
        SharedScheduler.instance.scheduler.dispatchTask(true, true, block);
    }

    @Override
    public final BaseDispatcher limitedParallelism(int i, String str) {
        MathUtils.checkParallelism(i);
        // Requests below maxPoolSize get the base class's limited view. For any i at or above
        // maxPoolSize no limit is applied, so this instance is returned, or a LabeledDispatcher
        // over it when str is not null.
        if (i < SchedulerConfig.maxPoolSize) {
            return super.limitedParallelism(i, str);
        }
        if (str != null) {
            return new LabeledDispatcher(this, str);
        }
        return this;
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
