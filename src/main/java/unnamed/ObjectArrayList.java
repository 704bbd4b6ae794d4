package unnamed;

import java.util.Arrays;
import java.util.RandomAccess;

/**
 * Array-backed list whose size is tracked apart from the array length, so spare capacity sits at
 * the end. Every mutation first calls checkMutable and then bumps modCount. EMPTY_LIST is a
 * shared, non-mutable empty instance, and mutableCopyWithCapacity returns a mutable copy.
 */
public final class ObjectArrayList extends MutableListBase implements RandomAccess {
    public static final Object[] EMPTY_ARRAY=new Object[0];
    public static final ObjectArrayList EMPTY_LIST=new ObjectArrayList(ObjectArrayList.EMPTY_ARRAY,0,false);
    
    public Object[] array;
    public int size;

    /**
     * The array is used as given, so length must not exceed array.length, and later writes go into
     * the caller's array until the list grows.
     */
    public ObjectArrayList(final Object[] array,final int length,final boolean isMutable) {
        super(isMutable);
        this.array=array;
        size=length;
    }
    
    @Override
    public final boolean add(Object element) {
        checkMutable();
        final int s=size;
        final int length=array.length;
        if (s==length) {
            final int newCapacity=TypeRegistry2.growCapacity(length,3,2,1,10);
            Object[] copiedArray=Arrays.copyOf(array,newCapacity);
            array=copiedArray;
        }
        array[size++]=element;
        ++modCount;
        return true;
    }

    @Override
    public final void add(int index,Object element) {
        checkMutable();
        // An index equal to size appends. If Logger6.fail returns for a bad index, the list is
        // left unchanged.
        if (index<0||index>size) {
            Logger6.fail(DialogUtils.indexMessage(index,size,"Index:",", Size:"));
            return;
        }
        // index is shifted up by one so that index-1 is the insertion slot. For size 3 and index 1
        // it becomes 2, and arraycopy moves the elements at 1..2 to 2..3 before the new element
        // goes into slot 1.
        ++index;
        final int s=size;
        Object[] a=array;
        final int z=a.length;
        
        if (s<z) {
            System.arraycopy(a,index-1,a,index,s-index+1);
        } else {
            final int newCapacity=TypeRegistry2.growCapacity(z,3,2,1,10);
            Object[] newarray=new Object[newCapacity];
            System.arraycopy(array,0,newarray,0,index-1);
            System.arraycopy(array,index-1,newarray,index,size-index+1);
            array=newarray;
        }
        a=array;
        a[index-1]=element;
        ++size;
        ++modCount;
    }
    
    public final void checkIndex(int index) {
        if (index<0||index>=size) {
            Logger6.fail(DialogUtils.indexMessage(index,size,"Index:",", Size:"));
        }
    }
    
    @Override
    public final ResizableList mutableCopyWithCapacity(int capacity) {
        // A capacity below size is refused. Capacity 0 can pass only for an empty list and then
        // shares EMPTY_ARRAY, while larger capacities pad the copy with nulls.
        if (capacity<size) {
            Preconditions.throwUnsupported();
            return null;
        }
        Object[] newa = capacity==0 ? ObjectArrayList.EMPTY_ARRAY 
                        : Arrays.copyOf(array,capacity);
        return new ObjectArrayList(newa,size,true);
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return array[index];
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        checkIndex(index);
        final Object oldValue=array[index];
        final int v=size;
        // For example, removing index 1 of 4 shifts elements 2..3 down to 1..2 and leaves size 3.
        ++index;
        if (index<v) {
            final Object[] a=array;
            System.arraycopy(a,index,a,index-1,v-index);
        }
        --size;
        ++modCount;
        return oldValue;
    }

    @Override
    public final Object set(int index,Object element) {
        checkMutable();
        checkIndex(index);
        final Object[] a=array;
        Object oldValue = a[index];
        a[index]=element;
        ++modCount;
        return oldValue;
    }

    @Override
    public final int size() {
        return size;
    }
}
