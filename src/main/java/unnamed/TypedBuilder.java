/*
 * An ArrayBuilder whose add returns the builder so calls can be chained. build sets copyOnWrite
 * and hands the current contents and size to ImmutableSortedList.fromArray.
 */
package unnamed;

public final class TypedBuilder extends ArrayBuilder {
    @Override // unnamed.ArrayBuilder
    public final ArrayBuilder add(Object obj) {
        append(obj);
        return this;
    }

    public final EmptyImmutable build() {
        // The flag is set before the contents array is passed to the built list.
        this.copyOnWrite = true;
        return ImmutableSortedList.fromArray(this.size, this.contents);
    }

    public TypedBuilder(int i) {
        super(i);
    }
}
