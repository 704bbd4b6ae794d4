/*
 * Builder that only hands its starting message to BuilderBase.
 */
package unnamed;

public final class DelegatingWrapper2 extends BuilderBase {
    public DelegatingWrapper2(GeneratedMessage2 generatedMessageLite) {
        super(generatedMessageLite);
    }
}
