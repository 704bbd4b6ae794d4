/*
 * Maps a completed task payload to a result object.
 */
package unnamed;

public interface ResultMapper {
   Object mapResult(com.google.android.gms.tasks.Task payload);
}
