/*
 * Lets another thread interrupt the thread that created the task at most once while it runs. The
 * volatile state moves by compare-and-swap through Unsafe at STATE_OFFSET. n moves running to
 * interrupting, interrupts the runner, then marks interrupted. markDone moves running to done and
 * notifies the listener, spins while an interrupt is in progress, and clears the interrupt flag if
 * one was delivered.
 */
package unnamed;

import sun.misc.Unsafe;

public final class InterruptibleTask extends j33 {
	public static final long STATE_OFFSET;
	// 0 = running, 1 = done, 2 = interrupting, 3 = interrupted
	private volatile int _state$volatile;
	public final Thread runner;
	public zp1 listener;

	static {
		try {
			STATE_OFFSET = vw.a.objectFieldOffset(InterruptibleTask.class.getDeclaredField("_state$volatile"));
		} catch (Throwable e) {
			throw rethrow(e);
		}
	}

	public InterruptibleTask() {
		// Captures the constructing thread, so the task must be created on the thread that n is
		// meant to interrupt.
		runner = Thread.currentThread();
	}

	public static void failUnknownState(int state) {
		throw new IllegalStateException(("Illegal state " + state).toString());
	}

	@Override
	public final boolean m() {
		return true;
	}

	@Override
	public final void n(Throwable cause) {
		int oldState;
		do {
			Unsafe unsafe = vw.a;
			long offset = STATE_OFFSET;
			oldState = unsafe.getIntVolatile(this, offset);

			switch (oldState) {
				case 0:
					// A failed swap means the state changed concurrently; the break leaves the
					// switch and the loop re-reads the state.
					if (unsafe.compareAndSwapInt(this, offset, 0, 2)) {
						runner.interrupt();
						// The interrupt happens between the swap and this write, so markDone,
						// which spins on state 2, cannot return before the interrupt is delivered.
						unsafe.putIntVolatile(this, offset, 3);
						return;
					} else {
						break;
					}
				case 1:
				case 2:
				case 3:
					return;
				default:
					failUnknownState(oldState);
					throw null;
			}
		} while (true);
	}

	public final void markDone() {
		int oldState;
		do {
			Unsafe unsafe = vw.a;
			long offset = STATE_OFFSET;
			oldState = unsafe.getIntVolatile(this, offset);

			switch (oldState) {
				case 0:
					if (unsafe.compareAndSwapInt(this, offset, 0, 1)) {
						zp1 listener = this.listener;
						if (listener != null) {
							listener.a();
						}
						return;
					} else {
						break;
					}
				case 2:
					// wait until the interrupting thread has finished
					break;
				case 3:
					// Clears the calling thread's interrupt status, which n set on the runner.
					Thread.interrupted();
					return;
				default:
					failUnknownState(oldState);
					throw null;
			}
		} while (true);
	}

	/**
	 * Throws any Throwable unchecked by casting to an inferred type; the declared return type only
	 * lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
