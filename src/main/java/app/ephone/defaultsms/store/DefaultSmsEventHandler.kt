/*
 * Reacts to default-SMS store events with side effects and feeds the outcomes back to
 * DefaultSmsStatusStore. A check request asks DefaultSmsChecker for the current role and
 * dispatches the result. A set request dispatches success at once when the app already holds the
 * role; otherwise it starts the system request through an activity-result launcher whose result
 * reaches SetAsDefaultSmsResultCallback. An unsupported device disables SmsIncomingReceiver.
 */
package app.ephone.defaultsms.store

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.ephone.defaultsms.infrastructure.services.SmsIncomingReceiver
import app.ui.common.showToast
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import localization.formatTemplate
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import redux.Middleware
import app.ephone.sms.DefaultSmsChecker
import app.ephone.sms.DefaultSmsIntentFactory
import filters.DefaultSmsStatusState

class DefaultSmsEventHandler(
    activity: MainActivity
) : Middleware<DefaultSmsStatusState, DefaultSmsStatusStoreEvent>, KoinComponent {
    private val activity: ComponentActivity = activity
    /**
     * AndroidX only allows registering while the activity is being set up, before it starts, so
     * this handler must be built at that point. Every result goes to the shared callback object.
     */
    private val launcher: ActivityResultLauncher<Intent> =
        activity.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            SetAsDefaultSmsResultCallback
        )

    override suspend fun onEvent(
        dispatch: (DefaultSmsStatusStoreEvent) -> Unit,
        action: DefaultSmsStatusStoreEvent,
        state: DefaultSmsStatusState,
        newState: DefaultSmsStatusState
    ) {
        when (action) {
            DefaultSmsStatusStoreEvent.CheckIsDefaultSmsRequested -> {
                // The Koin Context does the check, and the result goes through the store singleton
                // rather than the dispatch parameter. The reducer then stores isDefaultSms and
                // clears isCheckingStatus.
                val isDefaultSms = DefaultSmsChecker.isDefaultSmsApp(get<Context>())
                DefaultSmsStatusStore.dispatch(
                    DefaultSmsStatusStoreEvent.CheckIsDefaultSmsResult(
                        isDefaultSms = isDefaultSms
                    )
                )
            }

            is DefaultSmsStatusStoreEvent.SetAsDefaultSmsRequested -> {
                Log.d("SmsDefaultSms", "Requested")
                // Reporting success here lets a waiting requestSetAsDefaultSms return true without
                // showing any system dialog.
                if (DefaultSmsChecker.isDefaultSmsApp(get<Context>())) {
                    DefaultSmsStatusStore.dispatch(DefaultSmsStatusStoreEvent.SetAsDefaultSmsSucceeded)
                } else {
                    val intent = DefaultSmsIntentFactory.createDefaultSmsIntent(
                        context = activity
                    )
                    // A null intent means there is no way to ask for the role, so the user only
                    // sees a toast. This branch dispatches no Succeeded or Failed event.
                    if (intent != null) {
                        try {
                            val componentState = activity.packageManager.getComponentEnabledSetting(
                                ComponentName(activity, SmsIncomingReceiver::class.java)
                            )
                            // only launch while the receiver is in its default or enabled state
                            if (componentState == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT || componentState == PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                                launcher.launch(intent)
                            }
                        } catch (ex: Exception) {
                            // Any exception from the component lookup or the launch is logged here
                            // and otherwise ignored.
                            android.util.Log.e("app_launch", "Unregistered app launch", ex)
                        }
                    } else {
                        showToast(
                            formatTemplate("app.sms.default_funtionality_not_found", emptyMap())
                        )
                    }
                }
            }

            is DefaultSmsStatusStoreEvent.UnsupportedDeviceForDefaultSMS -> {
                // DONT_KILL_APP keeps the running process alive. For the same event, the reducer
                // sets isDefaultSms to false.
                activity.packageManager.setComponentEnabledSetting(
                    ComponentName(
                        activity,
                        SmsIncomingReceiver::class.java
                    ),
                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP
                )
            }

            else -> {
            }
        }
    }
}
