/*
 * Middleware that turns USSD runner events into side effects and follow-up events. It decides
 * whether a request is queued or started, and it runs a command either silently or by dialing and
 * driving the system dialog through accessibility. Most branches read the state after the event
 * (`next`) to pick the next step, so the reaction to a response depends on what that response
 * turned the running state into. The `scope` field holds the single collector of accessibility
 * dialog events. `run` replaces that scope, and `cleanUp` dismisses the dialog and cancels it,
 * which is why restarts and terminal events call `cleanUp` first.
 */
package app.ephone.core.state.ussdRunner

import app.ephone.call.core.usecases.CallableString
import app.ephone.core.state.accessibility.AccessibilityAction
import app.ephone.core.state.accessibility.AccessibilityEvents
import app.ephone.core.state.accessibility.AccessibilityStore
import app.ephone.core.state.accessibility.AccessibilityEvents.PerformActionRequested
import app.ephone.core.utils.AccessibilityEventsTimeoutException
import telephony.CallScreenItem
import telephony.FailureReason
import app.ussd.runner.GoalExecutor
import flowutils.timeoutAfterInactivity
import optional.Optional
import result.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import redux.Middleware
import org.koin.core.context.GlobalContext
import d9.AccessibilityServiceConnector
import d9.AccessibilityStatusProvider
import d9.UssdRequestRunner
import d9.UssdSessionRepository
import d9.UssdSyncSource
import d9.UssdTimedStepRunner
import app.ussd.flow.UssdRunnerState
import app.ussd.run.PendingSmsRun as AwaitingSms
import app.ussd.run.CancellingRun as Closing
import app.ussd.run.CompleteRun as Completed
import app.ussd.run.RetryingRun as Restarting
import app.ussd.run.Running as WaitingForInput
import app.telecom.sim.SimSubscription
import interceptors.SmsMatchCriteria as SmsFilter
import app.ussd.RunMethod
import app.ussd.RunUssdCommand
import app.ussd.RunUssdFailure
import app.ussd.SilentModeFailure
import app.ussd.SilentModeSupport as SilentModeAvailability
import app.ussd.UssdInput
import app.ussd.UssdPath
import app.ussd.Interaction
import app.ussd.UssdStep
import java.util.UUID

/**
 * Receives each event together with the runner state before and after it was applied, and reacts
 * by calling ports and dispatching further events.
 */
