// Stand-in for the User Messaging Platform (com.google.android.ump:user-messaging-platform), which the
// registry does not serve: consent is not required.
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {
    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_DISABLED = 0;
        public static final int DEBUG_GEOGRAPHY_EEA = 1;
        public static final int DEBUG_GEOGRAPHY_NOT_EEA = 2;

        private DebugGeography() {
        }
    }

    ConsentDebugSettings() {
    }

    /**
     * Always false: this stub's builder drops test device ids and geography, which the real
     * library applies.
     */
    public boolean isTestDevice() {
        return false;
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
