package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class ProcessState {
	public static final AtomicBoolean sStarted = new AtomicBoolean(false);
}
