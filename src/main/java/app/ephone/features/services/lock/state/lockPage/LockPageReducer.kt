/*
 * Computes the next LockPageState for each event. PasscodeEntry tracks typed text and failed
 * tries. MaxTriesReached moves to TooManyTries, and OnCountDownEnded moves back to a fresh
 * PasscodeEntry. Events that only trigger side effects in LockPageEffects, such as SubmitRequested
 * and TextCleared, return the state unchanged.
 */
package app.ephone.features.services.lock.state.lockPage

import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer.LockPageEvents
import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer.LockPageTooManyTriesEvents
import app.ephone.features.services.lock.state.lockPage.LockPageState.PasscodeEntry
import app.ephone.features.services.lock.state.lockPage.LockPageState.TooManyTries
import navigation2.KoinHolder
import lock2.LockStore
import kotlinx.coroutines.runBlocking
import redux.Reducer

object LockPageReducer : Reducer<LockPageState, LockPageEventsContainer> {

    /**
     * Resolved from Koin when the object is first used, so Koin must be started before then or
     * this throws; RemainingTimeLoader also reads lock times through this field.
     */
    val lockService: LockStore = KoinHolder.koinApplication?.koin?.get<LockStore>()
        ?: throw IllegalStateException("KoinApplication has not been started")

    override fun reduce(state: LockPageState, event: LockPageEventsContainer): LockPageState =
        when (event) {
            is LockPageEvents.Submitted -> {
                // A successful submit starts over with a blank passcode and a zero trial counter,
                // keeping only the account id.
                val state: LockPageState = PasscodeEntry(
                    accountId = (state as? PasscodeEntry)?.accountId ?: ""
                )
                state
            }


            is LockPageEvents.SubmitRequested -> {
                state
            }

            is LockPageEvents.TextChanged -> {
                when (state) {
                    is PasscodeEntry -> state.copy(
                        passcode = event.text
                    )

                    else -> state
                }
            }

            is LockPageEvents.TextCleared -> {
                state
            }

            is LockPageEvents.MaxTriesReached -> {
                // Lock durations are loaded synchronously while reducing
                runBlocking {
                    // runBlocking holds the reducing thread until the lock and unlock times are
                    // read, so the returned state already carries both.
                    RemainingTimeLoader(state).load()
                }
            }

            is LockPageEvents.DeviceIdChanged -> {
                when (state) {
                    is PasscodeEntry -> state.copy(
                        accountId = event.deviceId
                    )

                    else -> state
                }
            }

            is LockPageEvents.OnBackPressed -> {
                when (state) {
                    is PasscodeEntry -> state.copy(
                        passcode = ""
                    )

                    else -> state
                }
            }

            is LockPageEvents.SubmitFailed -> {
                when (state) {
                    is PasscodeEntry -> state.copy(
                        passcode = "", trialCounter = state.trialCounter + 1
                    )

                    else -> state
                }
            }

            is LockPageTooManyTriesEvents -> when (state) {
                is TooManyTries -> {
                    val s: LockPageState = when (event) {
                        is LockPageTooManyTriesEvents.DeviceIdChanged -> {
                            state.copy(
                                accountId = event.deviceId
                            )
                        }

                        is LockPageTooManyTriesEvents.OnCheckRemainingTimeRequested -> {
                            state
                        }

                        is LockPageTooManyTriesEvents.OnCheckRemainingTimeCompleted -> {
                            state.copy(
                                remainingTime = event.remainingTime
                            )
                        }

                        // When the countdown ends, a new PasscodeEntry with default fields is
                        // built, so the user gets fresh tries on the same account.
                        LockPageTooManyTriesEvents.OnCountDownEnded -> PasscodeEntry(
                            accountId = state.accountId
                        )
                    }
                    s
                }

                else -> state
            }

            else -> {
                state
            }
        }
}
