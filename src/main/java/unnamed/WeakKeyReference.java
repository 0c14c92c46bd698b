/*
 * Weak reference to a key that is enqueued on the given queue once cleared. The key's hash is
 * stored separately, so it stays available after the key is gone, and getNext always returns null.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakKeyReference extends WeakReference implements Parent {
	public final int keyHash;

	public WeakKeyReference(ReferenceQueue referenceQueue, Object key, int keyHash) {
		super(key, referenceQueue);
		this.keyHash = keyHash;
	}

	@Override
	public Parent getNext() {
		return null;
	}

	@Override
	public final int getKeyHash() {
		return this.keyHash;
	}

	@Override
	public final Object getKey() {
		return get();
	}
}
