/*
 * Models the lock page's two screens as a sealed interface. PasscodeEntry holds the typed digits
 * and the failure count, and TooManyTries holds the lockdown times.
 */
package app.ephone.features.services.lock.state.lockPage

import redux.State

sealed interface LockPageState : State {
    /**
     * Defaults let callers build an entry with only an account id: no text and no failures yet.
     */
    data class PasscodeEntry(
        val accountId: String,
        val passcode: String = "",
        val trialCounter: Int = 0,
    ) : LockPageState {
        override fun toString(): String {
            return "LockPage(accountId=$accountId, passcode=$passcode, trialCounter=$trialCounter)"
        }
    }

    data class TooManyTries(
        val accountId: String, val totalTime: Long, val remainingTime: Long
    ) : LockPageState {
        override fun toString(): String {
            return "LockPageTooManyTries(accountId=$accountId, totalTime=$totalTime, remainingTime=$remainingTime)"
        }
    }
}
