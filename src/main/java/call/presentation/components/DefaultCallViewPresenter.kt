/*
 * Turns the state of the call, recording and blocking stores into the single CallModel that the
 * call screen draws. The companion's buildViewState first branches on the call store state and
 * then on the primary call's status. It builds profile, control panel and menu models for the
 * chosen branch, and mapCallInfo handles the profile for ongoing calls. getModel gives a one-off
 * snapshot, and getModelFlow rebuilds the model whenever any of the three stores emits.
 */
package call.presentation.components

import androidx.compose.ui.graphics.Color
import talderio.CallBlockingState
import app.call.profile.CallProfileViewModel
import app.call.profile.ConferenceCallProfileViewModel
import app.call.profile.ConferenceCallProfileViewModel.ChildCallViewModel
import app.call.profile.SingleCallProfileViewModel
import app.call.state.CallStatus.ActiveStatus
import app.call.state.AudioRoute
import app.call.state.PhoneCall
import app.call.state.ConferenceCall
import app.call.state.CallStatus.ConnectingStatus
import app.call.state.CallStatus.DialingStatus
import app.call.state.CallStatus.DisconnectedStatus
import app.call.state.CallStatus.DisconnectingStatus
import app.call.state.CallStatus.NewCallStatus
import app.call.state.CallStatus.OnHoldStatus
import app.call.state.CallStatus.PendingStatus
import app.call.state.CallStatus.RingingStatus
import app.call.state.SingleCall
import app.call.ui.CallControlPanelModel
import app.call.ui.CallMenuViewModel
import app.call.ui.CallModel
import app.call.ui.RecordingState
import app.call.ui.DeclineWithSmsState
import app.call.ui.DialingCallUIModel
import app.call.ui.EndedCallUIModel
import app.call.ui.IncomingCallUIModel
import app.call.ui.OnGoingCallUiModel
import app.ephone.call.core.state.callBlocking.CallBlockingStore
import app.ui.common.ModelPresenter
import app.ui.common.StateListener
import app.util.formatDuration
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordState
import com.jalvelio.ephone.modules.call.application.callRecordStore.CallRecordStore
import com.jalvelio.ephone.modules.call.application.callStore.CallStore2
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.datetime.Clock

/**
 * Coordinate and consolidate the data presented on the call screen.
 *
 * [buildViewState] does the actual mapping from store data to ui data.
 */
