/*
 * Lists five worker states, CPU_ACQUIRED, BLOCKING, PARKING, DORMANT and TERMINATED, in ordinal
 * order.
 */
package unnamed;

public enum WorkerState {
    CPU_ACQUIRED,
    BLOCKING,
    PARKING,
    DORMANT,
    TERMINATED;

    WorkerState() {
    }
}
