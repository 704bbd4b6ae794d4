/*
 * Callback with a single no-argument method that implementers run on completion.
 */
package unnamed;

public interface CompletionListener {

   void onCompleted();
}
