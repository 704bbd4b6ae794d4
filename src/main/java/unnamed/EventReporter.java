/*
 * Two reporting callbacks: an event with text, and a count.
 */
package unnamed;

public interface EventReporter {
  

  void reportEvent(int i, long l, String str);
  void reportCount(int i, long l);
}
