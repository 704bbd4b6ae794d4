/*
 * Usable wherever a BooleanSupplier is needed but the condition must never hold.
 */
package unnamed;

import java.util.function.BooleanSupplier;

/**
 * Always supplies {@code false}.
 */
public final class FalseSupplier implements BooleanSupplier
{
    @Override
    public final boolean getAsBoolean()
    {
        return false;
    }
}
