/*
 * Stand-in for Firebase Remote Config's settings, which no registry serves: nothing to set.
 * See README.
 */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    public static class Builder {
        /**
         * The library's Builder also sets the fetch interval and timeout; this one has no setters.
         */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
