/*
 * matches tests a source, and createResult builds a c72 from it with a size and options.
 */
package unnamed;

public interface Matcher2 {
  boolean matches(Object source);

  c72 createResult(Object source, int width, int height, ke2 options);
}
