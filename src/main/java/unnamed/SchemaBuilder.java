/*
 * Builder seeded with a SchemaDocument; all behaviour comes from SchemaBuilderBase.
 */
package unnamed;

public final class SchemaBuilder extends SchemaBuilderBase {
    public SchemaBuilder(SchemaDocument documentId) {
        super(documentId);
    }
}
