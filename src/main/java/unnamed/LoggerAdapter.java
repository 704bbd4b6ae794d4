/*
 * Holds a level and two flags with either a MessageLogger or a HashSet in one Object field, chosen
 * by the constructor. The LogConfig getters return the stored values, and getContext casts the
 * field to Set. The log overloads cast it to MessageLogger and forward the level, flags, message
 * and up to three arguments, padding the rest with null. So getContext works only on instances
 * built with a set, and log only on those built with a logger; the other pairing throws
 * ClassCastException.
 */
package unnamed;

import java.util.HashSet;
import java.util.Set;

public final class LoggerAdapter implements LogConfig {
    public final Object logger;
    public final int level;
    public final boolean enabledFlag;
    public final boolean enabledFlag2;

    public LoggerAdapter(MessageLogger logger, int level, boolean enabledFlag, boolean enabledFlag2) {
        this.logger = logger;
        this.level = level;
        this.enabledFlag = enabledFlag;
        this.enabledFlag2 = enabledFlag2;
    }

    /**
     * Argument order here is flag, level, flag, unlike the logger constructor's level, flag, flag.
     */
    public LoggerAdapter(HashSet set, boolean enabledFlag, int level, boolean enabledFlag2) {
        this.logger = set;
        this.enabledFlag = enabledFlag;
        this.level = level;
        this.enabledFlag2 = enabledFlag2;
    }

    @Override // unnamed.LogConfig
    public int getLevel() {
        return this.level;
    }

    /**
     * isFlagOne returns enabledFlag2 and isFlagTwo returns enabledFlag, the reverse of the field
     * order.
     */
    @Override // unnamed.LogConfig
    public boolean isFlagOne() {
        return this.enabledFlag2;
    }

    @Override // unnamed.LogConfig
    public boolean isFlagTwo() {
        return this.enabledFlag;
    }

    @Override // unnamed.LogConfig
    public Set getContext() {
        return (Set) this.logger;
    }

    public void log(String message) {
        ((MessageLogger) this.logger).log(this.level, this.enabledFlag, this.enabledFlag2, message, null, null, null);
    }

    public void log(Object object, String message) {
        ((MessageLogger) this.logger).log(this.level, this.enabledFlag, this.enabledFlag2, message, object, null, null);
    }

    public void log(Object object, String message, Object object2) {
        ((MessageLogger) this.logger).log(this.level, this.enabledFlag, this.enabledFlag2, message, object, object2, null);
    }

    /**
     * This overload takes the message first; the two- and three-argument overloads take it after
     * the first object.
     */
    public void log(String message, Object object, Object object2, Object object3) {
        ((MessageLogger) this.logger).log(this.level, this.enabledFlag, this.enabledFlag2, message, object, object2, object3);
    }
}
