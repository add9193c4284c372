/*
 * Turns call-screen user actions into events sent to the call, recording, blocking, call-me-back
 * and activity-manager stores, or into intents that start other screens. Most handlers read
 * callStore.currentState once, at the moment they run, and pass through withActiveCall (InCall
 * only) or withCurrentCall (the InCall primary call or the JustEnded call), so actions in any
 * other state do nothing. Handlers that move the user away from the call screen dispatch
 * DestroyRequested("CallActivity"). The vCard lookup and call-again run in a lazily built scope
 * whose two arguments are both Dispatchers.Main.
 */
package com.jalvelio.ephone.modules.call.presentation.components

import android.content.Intent
import androidx.core.app.ShareCompat
import app.ephone.call.core.state.callBlocking.CallBlockingEvent
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStore
import app.ephone.features.telecom.renmelix.state.CallMeBackStoreEvents
import app.ephone.libs.activity_manager.ActivityManagerEvents
import app.ephone.libs.activity_manager.ActivityManagerStore
import app.renmelix.CallMeBackSource
import app.ussd.runner.GoalExecutor
import app.call.state.AudioRoute
import app.call.state.PhoneCall
import app.call.state.CallList
import app.common.StableList
import app.call.state.CallStatus
import app.call.ui.CallScreenModel
import dialer.Dialer
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordEvents
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordState
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordStore
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import j8.ContactVcfUriQuery
import concurrency.CoroutineScopes
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import optional.Empty
import optional.Loaded
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import app.startup.AppStoreContext

