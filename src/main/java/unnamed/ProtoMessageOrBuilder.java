/*
 * Marker interface that adds no members to ExecutableFuture.
 */
package unnamed;

public interface ProtoMessageOrBuilder extends ExecutableFuture {
}
