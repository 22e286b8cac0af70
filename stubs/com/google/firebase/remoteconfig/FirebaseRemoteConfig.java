/*
 * Stand-in for Firebase Remote Config, which no registry serves. There is no config server, so
 * every fetch completes unsuccessfully and nothing is activated. The defaults are not read: the
 * app reads values only after a successful fetch, and any value read here is "". See README.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    public static FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    /**
     * The resource is not read, so defaults never reach getString, unlike the library.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        return new Task<>(true);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(true);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        // The interval is ignored and a fetch always fails, so the app's success branch never
        // runs.
        return new Task<>(false);
    }

    public Task<Boolean> activate() {
        return new Task<>(false);
    }

    public String getString(String key) {
        return "";
    }
}
