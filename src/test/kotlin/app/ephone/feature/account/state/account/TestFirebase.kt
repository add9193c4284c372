package app.ephone.feature.account.state.account

import android.app.Application
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import org.robolectric.Shadows.shadowOf

/**
 * Starts the default FirebaseApp for a test. The AARs' manifests are not merged, so the component discovery
 * service that would name the messaging and installations registrars is declared here, as their manifests do.
 */
internal fun startTestFirebase(app: Application) {
    if (FirebaseApp.getApps(app).isNotEmpty()) return
    shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
        name = "com.google.firebase.components.ComponentDiscoveryService"
        packageName = app.packageName
        applicationInfo = app.applicationInfo
        metaData = Bundle().apply {
            for (registrar in listOf(
                "com.google.firebase.messaging.FirebaseMessagingRegistrar",
                "com.google.firebase.installations.FirebaseInstallationsRegistrar",
            )) putString("com.google.firebase.components:$registrar", "com.google.firebase.components.ComponentRegistrar")
        }
    })
    FirebaseApp.initializeApp(
        app,
        FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("ephone").setApiKey("key").build()
    )
}
