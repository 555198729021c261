// Stand-in for Firebase Crashlytics, which the build does not serve: only the member this project
// calls. There is no crash-report backend here, so the instance records nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    /**
     * Never throws here, unlike Firebase's without an initialized default app.
     */
    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }
}
