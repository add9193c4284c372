package app.ephone.testing

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.room.MultiInstanceInvalidationService
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's own database (EPhoneApplication.databaseProvider, built once per process) turns on Room's multi-instance
 * invalidation, which binds Room's MultiInstanceInvalidationService when the database is built. Robolectric answers a
 * bind to a service nobody registered with a null component and binder, which Room's connection callback rejects
 * (a NullPointerException on the main looper, in whatever the test is waiting on). A test that may be the first to
 * reach that database hands Robolectric the service's own binder for Room's intent, as the system would.
 */
fun answerRoomInvalidationBinds(app: Application) {
    val intent = Intent(app, MultiInstanceInvalidationService::class.java)
    val binder = Robolectric.buildService(MultiInstanceInvalidationService::class.java, intent).create().get().onBind(intent)
    shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, MultiInstanceInvalidationService::class.java), binder)
}
