// Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics), which the registry does
// not serve: analytics records nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * getInstance ignores the context and keeps one object; every other method is empty, so unlike
 * Firebase Analytics no event, property or user ID is ever recorded or sent.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public static final class Event {
        public static final String LOGIN = "login";
        public static final String SIGN_UP = "sign_up";
        public static final String PURCHASE = "purchase";
        public static final String SCREEN_VIEW = "screen_view";
        public static final String SELECT_CONTENT = "select_content";
        public static final String SHARE = "share";

        private Event() {
        }
    }

    public static final class Param {
        public static final String METHOD = "method";
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String SCREEN_NAME = "screen_name";
        public static final String SCREEN_CLASS = "screen_class";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";

        private Param() {
        }
    }

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
    }

    public void setUserProperty(String name, String value) {
    }

    public void setUserId(String id) {
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
    }

    public void setDefaultEventParameters(Bundle parameters) {
    }

    public void resetAnalyticsData() {
    }
}
