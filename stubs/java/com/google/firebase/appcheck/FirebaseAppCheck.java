// Stand-in for Firebase App Check (firebase-appcheck is not served): it attests nothing and hands out a token
// that names this app install, which the backend's replacement accepts.
package com.google.firebase.appcheck;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.UUID;

public class FirebaseAppCheck {
    private static final FirebaseAppCheck INSTANCE = new FirebaseAppCheck();
    private final String install = UUID.randomUUID().toString();

    public static FirebaseAppCheck getInstance() {
        return INSTANCE;
    }

    public Task<AppCheckToken> getAppCheckToken(boolean forceRefresh) {
        return Tasks.forResult(new AppCheckToken("app-check:" + install));
    }
}
