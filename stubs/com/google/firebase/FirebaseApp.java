// Stand-in for Firebase's FirebaseApp (com.google.firebase:firebase-common): the default app and the
// sender id (project number) its configuration gives.
package com.google.firebase;

public class FirebaseApp {
    // The project has no Firebase configuration file, so the default app holds a placeholder project number.
    private static final String DEFAULT_SENDER_ID = "100000000001";

    private static FirebaseApp defaultApp;

    private final String defaultSenderId;

    private FirebaseApp(String defaultSenderId) {
        this.defaultSenderId = defaultSenderId;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(DEFAULT_SENDER_ID);
        }
        return defaultApp;
    }

    public String getDefaultSenderId() {
        return this.defaultSenderId;
    }
}
