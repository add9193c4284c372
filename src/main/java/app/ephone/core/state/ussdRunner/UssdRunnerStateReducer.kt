/*
 * Folds USSD runner events into UssdRunnerState, which holds a queue of commands and an optional
 * running slot. That slot moves between the Running, RetryingRun, PendingSmsRun, CancellingRun and
 * CompleteRun stages. reduce picks one branch per event and returns a new state built with copy,
 * or the given state when nothing changes. While the slot is Empty, every stage event leaves it
 * untouched. Within a loaded slot, an event that does not fit the current stage is either ignored
 * by keeping that stage or rejected with error(), which throws IllegalStateException out of
 * reduce. Started fills the slot only when it is empty, and RunUssdCompleted empties it again and
 * drops the command from the queue.
 */
package app.ephone.core.state.ussdRunner

import app.ussd.flow.UssdRunnerState
import optional.Empty
import optional.Loaded
import result.Result
import app.ussd.model.SmsGoal
import app.ussd.run.CancellingRun
import app.ussd.run.CompleteRun
import app.ussd.run.PendingSmsRun
import app.ussd.run.RetryingRun
import app.ussd.run.Running
import app.ussd.run.RunningState
import redux.Reducer
import app.ussd.Interaction
import app.ussd.RunUssdFailure

object UssdRunnerStateReducer : Reducer<UssdRunnerState, UssdRunnerEvents> {
    override fun reduce(
        state: UssdRunnerState,
        event: UssdRunnerEvents
    ): UssdRunnerState {
        // Accumulator for the result; the no-op branches (RunRequested, RunStartedDirectly,
        // RunStartedFromQueue, Closed, OnRetryFailure) leave it as the incoming state.
        var runnerState: UssdRunnerState = state

        when (event) {
            is UssdRunnerEvents.RunRequested -> {}
            is UssdRunnerEvents.RunStartedDirectly -> {}
            is UssdRunnerEvents.RunStartedFromQueue -> {}

            is UssdRunnerEvents.RunningEvents.Started -> {
                // Started only creates a run when the slot is empty, giving a fresh Running with
                // runCount 0 and the event's command and method. If a run is already loaded it is
                // kept as is, so a repeated Started does not reset its interactions or count.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.let {
                        if (it.isEmpty()) {
                            Loaded(
                                Running(
                                    command = event.command,
                                    runCount = 0,
                                    runMethod = event.runMethod
                                )
                            )
                        } else {
                            it
                        }
                    }
                )
            }

            is UssdRunnerEvents.RunQueued -> {
                // Queuing adds the command to the queue without touching the running slot.
                runnerState = runnerState.copy(
                    queue = runnerState.queue.plus(event.command)
                )
            }

            is UssdRunnerEvents.RunUssdCompleted -> {
                // Completion removes the command from the queue and clears the running slot to
                // Empty, whatever stage it was in, so the next Started can fill it again.
                runnerState = runnerState.copy(
                    queue = runnerState.queue.minus(event.command),
                    runningState = Empty

                )
            }

            UssdRunnerEvents.FailureDismissed -> {
                // No field changes here; copy() with no arguments just yields an equal state.
                runnerState = runnerState.copy()
            }

