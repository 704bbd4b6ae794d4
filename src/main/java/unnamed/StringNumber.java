package unnamed;

import java.math.BigDecimal;

/**
 * A subclass of {@code Number} that stores a string representation.
 */
public final class StringNumber extends Number
{
    public final String value;

    public StringNumber(String value)
    {
        this.value = value;
    }

    @Override
    public final double doubleValue()
    {
        return Double.parseDouble(value);
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }

        if (obj instanceof StringNumber)
        {
            StringNumber that = (StringNumber) obj;
            return value.equals(that.value);
        }

        return false;
    }

    @Override
    public final float floatValue()
    {
        return Float.parseFloat(value);
    }

    @Override
    public final int hashCode()
    {
        return value.hashCode();
    }

    /**
     * Converts the string value into an integer. If the value is too large to fit into a {@code int},
     * the least significant bits are returned.
     *
     * @return The {@code int} value of this object.
     */
    @Override
    public final int intValue()
    {
        String y = value;

        try
        {
            return Integer.parseInt(y);
        }
        catch (NumberFormatException ignored)
        {
            // Fall through
        }

        try
        {
            return (int) Long.parseLong(y);
        }
        catch (NumberFormatException ignored)
        {
            // Fall through
        }

        return new BigDecimal(y).intValue();
    }

    @Override
    public final long longValue()
    {
        String y = value;

        try
        {
            return Long.parseLong(y);
        }
        catch (NumberFormatException ignored)
        {
            // Fall through
        }

        return new BigDecimal(y).longValue();
    }

    @Override
    public final String toString()
    {
        return value;
    }
}
