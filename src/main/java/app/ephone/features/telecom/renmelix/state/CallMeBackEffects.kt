/*
 * Routes call-me-back store events to side effects and holds the helpers those effects share.
 * onEvent picks one effect object per event type and runs it on a coroutine in the shared scope.
 * It passes this instance as the store and dispatch as the callback, so each effect reports back
 * through new events. sendRequest resolves a SIM, its operator and that operator's call-me-back
 * settings before handing them to the caller's requester. saveRequest records each outcome through
 * the event handler.
 */
package app.ephone.features.telecom.renmelix.state

import android.content.Context
import app.ephone.features.telecom.domain.configs.CallMeBackRequestConfig
import app.ephone.sim_management.core.state.simSubscriptionSelectionStore.SimSubscriptionSelectionStore
import renmelix.CallMeBackStoreState
import app.renmelix.CallMeBackResult
import app.renmelix.CallMeBackRequest
import app.renmelix.CallMeBackRequestResult
import app.renmelix.CallMeBackSource
import app.ephone.core.valueObjects.Id
import kotlinx.datetime.Clock
import result.Result
import usecases.MakeCallMeBackRequest
import usecases.RequestStore
import concurrency.CoroutineScopes
import optional.None
import optional.Optional
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.notifications.CallMeBackNotificationBuilder
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import redux.Middleware
import app.sim.selection.SimSubscriptionSelectionRequestOption
import telecom.domain.TelecomOperatorUseCase
import app.telecom.error.OperatorLoadError
import app.tracking.EventHandler
import app.telecom.sim.SimSubscription

/** The name the effect classes beside it (OnEventSendEffect, SendRequestEffect ...) give these effects. */
typealias CallMeBackStoreEffects = CallMeBackEffects

class CallMeBackEffects(
  private val previousRequestsRepository: EventHandler,
  internal val requester: MakeCallMeBackRequest,
) : Middleware<CallMeBackStoreState, CallMeBackStoreEvents>, KoinComponent {

  private val requestStore = lazy {
    RequestStore()
  }

  /**
   * Built on first use and shared by every effect launched in onEvent.
   */
  internal val scope by lazy {
    CoroutineScopes.ioScope(Dispatchers.Main, Dispatchers.Main)
  }

  /**
   * The Context is taken from Koin only when value is first read, for example on a dismissal, and
   * the same builder is reused afterwards.
   */
  internal val notifier = lazy {
    CallMeBackNotificationBuilder(
      context = get<Context>()
    )
  }

  private val configLoader: TelecomOperatorUseCase by inject()

  override suspend fun onEvent(
    dispatch: (CallMeBackStoreEvents) -> Unit,
    event: CallMeBackStoreEvents,
    state: CallMeBackStoreState,
    nextState: CallMeBackStoreState,
  ) {
    // Each case launches and returns at once, so onEvent never waits for an effect; only the
    // dismissal runs inline, and other events get no effect.
    when (event) {
      is CallMeBackStoreEvents.SendEvents.Requested -> {
        scope.launch {
          OnEventSendEffect(
            store = this@CallMeBackEffects,
            event = event,
            state = nextState,
            callback = dispatch,
          )()
        }
      }

      is CallMeBackStoreEvents.SendEvents.DailyQuotaWarnConfirmed -> scope.launch {
        RestoreStartedEffect(
          state = nextState,
          callback = dispatch,
        )()
      }

      is CallMeBackStoreEvents.SendEvents.Started -> {
        scope.launch {
          SendRequestEffect(
            store = this@CallMeBackEffects,
            event = event,
            callback = dispatch,
          )()
        }
      }

      is CallMeBackStoreEvents.CallMeBackReceived -> {
        scope.launch {
          CallMeBackNotificationEffect(
            event = event,
            store = this@CallMeBackEffects,
          )()
        }
      }

      is CallMeBackStoreEvents.ReceivedCallMeBackDismissed -> {
        notifier.value.dismiss()
      }

      else -> Unit
    }
  }

  /** Records the request and its outcome, as the previous requests of the quota count. */
  internal suspend fun saveRequest(
    source: CallMeBackSource,
    forNumber: String,
    result: Result<CallMeBackResult, CallMeBackRequestResult>,
  ) {
    // Each record gets a new Id and the current system time, so repeated requests for the same
    // number stay separate entries.
    previousRequestsRepository.process(
      CallMeBackRequest(Id.generate(), Clock.System.now(), source, forNumber, result)
    )
  }

  internal suspend fun sendRequest(
    dispatcher: (CallMeBackStoreEvents) -> Unit,
    requester: suspend (Pair<Optional<SimSubscription>, CallMeBackRequestConfig>) -> Unit,
  ) {
    // The user is shown the selector instead of the system default being used, and no permission
    // is asked; with no SIM the method returns without dispatching anything.
    val selectedSim =
      get<SimSubscriptionSelectionStore>()
        .useOrSelect(None, SimSubscriptionSelectionRequestOption(useSystemSettings = false, shouldShowSelectorForUser = true, shouldAskPermission = false)).getOrNull() ?: run {
          return
        }

    // Without an operator ID for that SIM it likewise returns silently.
    val operatorId = configLoader.operatorIdLoader.load(selectedSim).getOrNull() ?: run {
      return
    }
    // Find settings for this operator ID
    val configs = configLoader.loadAllConfigs()
    // The first config with a matching operatorId is used; if none matches, nothing is dispatched
    // or requested.
    configs
      .find { it.operatorId == operatorId }
      ?.let {
        val withdraw = it.sendCallMeBack
        // A known operator without call-me-back settings becomes a Failed event carrying
        // OperatorNotSupported with that operator's ID.
        if (withdraw == null) {
          dispatcher(
            CallMeBackStoreEvents.SendEvents.Failed(
              failure = CallMeBackResult.ConfigurationFailure(
                value = OperatorLoadError.OperatorNotSupported(
                  operatorId = it.operatorId
                )
              )
            )
          )
        } else {
          // This method only picks the SIM and settings; what is sent is up to the requester
          // passed in.
          requester(
            selectedSim to withdraw
          )
        }
      }
  }
}
