/*
 * Builder that hands the given message to BuilderBase and adds nothing else.
 */
package unnamed;

public final class BuilderFromPrototype extends BuilderBase {
  public BuilderFromPrototype(GeneratedMessage2 generatedMessage) {
    super(generatedMessage);
  }
}