class DefaultCallViewControllerImpl(
    private val callStore : CallStore2,
    val callService : GoalExecutor,
    private val activityManagerStore : ActivityManagerStore,
    private val callBlockingStore : CallBlockingStore,
): CallScreenModel,
    KoinComponent {
    /**
     * Built on first use, which only onShare and onCallAgain trigger. Coroutines launched here
     * resume on the main thread unless they switch context, as onShare does for its query.
     */
    val coroutineScope by lazy {
        CoroutineScopes.createScope(
            Dispatchers.Main,
            Dispatchers.Main
        )
    }

    /**
     * Acts as one button for the shared CallRecordStore. In IdleState it asks to record the whole
     * current call list, and in Recording it asks to stop. A tap while Initiating is ignored, so
     * no second request starts before the first settles.
     */
    override fun onRecordButtonClicked()  {
        withActiveCall { call ->
            when (CallRecordStore.currentState) {
                CallRecordState.IdleState -> {
                    CallRecordStore.dispatch(
                        CallRecordEvents.RecordRequested(CallList(StableList(call.callList)))
                    )
                }

                is CallRecordState.Initiating -> {
                }

                is CallRecordState.Recording -> {
                    CallRecordStore.dispatch(CallRecordEvents.RecordStopRequested)
                }
            }

        }
    }

    /**
     * Flips the conference list between expanded and collapsed, based on the flag stored in the
     * InCall state.
     */
    override fun onToggleConferenceExpanded() {
        withActiveCall { activeCall ->
            callStore.dispatch(
                if (activeCall.isConferenceCallExpanded) {

                    CallStoreEvents.ConferenceViewCollapsed
                } else {

                    CallStoreEvents.ConferenceViewExpanded
                }
            )
        }
    }

    override fun onToggleMute() {
        callStore.toggleMute()
    }

    /**
     * Sends the reject-with-SMS request with the given text. No state check is made here.
     */
    override fun sendMessage(message : String)  {
        callStore.dispatch(
            CallStoreEvents.Requests.CallRejectWithSmsRequested(
                message = message,
            )
        )
    }

    /**
     * hold is true only when the primary call is ActiveStatus. So an active call is asked to go on
     * hold, and a call in any other status, such as held, is asked to resume.
     */
    override fun onToggleHold() {
        withActiveCall { activeCall ->
            callStore.dispatch(
                CallStoreEvents.Requests.HoldToggleRequested(
                    callId = activeCall.primaryCall.id,
                    hold = activeCall.primaryCall.status is CallStatus.ActiveStatus,
                )
            )
        }
    }

    /**
     * Only works after a call has ended and the caller matched a saved contact. Otherwise nothing
     * happens.
     */
    override fun onViewContact() {
        val currentState  = callStore.currentState

        if (currentState is CallStoreState.JustEnded) {
            val contact = currentState.endedCall.profile.contact

            if (contact != null) {
                AppStoreContext.context.startActivity(
                    Intent(AppStoreContext.context, MainActivity::class.java).apply {
                        // A new-task flag is needed to start an activity from a context that is
                        // not an Activity.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        action = "ephone.action.viewContact"
                        putExtra("contactPlatformId", contact.platformId)
                    }
                )
            }
        }
    }


    /**
     * Toggles between Bluetooth and earpiece. Any route other than BLUETOOTH, including the
     * speaker, goes to BLUETOOTH, and only BLUETOOTH goes back to EARPIECE.
     */
    override fun onBluetoothClicked()    {
        withActiveCall { activeCall ->
            val currentRoute = activeCall.callAudioState.route
            val newRoute = if (currentRoute == AudioRoute.BLUETOOTH) {
                AudioRoute.EARPIECE
            } else {

                AudioRoute.BLUETOOTH
            }
            callStore.dispatch(
                CallStoreEvents.Requests.CallAudioRouteChangeRequested(newRoute)
            )
        }
    }

    /**
     * Ends only the primary call of an ongoing session. Idle and JustEnded return early, and any
     * other state falls through with no request.
     */
    override fun onEndOngoingCall() {
        val currentState = callStore.currentState

        if (currentState is CallStoreState.Idle || currentState is CallStoreState.JustEnded) {
            return
        } else if (currentState is CallStoreState.InCall) {

            callStore.dispatch(
                CallStoreEvents.Requests.CallEndRequested(
                    callId = currentState.primaryCall.id
                )
            )
        }
    }

    override fun onSwap()  {

        callStore.dispatch(
            CallStoreEvents.Requests.CallSwapRequested
        )
    }

    override fun onMerge()     {

        callStore.dispatch(CallStoreEvents.Requests.CallMergeRequested)
    }

    override fun onAcceptCall()    {
        callStore.dispatch(
            CallStoreEvents.Requests.CallAcceptRequested
        )
    }

    override fun onRejectCall()    {

        callStore.dispatch(
            CallStoreEvents.Requests.CallRejectRequested
        )
    }

    /**
     * Unlike onEndOngoingCall, this ends the given conference member without checking the current
     * state.
     */
    override fun onEndCallFromConference(callId: String)   {

        callStore.dispatch(
            CallStoreEvents.Requests.CallEndRequested(
                callId = callId
            )
        )
    }

    /**
     * The call screen is asked to close before Dialer.open, so the dialer is not left behind it.
     */
    override fun onSendSms() {
        withCurrentCall { call ->
            activityManagerStore.dispatch(ActivityManagerEvents.DestroyRequested("CallActivity"))
            val phoneNumber = call.profile.phoneNumber
            Dialer.open(phoneNumber, null)
        }
    }

    override fun onSplitCallFromConference(callId: String)    {

        callStore.dispatch(
            CallStoreEvents.Requests.CallSplitRequested(
                callId = callId
            )
        )
    }

    override fun onToggleDialerPadExpanded()    {
        withActiveCall { activeCall ->
            if (activeCall.isDialerPadExpanded) {
                callStore.dispatch(CallStoreEvents.DialerPad.Collapsed)
            } else {

                callStore.dispatch(CallStoreEvents.DialerPad.Expanded)
            }
        }
    }

    /**
     * Opens the same Dialer target as onSendSms but leaves the call screen open.
     */
    override fun onCallMenuOptionSelected() {
        withCurrentCall { call ->

            val phoneNumber = call.profile.phoneNumber
            Dialer.open(
                phoneNumber,
                null,
            )
        }
    }

    override fun onSendPackage() {
        withCurrentCall { call ->
            AppStoreContext.context.startActivity(
                Intent(AppStoreContext.context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    action = "ephone.action.sendPackage"
                    putExtra("number", call.profile.phoneNumber)
                }
            )
        }
    }

    /**
     * The store is fetched from Koin when this runs. The source is always ENDED_CALL, whether the
     * call is ongoing or already ended.
     */
    override fun onSendCallMeBack() {
        withCurrentCall { currentCall ->
            activityManagerStore.dispatch(ActivityManagerEvents.DestroyRequested("CallActivity"))
            val phoneNumber = currentCall.profile.phoneNumber
            val callMeBackStore: CallMeBackStore = get()
            callMeBackStore.dispatch(
                CallMeBackStoreEvents.SendEvents.Requested(
                    forNumber = phoneNumber,
                    source = CallMeBackSource.ENDED_CALL,
                )
            )
        }
    }

    /**
     * Rejects the call first. Then it opens the dialer for the held call's number, if findHeldCall
     * finds a held call that has a number. With no held call, only the reject is sent.
     */
    override fun onWriteMessage()   {
        val currentState = callStore.currentState

        if (currentState is CallStoreState.InCall) {
            callStore.dispatch(CallStoreEvents.Requests.CallRejectRequested)
            currentState.findHeldCall()?.profile?.phoneNumber?.let { phoneNumber ->
                Dialer.open(phoneNumber, null)
            }
        }
    }

    override fun onTransferBalance() {
        withCurrentCall { currentCall ->
          val context = AppStoreContext.context
            val number2 = currentCall.profile.phoneNumber
          context.startActivity(
              Intent(context, MainActivity::class.java).apply {
                  flags = Intent.FLAG_ACTIVITY_NEW_TASK
                  action = "ephone.action.transferBalance"
                  putExtra("number", number2)
              }
          )
        }
    }

    override fun onToggleLoudSpeaker() {


        callStore.toggleAudioRoute()
    }

    /**
     * Blocked state is checked by exact string match of the phone number against blockedNumbers.
     * The same number is then sent in either the unblock or the block event.
     */
    override fun onToggleBlock() {
       withCurrentCall {
           val currentState = callBlockingStore.currentState
           val isBlocked = currentState.blockedNumbers.contains(it.profile.phoneNumber)
           val event = if (isBlocked) CallBlockingEvent.UnblockNumberRequested(it.profile.phoneNumber)
           else CallBlockingEvent.BlockNumberRequested(it.profile.phoneNumber)
           callBlockingStore.dispatch(event)
       }
    }

    /**
     * Only the first character of key is sent; a key of "5" sends '5'. An empty key throws
     * StringIndexOutOfBoundsException before anything is dispatched.
     */
    override fun onDialerPadKeyClicked(key: String)     {
        withActiveCall { call ->
            callStore.dispatch(
                CallStoreEvents.DialerPad.KeyPressed(
                    digit = key[0],
                    callId = call.primaryCall.id,
                )
            )
        }
    }

    /**
     * Offers to save the number of a call that just ended. During a call nothing happens.
     */
    override fun onAddContact()    {
        val currentState = callStore.currentState

        if (currentState is CallStoreState.JustEnded) {
            AppStoreContext.context.startActivity(
                Intent(AppStoreContext.context, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    action = "ephone.action.createContact"
                    val number = currentState.endedCall.profile.phoneNumber
                    putExtra("number", number)
                }
            )
        }
    }

    /**
     * Runs block only while a call is in progress and does nothing in every other state.
     */
    fun withActiveCall(block: (CallStoreState.InCall) -> Unit) {
        when (val currentState = callStore.currentState) {
            is CallStoreState.InCall -> block(currentState)
            else -> {

            }

        }
    }

    /**
     * Gives block the live primary call, or the call that just ended, so after-call actions still
     * have a number. In any other state, block is not run.
     */
    fun withCurrentCall(block: (call: PhoneCall) -> Unit) {
        when (val currentState = callStore.currentState) {
            is CallStoreState.InCall -> block(currentState.primaryCall)
            is CallStoreState.JustEnded -> {
                block(currentState.endedCall)
            }

            else -> {

            }
        }
    }

    /**
     * Prefers the activity labelled "CallActivity" and falls back to the first live activity. If
     * neither exists, it returns before sharing or closing anything.
     */
    override fun onShare() {
      val activity = (activityManagerStore.currentState.activities.firstOrNull { it.activity.label == "CallActivity" }?.activity) ?: (activityManagerStore.getFirstLiveActivity()?.activity) ?: return
      withCurrentCall {
          val contactId = it.profile.contact?.platformId?.toString()
          // A linked contact is shared as a vCard, and an unknown caller as plain-text number.
          if (contactId != null) {
              // The query runs on IO and the result is handled back on Main. An Empty result
              // shares nothing.
              coroutineScope.launch {
                  val uriResult = withContext(Dispatchers.IO) {
                      ContactVcfUriQuery(activity, contactId)()
                  }
                  when (uriResult) {
                      is Empty -> {
                      }

                      is Loaded -> {
                          val uri = uriResult.value
                          val intent = Intent(Intent.ACTION_SEND).apply {
                              setType("text/x-vcard")
                              putExtra(Intent.EXTRA_SUBJECT, "Contact")
                              putExtra(Intent.EXTRA_STREAM, uri)
                          }
                          activity.startActivity(
                              Intent.createChooser(intent, "Share Contact")
                          )
                      }
                  }
              }
          } else {
              val phoneNumber = it.profile.phoneNumber
              ShareCompat.IntentBuilder(activity).apply {
                  setText(phoneNumber)
                  setType("text/plain")
              }.startChooser()
          }
          // This runs right after the coroutine is launched, not after the vCard chooser opens.
          // The chooser is later started from the activity captured above.
          activityManagerStore.dispatch(ActivityManagerEvents.DestroyRequested("CallActivity"))
      }
    }

    /**
     * Opens the system dial screen with no number filled in.
     */
    override fun onCallMenuDismissed() {
        AppStoreContext.context.startActivity(
            Intent(Intent.ACTION_DIAL).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        )
    }

    /**
     * callAgain gets this controller as its argument, inside the main-thread scope.
     */
    override fun onCallAgain()  {
        withCurrentCall { call ->

            coroutineScope.launch {

                call.callAgain(this@DefaultCallViewControllerImpl)

            }
        }
    }
}
