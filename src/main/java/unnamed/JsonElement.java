package unnamed;

import java.io.IOException;

/**
 * A class representing an element of JSON.
 */
public abstract class JsonElement {
  /**
   * Returns this element as a string; not supported by this base type.
   *
   * @throws UnsupportedOperationException always, with the simple class name as message
   */
  public String asString() {
    // getClass gives the runtime subclass, so the message names the concrete type.
    Class c = getClass();
    throw new UnsupportedOperationException(c.getSimpleName());
  }

  /**
   * convenience method to get this element as a {@link JsonObject}.
   *
   * @return get this element as a JsonObject if it is of such type.
   */
  public final JsonObject asJsonObject() {
    // Logs the element's JSON text and returns null instead of throwing, so callers must
    // null-check the result.
    if (this instanceof JsonObject) return (JsonObject) this;
    Log2.i("Not a JSON Object: ".concat(toString()));
    return null;
  }

  /**
   * convenience method to get this element as a JsonPrimitive.
   *
   * @return get this element as a JsonPrimitive if it is of such type.
   */
  public final JsonPrimitive asJsonPrimitive() {
    if (this instanceof JsonPrimitive) return (JsonPrimitive) this;

    Log2.i("Not a JSON Primitive: ".concat(toString()));
    return null;
  }



  @Override
  public final String toString() {
    // Serializes through JsonWriter2 into a StringBuilder; on IOException it logs and returns
    // null, so toString can yield null.
    try {
      StringBuilder sb = new StringBuilder();
      JsonWriter2 writer = new JsonWriter2(new WriterSink(sb));
      writer.strictness = 1;
      JsonElementWriter.write(writer, this);
      return sb.toString();
    } catch (IOException e) {
      Log2.e(e);
      return null;
    }
  }

}
