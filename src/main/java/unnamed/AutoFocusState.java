package unnamed;

public enum AutoFocusState {
	UNKNOWN,
	INACTIVE,
	METERING,
	CONVERGED,
	LOCKED;
}
