/*
 * Asks the user to make this app the default phone dialer, and reports whether it already is. On
 * API 29 and newer it uses RoleManager's dialer role. On API 23 to 28 it uses TelecomManager's
 * change-default-dialer intent. Below 23 it launches nothing and reports the role as held.
 * dismiss() only builds the request and passes it to the injected launcher, so the launcher's
 * result callback decides what happens after the system dialog; isDismissed() checks the current
 * holder directly.
 */
package ac

import android.app.role.RoleManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.telecom.TelecomManager
import androidx.activity.result.ActivityResultLauncher
import app.ephone.features.default_call.core.state.DefaultCallStore
import app.ephone.features.default_call.core.state.DefaultCallStoreEvent
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import ui2.Dismissible
import app.evvizo.ErrorReason

class DefaultDialerRoleRequester(
    context: MainActivity,
    private val roleLauncher: ActivityResultLauncher<Intent>,
) : Dismissible {
    /**
     * The MainActivity is kept only as a Context, because the class needs nothing beyond system
     * services and the package name.
     */
    private val context: Context = context

    override fun dismiss() {
        // check version
        val intent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Q(29) or newer
                val roleManager = context.getSystemService(RoleManager::class.java)!!

                // check if dialer role is available
                if (roleManager.isRoleAvailable(RoleManager.ROLE_DIALER)) {
                    // create request role intent for settings for Android Q versions or newer
                    roleManager.createRequestRoleIntent(
                        RoleManager.ROLE_DIALER
                    )
                } else {
                    // When the device offers no dialer role, nothing is launched and no failure
                    // event is sent, unlike the M branch below.
                    null
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // M(23) or newer
                // create intent
                Intent(TelecomManager.ACTION_CHANGE_DEFAULT_DIALER)
                    .apply {
                        // put extra package name with context package name
                        putExtra(
                            TelecomManager.EXTRA_CHANGE_DEFAULT_DIALER_PACKAGE_NAME,
                            context.packageName
                        )
                    }
                    .takeIf {
                        // If no activity handles the change-dialer intent, a
                        // SetAsDefaultDialerFailed event goes to DefaultCallStore and the intent
                        // becomes null, so nothing is launched.
                        it.resolveActivity(
                            context.packageManager,
                        ) != null
                    } ?: kotlin.run {
                    // send failure state since default dialer is not found
                    DefaultCallStore.dispatch(
                        event = DefaultCallStoreEvent.SetAsDefaultDialerFailed(
                            error = ErrorReason.DefaultDialerNotFoundReason,
                        ),
                    )
                    null
                }
            } else {
                // less than M(23)
                null
            }

        // send intent...
        intent?.run {
            // start activity for result
            try {
                // The launcher must already be registered with the activity's result registry; an
                // IllegalStateException from launch is only printed, so the caller receives no
                // failure event.
                roleLauncher.launch(this)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    override fun isDismissed(): Boolean {
        // check version
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Q(29) or newer
            return context.getSystemService(RoleManager::class.java)!!.isRoleHeld(
                RoleManager.ROLE_DIALER,
            )
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            (context.getSystemService(Context.TELECOM_SERVICE) as TelecomManager)
                .defaultDialerPackage == context.packageName
        } else {
            // Before API 23 there is no default dialer to check, so the request counts as already
            // satisfied.
            true
        }
    }
}
