package unnamed;

public final class CancellableContinuationResumer extends JobHolder {
	public final iq1 continuation;

	public CancellableContinuationResumer(final iq1 continuation) {
		this.continuation = continuation;
	}

	@Override
	public final boolean isCancellable() {
		return false;
	}

	@Override
	public final void onFailure(final Throwable t) {
		final Object e = super.requireJob().getState();
		if (e instanceof e80) {
			this.continuation.d(Failures.failure(((e80) e).a));
			return;
		}
		this.continuation.d(cq4.a(e));
	}
}
