/*
 * Continuation for owner.fetch: resuming stores the result, sets the sign bit of label and calls
 * fetch again with this continuation.
 */
package unnamed;

import android.content.Context;

public final class ResumeContinuation2 extends Continuation2 {
	public Context context;
	public Object result;
	public int label;
	public final ObjectPool owner;

	public ResumeContinuation2(ObjectPool owner, Continuation2 completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.fetch(null, this);
	}
}
