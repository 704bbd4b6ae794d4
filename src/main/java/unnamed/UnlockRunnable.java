package unnamed;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class UnlockRunnable implements Runnable {

	public final int variant;
	public final Lock lock;

	public UnlockRunnable(final ReentrantLock lock, final int n) {
		this.variant = n;
		this.lock = lock;
	}

	@Override
	public final void run() {
		switch (this.variant) {
			case 0:
				this.lock.unlock();
				return;
			default:
				this.lock.unlock();
				return;
		}
	}
}