class DefaultCallViewPresenter(
    private val callStore: CallStore2,
    private val callRecordStore: CallRecordStore,
    private val callBlockingStore: CallBlockingStore
) : ModelPresenter.ModelSource<CallModel> {

    /**
     * The mapping functions live here and use no presenter fields, so they can be called without
     * an instance.
     */
    companion object {
        /**
         * Build the **View State** that should be represented on the Screen from the available
         * store states. Does the actual mapping from store data to ui data.
         */
        fun buildViewState(
            callStoreState: CallStoreState,
            callRecordState: CallRecordState,
            callBlockingState: CallBlockingState
        ): CallModel {
            // Idle gives the empty model and JustEnded gives the ended screen. InCall is split
            // further by the primary call's status.
            return when (callStoreState) {
                //The state before any call has been made
                CallStoreState.Idle -> CallModel.NoneState
                is CallStoreState.JustEnded -> {
                    // Takes the earliest start time among the call's ActiveStatus entries. For
                    // example, starts at 1000 and 5000 give 1000. If the call never became active,
                    // the result is 0.
                    val callStartedAt = callStoreState.endedCall.statusHistory
                        .filterIsInstance<ActiveStatus>()
                        .minByOrNull {
                            it.callStartedOn
                        }?.callStartedOn ?: 0
                    // The image URL here comes from profile.contactLabel, while mapCallInfo reads
                    // the contact's profile image URL instead. isContactBlocked is an exact match
                    // of the phone number against the blocked set.
                    EndedCallUIModel(
                        callProfileViewModel = SingleCallProfileViewModel(
                            callId = callStoreState.endedCall.id,
                            imageUrl = callStoreState.endedCall.profile.contactLabel,
                            callerName = callStoreState.endedCall.profile.contactName,
                            callerNumber = callStoreState.endedCall.profile.phoneNumber,
                            simSlotId = callStoreState.endedCall.getSimSubscription().getOrNull()?.simSlotIndex,
                            simTint = callStoreState.endedCall.getSimSubscription().getOrNull()
                                ?.let { Color(it.iconTint) }
                        ),
                        callDuration = if (callStartedAt == 0L) {
                            // A zero start means the call was never active, so no duration is
                            // shown.
                            null
                        } else {
                            // Elapsed time runs from first activation to the moment this model is
                            // built, not to the disconnect. For example, a start at 1_000_000 and
                            // a current time of 1_065_000 pass 65_000 ms to formatDuration.
                            formatDuration(
                                mills = Clock.System.now().toEpochMilliseconds()
                                    .minus(callStartedAt)
                            )
                        },
                        isContactSaved = callStoreState.endedCall.profile.contact != null,
                        isContactBlocked = (callBlockingState.blockedNumbers.contains(
                            callStoreState.endedCall.profile.phoneNumber
                        ))
                    )
                }

                is CallStoreState.InCall -> {
                    // Every InCall screen is driven by the primary call. Other calls appear only
                    // as the held background call or through the menu lookups.
                    val primaryCall = callStoreState.primaryCall

                    // Six statuses share the ongoing-call screen, and ringing, dialing and
                    // disconnected each get their own model.
                    when (primaryCall.status) {
                        //States where an actual call is going on.
                        is ActiveStatus,
                        is ConnectingStatus,
                        is NewCallStatus,
                        is PendingStatus,
                        is DisconnectingStatus,
                        is OnHoldStatus -> {
                            val isBluetoothSupported = callStoreState.bluetoothSupported
                            val dialerPadText = callStoreState.dialerPadText

                            // The primary call is always mapped as active, and conference
                            // expansion applies only when it is a conference.
                            val activeCallModel =
                                mapCallInfo(primaryCall, callStoreState.isConferenceCallExpanded, true)
                            // The held call is only shown while another call is active
                            val backgroundCall =
                                callStoreState.findCallByType(OnHoldStatus::class)
                                    .takeIf { callStoreState.findCallByType(ActiveStatus::class) != null }

                            // The background call is mapped as inactive and never expanded.
                            val backgroundCallModel = backgroundCall?.let {
                                mapCallInfo(it, false, false)
                            }

                            // An initiating recording is shown as Paused2, and only an actual
                            // recording carries its start time to the UI.
                            val callRecordingViewModel = when (callRecordState) {
                                is CallRecordState.IdleState -> RecordingState.Idle
                                is CallRecordState.Initiating -> RecordingState.Paused2
                                is CallRecordState.Recording -> RecordingState.Recording(callRecordState.startedAt)
                            }

                            // Hold is offered only when no held call is showing, so two calls
                            // cannot both be put on hold from here. Mini mode follows conference
                            // expansion, and the speaker and Bluetooth flags come from the current
                            // audio route.
                            val singleCallControlPanelState = CallControlPanelModel(
                                isDialerPadExpanded = callStoreState.isDialerPadExpanded,
                                isMuted = callStoreState.callAudioState.isMuted,
                                canHold = backgroundCall == null,
                                isOnHold = (primaryCall.status is OnHoldStatus),
                                isLoudSpeaker = (callStoreState.callAudioState
                                    .route == AudioRoute.SPEAKER),
                                canMute = true,
                                bluetoothSupported = isBluetoothSupported,
                                isBluetooth = (callStoreState.callAudioState.route == AudioRoute.BLUETOOTH),
                                isMiniMode = callStoreState.isConferenceCallExpanded,
                                connectedBluetoothDeviceName = callStoreState.callAudioState.connectedBluetoothDeviceName,
                                callRecordingViewModel = callRecordingViewModel,
                            )
                            // These flags look up the call in ActiveStatus, not the primary call.
                            // When no call is active, such as a lone connecting or held call, both
                            // isSavedContact and isConferenceCall are false.
                            val callMenuViewModel = CallMenuViewModel(
                                canAddCall = callStoreState.canAddCall,
                                isSavedContact = callStoreState.findCallByType(ActiveStatus::class)?.profile?.contact != null,
                                isConferenceCall = callStoreState.findCallByType(ActiveStatus::class) is ConferenceCall,
                            )

                            // The raw primary status is passed along so the screen can tell apart
                            // the six statuses grouped in this branch.
                            OnGoingCallUiModel(
                                activeCallProfileViewModel = activeCallModel,
                                backgroundCallProfileViewModel = backgroundCallModel,
                                callControlPanelModel = singleCallControlPanelState,
                                callMenuViewModel = callMenuViewModel,
                                dialerPadText = dialerPadText,
                                callStatus = primaryCall.status
                            )
                        }

                        is RingingStatus -> IncomingCallUIModel(
                            callProfileViewModel = SingleCallProfileViewModel(
                                callId = primaryCall.id,
                                imageUrl = primaryCall.profile.contactLabel,
                                callerName = primaryCall.profile.contactName,
                                callerNumber = primaryCall.profile.phoneNumber,
                                simSlotId = primaryCall.getSimSubscription().getOrNull()?.simSlotIndex,
                                simTint = primaryCall.getSimSubscription().getOrNull()
                                    ?.let { Color(it.iconTint) }
                            ),
                            declineWithSmsViewModel = DeclineWithSmsState(primaryCall.cannedTextResponses)
                        )

                        is DialingStatus -> {
                            //State for buttons represented where there's only a single call
                            // represented.
                            val singleCallControlPanelState = CallControlPanelModel(
                                isDialerPadExpanded = callStoreState.isDialerPadExpanded,
                                isMuted = callStoreState.callAudioState.isMuted,
                                canHold = false,
                                isOnHold = when (primaryCall.status) {
                                    is OnHoldStatus -> true
                                    else -> false
                                },
                                isLoudSpeaker = when (callStoreState.callAudioState.route) {
                                    // Only the speaker route counts as loudspeaker. Bluetooth is
                                    // reported separately through isBluetooth, and every other
                                    // route gives false.
                                    AudioRoute.SPEAKER -> true
                                    else -> false
                                },
                                canMute = false,
                                bluetoothSupported = callStoreState.bluetoothSupported,
                                isMiniMode = false,
                                connectedBluetoothDeviceName = callStoreState.callAudioState.connectedBluetoothDeviceName,
                                isBluetooth = (callStoreState.callAudioState.route == AudioRoute.BLUETOOTH),
                                callRecordingViewModel = when (callRecordState) {
                                    is CallRecordState.IdleState -> RecordingState.Idle
                                    is CallRecordState.Initiating -> RecordingState.Paused2
                                    is CallRecordState.Recording -> RecordingState.Recording(callRecordState.startedAt)
                                }
                            )

                            // While dialing, hold and mute are both disabled in the panel above.
                            // The profile takes its image from contactLabel, as in the incoming
                            // and ended models.
                            DialingCallUIModel(
                                callProfileViewModel = SingleCallProfileViewModel(
                                    callId = primaryCall.id,
                                    imageUrl = primaryCall.profile.contactLabel,
                                    callerName = primaryCall.profile.contactName,
                                    callerNumber = primaryCall.profile.phoneNumber,
                                    simSlotId = primaryCall.getSimSubscription().getOrNull()?.simSlotIndex,
                                    simTint = primaryCall.getSimSubscription().getOrNull()
                                        ?.let { Color(it.iconTint) }
                                ),
                                callControlPanelModel = singleCallControlPanelState,
                                dialerPadText = callStoreState.dialerPadText
                            )
                        }

                        is DisconnectedStatus -> {
                            // Same earliest-activation lookup as in the JustEnded branch, applied
                            // to the primary call that has just disconnected while the store is
                            // still InCall.
                            val callStartedAt = primaryCall.statusHistory
                                .filterIsInstance<ActiveStatus>()
                                .minByOrNull {
                                    it.callStartedOn
                                }?.callStartedOn ?: 0
                            // Ended screen built from the live primary call rather than from a
                            // JustEnded state. Blocking is again an exact phone-number match.
                            EndedCallUIModel(
                                callProfileViewModel = SingleCallProfileViewModel(
                                    callId = primaryCall.id,
                                    imageUrl = primaryCall.profile.contactLabel,
                                    callerName = primaryCall.profile.contactName,
                                    callerNumber = primaryCall.profile.phoneNumber,
                                    simSlotId = primaryCall.getSimSubscription().getOrNull()?.simSlotIndex,
                                    simTint = primaryCall.getSimSubscription().getOrNull()
                                        ?.let { Color(it.iconTint) }
                                ),
                                callDuration = if (callStartedAt == 0L) {
                                    // The call was never active, so the duration is left out.
                                    null
                                } else {
                                    // Elapsed time runs from first activation to now, so it keeps
                                    // growing if this model is rebuilt later.
                                    formatDuration(
                                        mills = Clock.System.now()
                                            .toEpochMilliseconds()
                                            .minus(callStartedAt)
                                    )
                                },
                                isContactSaved = primaryCall.profile.contact != null,
                                isContactBlocked = (callBlockingState.blockedNumbers.contains(
                                    primaryCall.profile.phoneNumber
                                ))
                            )
                        }
                    }
                }
            }
        }

        /**
         * A single call takes its image and name from the saved contact, so both are null when
         * there is no contact. A conference call maps each child call with its label, display name
         * and start time. isPrimary sets isActive for both kinds, while isConferenceExpanded
         * matters only for conferences.
         */
        fun mapCallInfo(
            call: PhoneCall,
            isConferenceExpanded: Boolean,
            isPrimary: Boolean
        ): CallProfileViewModel = when (call) {
            is SingleCall -> SingleCallProfileViewModel(
                callId = call.id,
                imageUrl = call.profile.contact?.profileImage?.url?.value,
                callerName = call.profile.contact?.displayName(),
                callerNumber = call.profile.phoneNumber,
                isActive = isPrimary,
                simSlotId = call.getSimSubscription().getOrNull()?.simSlotIndex,
                simTint = call.getSimSubscription().getOrNull()?.let { Color(it.iconTint) }
            )

            is ConferenceCall -> ConferenceCallProfileViewModel(
                callId = call.id,
                childCalls = call.childCalls.map {
                    // One row per child call. The list keeps the order of call.childCalls.
                    ChildCallViewModel(
                        callId = it.id,
                        imageUrl = it.profile.contactLabel,
                        label = it.profile.getDisplayName(),
                        startedOn = it.getStartedOn()
                    )
                },
                isActive = isPrimary,
                isExpanded = isConferenceExpanded
            )
        }
    }

    /**
     * Reads all three stores once and builds a model from that snapshot.
     */
    override fun getModel(): CallModel =
        buildViewState(
            callStore.currentState,
            callRecordStore.currentState,
            callBlockingStore.currentState
        )

    /**
     * combine emits only after each of the three flows has emitted at least once, and then again
     * on any new emission. The lambda ignores the emitted values and rereads each store's
     * currentState, so the model reflects the stores at the moment it is built.
     */
    override fun getModelFlow(): Flow<CallModel> = combine(
        callRecordStore.getStateFlow(),
        callStore.getStateFlow(),
        callBlockingStore.getStateFlow()
    ) { _, _, _ ->
        buildViewState(
            callStore.currentState,
            callRecordStore.currentState,
            callBlockingStore.currentState
        )
    }
}
