/*
 * Middleware for call-store events that runs side effects from the event and the state it
 * produces: the proximity wake lock and sensor, the CallActivity window through
 * ActivityManagerStore, the system dialer, a closeAfterDelay coroutine and missed-call
 * notifications. onEvent first asks for CallActivity to be destroyed whenever the new state is
 * Idle, then branches on the event type. Status and proximity events share updateProximityLock.
 * The sensor is registered on the first call, and its callback comes back as ProximityChanged
 * events. listJob holds the latest closeAfterDelay scope so that a newer list change can cancel
 * it.
 */
package com.jalvelio.ephone.modules.call.application.callStore

import android.content.Intent
import android.os.Build
import androidx.compose.ui.graphics.Color
import app.call.helpers.toCallList
import app.contact.model.BasicContact
import app.ephone.libs.activity_manager.ActivityManagerEvents
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionStore
import app.startup.AppStoreContext
import app.call.state.CallStatus
import com.jalvelio.ephone.modules.call.infrastructure.systemServices.MyInCallService
import contacts.usecases.GetBasicContactByPhoneNumber
import optional.Empty
import optional.Optional
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import app.callcontrol.MissedCallItem
import app.callcontrol.MissedCallNotification
import missedcall.MissedCallNotificationChannel
import org.koin.core.component.KoinComponent
import permission2.CallLogRead
import permission2.CallLogWrite
import proximity.ProximitySensor
import proximity.ProximityWakeLock
import redux.Event
import redux.EventDispatchFunction
import redux.Middleware
import redux.State
import reporting.ErrorReporter
import app.callstore.flow.changeStatusBarColor

object CallStore : Middleware<State, Event>, KoinComponent {
    /**
     * Resolved from Koin on first access, not when the object is initialised.
     */
    private val activityManager by lazy {
        getKoin().get<ActivityManagerStore>()
    }

    private val proximityWakeLock by lazy {
        ProximityWakeLock()
    }

    private val proximitySensor by lazy {
        // The sensor reports readings to ProximityCallback, which turns them back into
        // ProximityChanged events for this store.
        ProximitySensor(ProximityCallback)
    }

    // The lazy property's own private getter already has the JVM name getActivityManager.
    @JvmName("callActivityManager")
    fun getActivityManager() = activityManager

    /**
     * Takes the wake lock with acquire(2) only while in a call, the proximity flag is set and the
     * primary call is active or dialing; otherwise it releases the lock if held. Outside InCall it
     * does nothing, so an Idle or JustEnded state leaves the lock untouched. Example: an InCall
     * state whose primary call is OnHold releases a held lock even when the proximity flag is set.
     */
    fun updateProximityLock(state: CallStoreState) {
        when {
            state is CallStoreState.InCall && state.isProximityClose && (
                    state.primaryCall.status is CallStatus.ActiveStatus || state.primaryCall.status is CallStatus.DialingStatus
                    ) -> {
                proximityWakeLock.acquire(2)
            }

            state is CallStoreState.InCall && proximityWakeLock.isHeld() -> {
                proximityWakeLock.release()
            }

            else -> Unit
        }
    }