class UssdRunnerEffects(
  private val platformPort: AccessibilityStatusProvider,
  private val ussdSilentModeExecutorPort: UssdRequestRunner,
  private val accessibilityStore: AccessibilityStore,
  private val ussdSmsServicePort: UssdTimedStepRunner,
  private val accessibilitySystemManager: AccessibilityServiceConnector,
  private val callService: GoalExecutor,
  private val accessibilityOverlayManager: UssdSyncSource,
  private val ussdSessionRepository: UssdSessionRepository
) : Middleware<UssdRunnerState, UssdRunnerEvents> {

  /**
   * A `var` because a cancelled scope cannot launch new work, so `run` builds a fresh one for each
   * accessibility run.
   */
  private var scope = CoroutineScope(Dispatchers.Default)

  override suspend fun onEvent(
    dispatch: (UssdRunnerEvents) -> Unit,
    event: UssdRunnerEvents,
    prev: UssdRunnerState,
    next: UssdRunnerState
  ) {
    when (event) {
      is UssdRunnerEvents.RunRequested -> {
        // Checks `next`, so a run that is already active, or that this request has already made
        // active, sends the command to the queue.
        if (next.runningState is Optional.Some) {
          dispatch(UssdRunnerEvents.RunQueued(event.command))
        } else {
          dispatch(UssdRunnerEvents.RunStartedDirectly(event.command))
        }
      }
      is UssdRunnerEvents.RunStartedFromQueue -> {
        run(event.command, dispatch)
      }
      is UssdRunnerEvents.RunStartedDirectly -> {
        run(event.command, dispatch)
      }
      is UssdRunnerEvents.RunUssdCompleted -> {
        // The finished session is cached before the next run starts. The head of the queue is
        // started, but whether it is removed from the queue depends on how the state handles
        // `RunStartedFromQueue`.
        ussdSessionRepository.cache(arrayOf(event.session))
        if (next.queue.isNotEmpty()) {
          dispatch(UssdRunnerEvents.RunStartedFromQueue(next.queue.first()))
        }
      }
      is UssdRunnerEvents.RunningEvents.Started -> {
        if (event.runMethod == RunMethod.ACCESSIBILITY) {
          // A missing running state stays `None`, so the overlay is shown only for accessibility
          // runs whose command carries an overlay config.
          val overlay = when (val running = next.runningState) {
            is Optional.None -> running
            is Optional.Some -> running.value.command.overlayConfig
          }
          if (overlay is Optional.Some) {
            accessibilityOverlayManager.showOverlay()
          }
        }
      }
      is UssdRunnerEvents.RunningEvents.OnResponse,
      is UssdRunnerEvents.RunningEvents.OnSMSResponse -> {
        // A response is handled according to the state it produced, and is ignored when nothing is
        // running.
        val running = next.runningState.getOrNull() ?: return
        when (running) {
          is WaitingForInput -> {
            if (running.runMethod == RunMethod.ACCESSIBILITY) {
              // In accessibility mode, the prepared input is typed into the open dialog. Each
              // action request gets a fresh UUID.
              accessibilityStore.dispatch(PerformActionRequested(AccessibilityAction.EnterText(running.input.value), UUID.randomUUID()))
            }
          }
          is Completed -> {
            val completedEvent = when (val result = running.result) {
              is Result.Success -> UssdRunnerEvents.RunningEvents.Succeeded(result.value)
              is Result.Failure -> UssdRunnerEvents.RunningEvents.Failed(result.error)
            }
            dispatch(completedEvent)
          }
          is AwaitingSms -> {
            // The SMS filter pairs each child matcher's address with its pattern. With windows of
            // 5000 and 20000 ms the wait is 20000 ms, and with no matchers it is 0.
            val graph = running.command.graph
            val matchers = running.pendingResultNode.findChildren(graph)
            val smsFilter = SmsFilter(matchers.map { it.smsAddress }, matchers.map { it.matcher })
            // Wait as long as the slowest matcher allows
            val timeout = matchers.maxOfOrNull { it.windowMs } ?: 0L
            // A received SMS comes back as `OnSMSResponse`, which re-enters this branch with the
            // updated state. Any listen failure is reported as an SMS timeout.
            val smsEvent = when (val reply = ussdSmsServicePort.listenToSMSReply(smsFilter, timeout)) {
              is Result.Success -> UssdRunnerEvents.RunningEvents.OnSMSResponse(
                Interaction.SmsResponseInteraction(reply.value.message.address, reply.value.message.body)
              )
              is Result.Failure -> UssdRunnerEvents.RunningEvents.Failed(RunUssdFailure.SmsTimeoutFailure)
            }
            dispatch(smsEvent)
          }
          is Restarting -> {
            // The old dialog and collector are torn down before redialing. The delay applies only
            // when it is positive.
            cleanUp()
            if (running.delayMillis > 0L) {
              delay(running.delayMillis)
            }
            run(running.command, dispatch)
          }
          is Closing -> {
            cleanUp()
          }
          else -> Unit
        }
      }
      is UssdRunnerEvents.RunningEvents.CancelRequested -> {
        // `Cancelled` is then turned into `Failed(CancelledFailure)` in the branch below.
        cleanUp()
        dispatch(UssdRunnerEvents.RunningEvents.Cancelled)
      }
      is UssdRunnerEvents.RunningEvents.Cancelled -> {
        dispatch(UssdRunnerEvents.RunningEvents.Failed(RunUssdFailure.CancelledFailure))
      }
      is UssdRunnerEvents.RunningEvents.OnRetry -> {
        // A retry is valid only if the state before it was a completed failure. The command to
        // rerun is taken from the state after the retry. When nothing was running before, nothing
        // is dispatched.
        val previous = prev.runningState
        if (previous is Optional.Some) {
          val running = previous.value
          if (running is Completed && running.result is Result.Failure) {
            run(next.runningState.getOrNull()!!.command, dispatch)
          } else {
            dispatch(
              UssdRunnerEvents.RunningEvents.OnRetryFailure(
                IllegalStateException("Retry should only be called on failure")
              )
            )
          }
        }
      }
      is UssdRunnerEvents.RunningEvents.Closed -> {
        // `Closed` is valid only in a completed state. Otherwise it throws with that state in the
        // message.
        val completed = next.runningState.getOrNull() as? Completed
          ?: throw IllegalStateException("Should be completed state: ${next.runningState}")
        cleanUp()
        accessibilityOverlayManager.hideOverlay()
        dispatch(UssdRunnerEvents.RunUssdCompleted(completed.command, completed.pendingRequest))
      }
      is UssdRunnerEvents.RunningEvents.Succeeded,
      is UssdRunnerEvents.RunningEvents.Failed -> {
        cleanUp()
        // `cleanUp` runs first on every terminal event, even when the state is not `Completed` and
        // the branch returns here.
        val completed = next.runningState.getOrNull() as? Completed ?: return
        // The overlay stays open for accessibility runs that failed or asked to keep it
        if (completed.runMethod != RunMethod.SILENT &&
          (completed.result !is Result.Success || completed.command.showSuccess)
        ) {
          return
        }
        // Reached by silent runs and by accessibility successes without `showSuccess`. Other
        // completed runs keep the overlay and finish later through `Closed`.
        accessibilityOverlayManager.hideOverlay()
        dispatch(UssdRunnerEvents.RunUssdCompleted(completed.command, completed.pendingRequest))
      }
      else -> Unit
    }
  }

  /**
   * Normalizes and parses the code. A code that cannot be parsed fails as `PhoneNumberInvalid`
   * without dialing. Otherwise it places a USSD call with history through the goal executor and
   * wraps any failure reason in `CallFailureOf`.
   */
  suspend fun callUssd(
    code: String,
    sim: Optional<SimSubscription>,
  ): Result<RunUssdFailure, Unit> {
    val normalizedCmd = CallableString.parse(CallableString.normalize(code)).getOrNull()
      ?: return Result.Failure(RunUssdFailure.CallFailureOf(FailureReason.PhoneNumberInvalid))
    return when (
      val result = callService.executeWithHistory(
        CallScreenItem.Ussd,
        normalizedCmd,
        sim
      )
    ) {
      is Result.Success -> Result.Success(result.value)
      is Result.Failure -> Result.Failure(RunUssdFailure.CallFailureOf(result.error))
    }
  }

  /**
   * A result dialog is dismissed with Back and an input dialog with Home. A pause of 150 ms
   * separates that request from the connector reset, and cancelling the scope then stops the event
   * collector.
   */
  suspend fun cleanUp() {
    when (accessibilityStore.currentState.ussdDialogState) {
      is UssdStep.Result -> accessibilityStore.dispatch(PerformActionRequested(AccessibilityAction.GoBack, UUID.randomUUID()))
      is UssdStep.Input -> accessibilityStore.dispatch(PerformActionRequested(AccessibilityAction.GoHome, UUID.randomUUID()))
      else -> Unit
    }
    delay(150)
    accessibilitySystemManager.reset()
    scope.cancel()
  }

  /**
   * Picks the run method and reports progress only through `dispatch`. Every early exit dispatches
   * `Failed` first.
   */
  suspend fun run(
    command: RunUssdCommand,
    dispatch: (UssdRunnerEvents) -> Unit
  ) {
    val graph = command.graph
    val paths = command.resultLazy
    val goal = command.goal
    val options = command.constraints
    val variables = command.inputs
    val sim = command.withSimSubscription
    val platformSupported = platformPort.isEnabled()
    val goalSupported = goal.supportsDirectRun
    // Used only to explain an unsupported-constraint failure.
    val silentAvailability = SilentModeAvailability(platformSupported, goalSupported)

    // Silent mode needs platform and goal support and a single unambiguous path
    if (platformSupported && goalSupported && paths.size == 1) {
      // The single path is evaluated against the graph and the inputs into one code. A silent
      // reply is reported as response type 2, the result-dialog type used below, and any executor
      // failure becomes `DismissedFailure`.
      dispatch(UssdRunnerEvents.RunningEvents.Started(command, RunMethod.SILENT))
      val input = UssdPath.evaluate(paths.first(), graph, variables)
      val code = input.value
      dispatch(UssdRunnerEvents.RunningEvents.OnCalled(code))
      val event = when (val result = ussdSilentModeExecutorPort.executeSilent(code, sim)) {
        is Result.Success -> UssdRunnerEvents.RunningEvents.OnResponse(Interaction.ResponseInteraction(result.value, 2))
        is Result.Failure -> UssdRunnerEvents.RunningEvents.Failed(SilentModeFailure.DismissedFailure)
      }
      dispatch(event)
      return
    }

    // For example, with the platform enabled, an unsupported goal and 3 paths, the run fails here
    // with count 3 when accessibility is not allowed.
    if (!options.canUseAccessibility) {
      dispatch(
        UssdRunnerEvents.RunningEvents.Failed(
          RunUssdFailure.UnsupportedConstraintFailure(paths.size, silentAvailability)
        )
      )
      return
    }

    // Waits up to 30000 ms for accessibility to be ready, showing the command's rationale. A
    // refusal or a failure counts as a cancel.
    val readiness = accessibilityStore.request(command.accessibilityPermissionRationale, 30_000L)
    if (readiness is Result.Failure) {
      dispatch(UssdRunnerEvents.RunningEvents.Failed(RunUssdFailure.CancelledFailure))
      return
    }

    dispatch(UssdRunnerEvents.RunningEvents.Started(command, RunMethod.ACCESSIBILITY))
    // Dials the base node wrapped as a USSD code, so a base node named "100" dials "*100#".
    when (val callResult = callUssd("*${graph.baseNode.name}#", sim)) {
      is Result.Success -> dispatch(
        UssdRunnerEvents.RunningEvents.OnCalled("*${graph.baseNode.name}#")
      )
      is Result.Failure -> {
        dispatch(UssdRunnerEvents.RunningEvents.Failed(callResult.error))
        return
      }
    }

    accessibilitySystemManager.connectIfNeeded()

    // Cancelling the previous scope before replacing it leaves at most one collector feeding
    // events into a run.
    scope.cancel()
    scope = CoroutineScope(Dispatchers.Default)
    scope.launch {
      // Only system accessibility events are collected. The `catch` reports
      // `AccessibilityEventsTimeoutException` as `TimeoutFailure` after 30000 ms of inactivity,
      // and any other upstream error ends collection without an event.
      accessibilityStore
        .eventFlow
        .filterIsInstance<AccessibilityEvents.System>()
        .timeoutAfterInactivity(30_000L)
        .cancellable()
        .onEach { event ->
          if (event is AccessibilityEvents.System.ButtonClicked && event.inputValue != null) {
            // The runner store is fetched from Koin to read the current state. The typed value is
            // marked sensitive only while the state is `WaitingForInput` with sensitive input.
            val store = GlobalContext.get().get<UssdRunnerStore>()
            val waitingState = store.currentState.runningState.getOrNull() as? WaitingForInput
            dispatch(
              UssdRunnerEvents.RunningEvents.OnInput(
                Pair(
                  event.inputValue,
                  waitingState?.input?.isSensitive == true
                )
              )
            )
          }
        }
        .filter { !it.dialogState.isIdleOrRunning() }
        .distinctUntilChangedBy { it.dialogState.toDisplayString() }
        .catch { error ->
          if (error is AccessibilityEventsTimeoutException) {
            dispatch(UssdRunnerEvents.RunningEvents.Failed(RunUssdFailure.TimeoutFailure))
          }
        }
        .onEach { event ->
          if (event.dialogState.contentText.isNotEmpty()) {
            // Idle and running dialogs have already been filtered out, and repeats of the same
            // displayed dialog are dropped. Each new dialog with text is therefore reported once.
            val text = event.dialogState.contentText
            // 2 marks a result dialog, 1 an input dialog
            val responseType = when (event.dialogState) {
              is UssdStep.Result -> 2
              is UssdStep.Input -> 1
              else -> throw IllegalStateException("Should be input or result type")
            }
            dispatch(
              UssdRunnerEvents.RunningEvents.OnResponse(Interaction.ResponseInteraction(text, responseType))
            )
          }
        }
        .launchIn(this)
    }
  }
}
