package unnamed;

import java.security.GeneralSecurityException;

/**
 * Declares one method that builds a ValueSourceBase from an Injector and may throw
 * GeneralSecurityException.
 */
public interface PrimitiveFactory {
    ValueSourceBase createPrimitive(Injector injector) throws GeneralSecurityException;
}