    override suspend fun onEvent(
        dispatch: EventDispatchFunction,
        action: Event,
        currentState: State,
        nextState: State
    ) {
        // The casts throw ClassCastException if this middleware is given any event or state
        // outside the call store.
        val event = action as CallStoreEvents
        val prevState = currentState as CallStoreState
        val state = nextState as CallStoreState

        // Looks up the open CallActivity window by its label, which must match the label used in
        // the create and destroy requests below.
        val callActivityWindow = activityManager.getCurrentState().activities.firstOrNull { it.activity.label == "CallActivity" }

        // Cleanup if call is ended
        if (state is CallStoreState.Idle && callActivityWindow != null) {
            activityManager.dispatch(ActivityManagerEvents.DestroyRequested(activityLabel = "CallActivity"))
        }

        when (event) {
            is CallStoreEvents.NewCallAdded -> {
                when (state) {
                    // Start proximity monitoring on call start
                    is CallStoreState.InCall -> {
                        // A list of size 1 marks the first call of a session, so the sensor is
                        // registered and the status bar colour changed once, not again for each
                        // added call.
                        if (state.callList.size == 1) {
                            // Start monitoring proximity
                            proximitySensor.register()
                            // changeStatusBarColor is switched onto the main dispatcher.
                            withContext(Dispatchers.Main) {
                                changeStatusBarColor()
                            }
                        }

                        // Waking the screen from sleep
                        if (!proximityWakeLock.powerManager.isInteractive) {
                            proximityWakeLock.acquire(1)
                        }

                        // The CLEAR_TASK and NEW_TASK flags clear any existing task for the
                        // activity before CallActivity starts, so a stale call screen is not
                        // reused.
                        if (state.primaryCall.status !is CallStatus.RingingStatus) {
                            // Bring the call screen up unless the call is still ringing
                            activityManager.dispatch(
                                ActivityManagerEvents.CreateRequested(
                                    "CallActivity",
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or
                                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                                )
                            )
                        }
                    }

                    else -> Unit
                }

            }

            is CallStoreEvents.CallStatusChanged -> {
                when (state) {
                    is CallStoreState.InCall -> {
                        updateProximityLock(state)
                        if (state.primaryCall.status is CallStatus.ActiveStatus) {
                            // A call becoming active raises CallActivity even if it was skipped
                            // earlier while ringing; this request passes no flags.
                            activityManager.dispatch(ActivityManagerEvents.CreateRequested("CallActivity", null))
                        }

                        // Stop monitoring proximity once every call is disconnecting or disconnected
                        if (state.callList.all { it.status is CallStatus.DisconnectedStatus || it.status is CallStatus.DisconnectingStatus }) {
                            proximitySensor.unregister()
                        }
                    }

                    else -> Unit
                }

                // Handled after the generic InCall logic above, so proximity and window updates
                // have already run for this status change.
                if (event is CallStoreEvents.CallStatusChanged.ToActive && state is CallStoreState.InCall && state.isSwapRunning) {
                    // Call swap completed
                    dispatch(CallStoreEvents.CallSwapCompleted)

                    // The call list is only re-read on API 23 and above; when
                    // MyInCallService.instance is null the re-sync is skipped.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // Re-sync the call list with the calls currently held by the service
                        val newConnections = MyInCallService.instance?.calls
                        newConnections?.let {
                            val mappedCalls = it.toCallList()
                            dispatch(CallStoreEvents.CallListChanged(mappedCalls))
                        }
                    }
                }
            }

            is CallStoreEvents.ProximityChanged -> {
                updateProximityLock(state)
            }

            is CallStoreEvents.Requests.AddCallRequested -> {
                val intent = Intent(Intent.ACTION_DIAL)
                // NEW_TASK lets the dialer start from a context that is not an Activity.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                AppStoreContext.context.startActivity(intent)
            }

            is CallStoreEvents.CallListChanged -> {
                // Any previous scope is cancelled first, so only the most recent JustEnded list
                // change keeps a pending closeAfterDelay. Example: two list changes in a row while
                // JustEnded cancel the first delay and start a second.
                listJob?.let {
                    it.cancel(CancellationException("Call List Changed", null))
                }
                if (state is CallStoreState.JustEnded) {
                    // A new scope on Dispatchers.Default is created for each JustEnded change; in
                    // other states listJob keeps the already-cancelled scope.
                    val scope = CoroutineScope(Dispatchers.Default)
                    listJob = scope
                    scope.launch {
                        closeAfterDelay(dispatch)
                    }
                }
            }

            is CallStoreEvents.Requests.MissedCallRequested -> {
                // The contact lookup yields an Optional; an unknown number gives a notification
                // with a null contact.
                val contacts = GetBasicContactByPhoneNumber.execute(event.phoneNumber)
                showMissedCallNotification(event, contacts)
            }

            is CallStoreEvents.Requests.MissedCallDismissRequested -> {
                MissedCallNotification.cancelMissedCallNotification(event.notificationId, event.phoneNumber)
            }

            is CallStoreEvents.Requests.MissedCallGroupDismissRequested -> {
                // Passes Empty for both id and number to cancel missed-call notifications as a
                // group, not one entry.
                MissedCallNotification.cancelMissedCallNotification(Empty, Empty)
            }

            else -> {

            }
        }
    }

    /**
     * Only read and written in the CallListChanged branch.
     */
    private var listJob: CoroutineScope? = null

    /**
     * Builds one MissedCallItem stamped with the current time and the event's count. If neither
     * call-log permission is granted, nothing is shown and no fallback runs. Any exception from
     * channel creation or showing the notification is reported and replaced by a single-count
     * notification.
     */
    private suspend fun showMissedCallNotification(
        event: CallStoreEvents.Requests.MissedCallRequested,
        contact: Optional<BasicContact>
    ) {
        val notificationItem = MissedCallItem(
            fromNumber = event.phoneNumber,
            contact = contact.orNull(),
            receivedOn = Clock.System.now(),
            count = event.count,
            simSubscription = null,
        )
        try {

            // Create the notification channel if needed
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Notification channels exist from API 26, so older versions post without one.
                MissedCallNotification.notificationManager.createNotificationChannel(MissedCallNotificationChannel.create())
            }

            // Check permissions before trying to access call log
            if (PermissionStore.isGranted(CallLogWrite) || PermissionStore.isGranted(CallLogRead)) {
                withContext(Dispatchers.IO) {
                    MissedCallNotification.showMissedCallNotification(notificationItem)
                }
            }
        } catch (e: Exception) {
            ErrorReporter.getInstance().report(e)

            // Fallback - just show basic notification
            val notificationId = (notificationItem.receivedOn.toEpochMilliseconds() / 1000).toInt()
            val basicNotification = MissedCallNotification.buildMissedCallNotification(
                notificationItem.copy(count = 1),
                notificationId
            )
            MissedCallNotification.notificationManager.notify(notificationId, basicNotification)
        }
    }
}
