/*
 * Read-only view of a descriptor whose indexed elements are reachable by position or through
 * indexOf by name, each having its own name, flag, child descriptor and list.
 */
package unnamed;

import java.util.List;

public interface FieldDescriptor {
    List getAnnotations();

    FieldDescriptor childAt(int index);

    int indexOf(String name);

    TypeInfo getSyntax();

    boolean isSetAt(int index);

    String getName();

    boolean isRequired();

    int size();

    boolean isPacked();

    String nameAt(int index);

    List listAt(int index);
}