            is UssdRunnerEvents.RunningEvents.OnCalled -> {
                // OnCalled records a dialled number. A Running run appends a UssdCall interaction,
                // and a RetryingRun turns back into Running. Every other loaded stage throws, so
                // callers must only send OnCalled while running or retrying.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                Loaded(
                                    when (val runningState = value) {
                                        is PendingSmsRun -> {
                                            // error() throws IllegalStateException with this
                                            // message, aborting the whole reduce call; no state is
                                            // returned.
                                            error("OnCalled While PendingSMS")
                                        }
                                        is CompleteRun -> {
                                            error("OnCalled While Complete")
                                        }
                                        is CancellingRun -> {
                                            error("OnCalled While Cancelling")
                                        }
                                        is Running -> {
                                            runningState.copy(
                                                interactions = runningState.interactions.plus(
                                                    Interaction.UssdCall(event.number)
                                                )
                                            )
                                        }
                                        is RetryingRun -> {
                                            // The retry is resumed as Running, with a
                                            // RetryInteraction appended before the UssdCall so the
                                            // history shows the retry. Only automatic retries
                                            // count: a RetryingRun with isAuto true, runCount 2
                                            // and interactions [a] becomes runCount 3 with [a,
                                            // RetryInteraction(true), UssdCall(number)], while
                                            // isAuto false keeps runCount at 2.
                                            Running(
                                                command = runningState.command,
                                                interactions = runningState.interactions.plus(
                                                    Interaction.RetryInteraction(runningState.isAuto)
                                                ).plus(
                                                    Interaction.UssdCall(event.number)
                                                ),
                                                runCount = runningState.runCount + if (runningState.isAuto) 1 else 0,
                                                runMethod = runningState.runMethod,
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }
            is UssdRunnerEvents.RunningEvents.OnInput -> {
                // OnInput only records the input while Running, turning the event's pair into an
                // InputInteraction from its first and second values. Unlike OnCalled, every other
                // stage is returned unchanged rather than throwing.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                Loaded(
                                    when (val runningState = value) {
                                        is PendingSmsRun -> runningState
                                        is CompleteRun -> runningState
                                        is RetryingRun -> runningState
                                        is Running -> {
                                            runningState.copy(
                                                interactions = runningState.interactions.plus(
                                                    Interaction.InputInteraction(
                                                        event.input.first,
                                                        event.input.second
                                                    )
                                                )
                                            )
                                        }
                                        is CancellingRun -> runningState
                                    }
                                )
                            }
                        }
                    }
                )
            }
            is UssdRunnerEvents.RunningEvents.OnResponse -> {
                // A response is handed to onInteraction while Running, and the stage it returns
                // replaces the run, so a single response may move it to another stage. Retrying,
                // pending-SMS and completed runs ignore responses.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                Loaded(
                                    when (val runningState = value) {
                                        is PendingSmsRun -> runningState
                                        is CompleteRun -> runningState
                                        is RetryingRun -> runningState
                                        is Running -> runningState.onInteraction(
                                            event.interaction
                                        )
                                        is CancellingRun -> {
                                            // While cancelling, the response is tried on a
                                            // temporary Running built from the same command,
                                            // count, interactions and method. The outcome is kept
                                            // only if it is a CompleteRun with a Success result;
                                            // anything else keeps the original CancellingRun,
                                            // discarding the interaction. For example, a response
                                            // that would complete with Failure leaves the run
                                            // cancelling and waiting for Cancelled.
                                            Running(
                                                command = runningState.command,
                                                runCount = runningState.runCount,
                                                interactions = runningState.interactions,
                                                runMethod = runningState.runMethod,
                                            ).let {
                                                it.onInteraction(event.interaction)
                                            }.let {
                                                // Only a successful completion replaces the cancelling state
                                                when (it) {
                                                    is CompleteRun -> {
                                                        when (val result = it.result) {
                                                            is Result.Failure -> runningState
                                                            is Result.Success -> it
                                                        }
                                                    }
                                                    else -> runningState
                                                }
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }
            is UssdRunnerEvents.RunningEvents.OnSMSResponse -> {
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                // An SMS response is only valid in the PendingSmsRun stage; any
                                // other loaded stage throws, while an Empty slot is left as is.
                                val pending = value as? PendingSmsRun
                                    ?: error("OnSmsResponse while not in pending state")

                                // The pending run decides which goal this SMS interaction serves,
                                // and that goal selects the transition below; a null goal throws.
                                val goal = pending.goalReasonForSms(event.interaction)

                                Loaded(
                                    when (goal) {
                                        is SmsGoal.RetryingSmsGoal -> {
                                            // with(RunningState.Transitions) brings that object's
                                            // member extensions into scope, so delayOrContinue can
                                            // be called on the pending run for a retrying goal.
                                            with(RunningState.Transitions) { pending.delayOrContinue(
                                                event.interaction,
                                                goal
                                            ) }
                                        }
                                        is SmsGoal.PlainSmsGoal -> {
                                            // A plain SMS goal goes through matchInput from the
                                            // same Transitions scope instead of the retry path.
                                            with(RunningState.Transitions) { pending.matchInput(
                                                event.interaction,
                                                goal
                                            ) }
                                        }
                                        // No goal for this interaction: throws
                                        // IllegalStateException without a message.
                                        null -> throw IllegalStateException()
                                    }
                                )
                            }
                        }
                    }
                )
            }

            is UssdRunnerEvents.RunningEvents.Closed -> {
                // no op
            }

            is UssdRunnerEvents.RunningEvents.Failed -> {
                // Failed ends the run from any loaded stage. An existing CompleteRun only has its
                // result replaced via withResult. Any other stage, including CancellingRun,
                // becomes a CompleteRun with the failure and its command, runCount, interactions
                // and method. After that, a later Cancelled event reaches the error branch,
                // because the stage is no longer CancellingRun.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                Loaded(
                                    when (val runningState = value) {
                                        is CompleteRun -> {
                                            runningState.withResult(
                                                Result.Failure(event.failure)
                                            )
                                        }
                                        else -> {
                                            CompleteRun(
                                                result = Result.Failure(event.failure),
                                                command = runningState.command,
                                                runCount = runningState.runCount,
                                                interactions = runningState.interactions,
                                                runMethod = runningState.runMethod,
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }

            is UssdRunnerEvents.RunningEvents.Succeeded -> {
                // This mirrors Failed with a Success result: a CompleteRun gets its result swapped
                // through withResult, and any other stage is closed into a CompleteRun carrying
                // the same command, count, interactions and method.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                Loaded(
                                    when (val runningState = value) {
                                        is CompleteRun -> {
                                            runningState.withResult(
                                                Result.Success(event.result)
                                            )
                                        }
                                        else -> {
                                            CompleteRun(
                                                result = Result.Success(event.result),
                                                command = runningState.command,
                                                runCount = runningState.runCount,
                                                interactions = runningState.interactions,
                                                runMethod = runningState.runMethod,
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }

            is UssdRunnerEvents.RunningEvents.OnRetry -> {
                // A retry is only started from a CompleteRun whose result is a Failure. A
                // successful completion and all in-progress stages are returned unchanged, so
                // duplicate OnRetry events do nothing.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                Loaded(
                                    when (val runningState = value) {
                                        is RetryingRun -> runningState
                                        is CancellingRun -> runningState
                                        is PendingSmsRun -> runningState
                                        is Running -> runningState
                                        is CompleteRun -> {
                                            val result = runningState.result

                                            when (result) {
                                                is Result.Failure -> {
                                                    // Manual retry: isAuto false with no delay, keeping
                                                    // the count, interactions and progress. The next
                                                    // OnCalled therefore resumes Running without raising
                                                    // runCount.
                                                    RetryingRun(
                                                        isAuto = false,
                                                        delayMillis = 0L,
                                                        command = runningState.command,
                                                        runCount = runningState.runCount,
                                                        interactions = runningState.interactions,
                                                        progress = runningState.progress,
                                                        runMethod = runningState.runMethod,
                                                    )
                                                }
                                                is Result.Success -> runningState
                                            }
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }

            is UssdRunnerEvents.RunningEvents.OnRetryFailure -> {
                // no op
            }

            is UssdRunnerEvents.RunningEvents.CancelRequested -> {
                // A cancel request moves Running, PendingSmsRun and RetryingRun into CancellingRun
                // with the same command, count, interactions, method and progress. A run that is
                // already cancelling or complete is kept, so repeated requests have no further
                // effect.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                Loaded(
                                    when (val runningState = value) {
                                        is CancellingRun -> runningState
                                        is CompleteRun -> runningState
                                        is Running -> {
                                            CancellingRun(
                                                command = runningState.command,
                                                runCount = runningState.runCount,
                                                interactions = runningState.interactions,
                                                runMethod = runningState.runMethod,
                                                progress = runningState.progress
                                            )
                                        }
                                        is PendingSmsRun -> {
                                            CancellingRun(
                                                command = runningState.command,
                                                runCount = runningState.runCount,
                                                interactions = runningState.interactions,
                                                runMethod = runningState.runMethod,
                                                progress = runningState.progress
                                            )
                                        }
                                        is RetryingRun -> {
                                            CancellingRun(
                                                command = runningState.command,
                                                runCount = runningState.runCount,
                                                interactions = runningState.interactions,
                                                runMethod = runningState.runMethod,
                                                progress = runningState.progress
                                            )
                                        }
                                    }
                                )
                            }
                        }
                    }
                )
            }
            is UssdRunnerEvents.RunningEvents.Cancelled -> {
                // Cancelled turns a CancellingRun into a CompleteRun failed with CancelledFailure,
                // keeping its history. Any other loaded stage throws, so Cancelled must follow
                // CancelRequested, and must not follow a Failed or Succeeded that already closed
                // the run.
                runnerState = runnerState.copy(
                    runningState = runnerState.runningState.run {
                        when (this) {
                            is Empty -> this
                            is Loaded -> {
                                Loaded(
                                    when (val runningState = value) {
                                        is CancellingRun -> {
                                            CompleteRun(
                                                result = Result.Failure(RunUssdFailure.CancelledFailure),
                                                command = runningState.command,
                                                runCount = runningState.runCount,
                                                interactions = runningState.interactions,
                                                runMethod = runningState.runMethod,
                                            )
                                        }
                                        else -> error("Should be in cancelling state")
                                    }
                                )
                            }
                        }
                    }
                )
            }
        }

        // Either the given state or the single copy made by the branch that matched.
        return runnerState
    }
}
