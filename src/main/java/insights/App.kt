package insights

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * The app's crash insights: the account store tags reports with the active account's id.
 */
object App {
    val appInsights: FirebaseCrashlytics
        get() = FirebaseCrashlytics.getInstance()
}
