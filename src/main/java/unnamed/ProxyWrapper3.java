/*
 * Builder over GeneratedMessage2 that adds nothing to BuilderBase beyond its constructor.
 */
package unnamed;

public final class ProxyWrapper3 extends BuilderBase {
    public ProxyWrapper3(GeneratedMessage2 generatedMessage2) {
        super(generatedMessage2);
    }
}
