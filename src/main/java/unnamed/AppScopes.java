/*
 * Holds one shared coroutine scope, built once at class load from a supervisor job.
 */
package unnamed;

public abstract class AppScopes {

    public static final AppCoroutineScope appScope = ScopeFactory.create(JobFactory.supervisor());
}
