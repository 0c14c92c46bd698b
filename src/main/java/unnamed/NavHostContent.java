/*
 * Takes a composer and change flags and builds content through uu0.d. It reads the navigator's
 * current and target indices and derives a starting index for the state from ec3.a. It reuses a
 * cached GridContentLambda unless one of its inputs changed. When the composer says to skip, it
 * calls composer.Q() instead and builds nothing.
 */
package unnamed;

public final class NavHostContent implements pi2 {

	public final ei0 navigator;

	public final long timeoutMillis;

	public final qy2 backStackState;

	public final x04 saveableState;

	public final ee1 routeState;

	public final bi2 onNavigate;

	public final he1 transitionState;

	public NavHostContent(ei0 navigator, long timeoutMillis, qy2 backStackState, x04 saveableState, ee1 routeState, bi2 onNavigate, he1 transitionState) {
		this.navigator = navigator;
		this.timeoutMillis = timeoutMillis;
		this.backStackState = backStackState;
		this.saveableState = saveableState;
		this.routeState = routeState;
		this.onNavigate = onNavigate;
		this.transitionState = transitionState;
	}

	@Override
	public final Object invoke(Object composerObj, Object intObj) {
		oj2 composer = (oj2) composerObj;
		int flags = ((Number) intObj).intValue();

		// The low two flag bits equal to 2 is the only case where false goes as the second
		// argument to composer.N; the low bit goes as the first.
		boolean shouldSkip = (flags & 3) == 2;
		if (composer.N(flags & 1, !shouldSkip)) {
			ei0 navigator = this.navigator;

			// currentIndex comes from navigator.g applied to navigator.h(), and targetIndex from
			// navigator.f with the stored timeout; both are captured by the content lambda.
			int currentIndex = navigator.g(navigator.h()).a;

			int targetIndex = navigator.f(timeoutMillis).a;

			oy2 page = backStackState;

			// Starts page.a plus 3 positions before the target, clamped at 0: a target of 10 with
			// page.a 4 gives 3, and a target of 2 gives 0.
			int initialIndex = Math.max(0, targetIndex - page.a - 3);
			bc3 pagerState = ec3.a(initialIndex, 2, composer);
			
			am2 content = new am2(3);

			ee1 routeState = this.routeState;
			long routeId = routeState.a;
			op0 id = kg.n;
			x04 saveableState = fe7.r(this.saveableState, routeId, id);
			float verticalPadding = uf1.d;
			yv yv1 = new yv(verticalPadding, true, new ra(4));

			// The |= operator evaluates every check instead of stopping at the first true one. The
			// lambda is rebuilt when any input changed or the slot still holds the ky0.a marker,
			// and it is stored with h0 so later calls reuse it.
			boolean changed = composer.h(page);
			changed |= composer.h(navigator);
			changed |= composer.d(targetIndex);
			changed |= composer.d(currentIndex);
			changed |= composer.f(onNavigate);
			changed |= composer.f(transitionState);
			changed |= composer.f(routeState);
			Object existingState = composer.K();

			if (changed || existingState == ky0.a) {
				GridContentLambda lambda = new GridContentLambda(backStackState, this.navigator, targetIndex, currentIndex, onNavigate, transitionState, this.routeState);
				composer.h0(lambda);
				existingState = lambda;
			}

			bi2 gridContent = (bi2) existingState;

			uu0.d(
				content,
				saveableState,
				pagerState,
				null,
				yv1,
				aw.e,
				null,
				false,
				null,
				gridContent,
				composer,
				1769472,
				920
			);
		} else {
			// Skip path: no state is read and nothing is built.
			composer.Q();
		}

		return zs6.a;
	}
}
