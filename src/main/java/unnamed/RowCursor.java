/*
 * Binds parameters by index, steps through rows with moveToNext and reads columns by index; it is
 * AutoCloseable, so try-with-resources can close it.
 */
package unnamed;

public interface RowCursor extends AutoCloseable
{
    void bindDouble(final int index, final double value);
    
    void bindLong(final int index, final long value);
    
    void bindNull(final int index);
    
    void bindString(final int index, final String value);
    
    void clearBindings();
    
    // Reads the first column as a boolean (non-zero is true).
    default boolean getBoolean() {
        return getLong(0) != 0L;
    }
    
    int getColumnCount();
    
    String getColumnName(final int index);
    
    double getDouble(final int index);
    
    long getLong(final int index);
    
    String getString(final int index);
    
    boolean isNull(final int index);
    
    boolean moveToNext();
    
    void reset();
}
