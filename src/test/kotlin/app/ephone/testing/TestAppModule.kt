package app.ephone.testing

import android.content.Context
import android.content.ContextWrapper
import app.ephone.actions.appModule
import com.google.gson.Gson
import com.jalvelio.ephone.EPhoneApplication
import org.koin.core.module.Module
import org.koin.dsl.koinApplication
import org.robolectric.RuntimeEnvironment

/**
 * The app's own module (appModule: its Retrofit, Gson and HTTP client) for tests that reach the backend stand-in.
 * appModule takes the EPhoneApplication; this one only wraps the test's context (its onCreate does not run).
 */
fun testAppModule(): Module {
    val application = EPhoneApplication()
    ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java)
        .apply { isAccessible = true }
        .invoke(application, RuntimeEnvironment.getApplication())
    return appModule(application, "EPhone-Test")
}

/**
 * The app's Gson (appModule's, with the adapters of the wallet's and the bank's action models that the backend's configs
 * carry), for tests that build Koin by hand.
 */
fun appGson(): Gson = koinApplication { modules(testAppModule()) }.koin.get()
