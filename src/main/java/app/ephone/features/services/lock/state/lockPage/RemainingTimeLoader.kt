/*
 * Builds the too-many-tries state from the current state when the reducer handles MaxTriesReached.
 */
package app.ephone.features.services.lock.state.lockPage

import app.ephone.features.services.lock.state.lockPage.LockPageState.PasscodeEntry
import app.ephone.features.services.lock.state.lockPage.LockPageState.TooManyTries

class RemainingTimeLoader(
    private val state: LockPageState
) {
    /**
     * Set only inside load, from the lock store's total lock time for the account.
     */
    private var totalSeconds: Long = 0
    /**
     * A PasscodeEntry becomes TooManyTries with both times read for its account id. Any other
     * state, such as an existing TooManyTries, is returned unchanged, so a repeated
     * MaxTriesReached does nothing.
     */
    suspend fun load(): LockPageState {
        when (state) {
            is PasscodeEntry -> {
                val accountId = state.accountId
                totalSeconds = LockPageReducer.lockService.getLockTime(accountId)
                val remainingSeconds =
                    LockPageReducer.lockService.getUnlockTime(accountId)
                return TooManyTries(
                    accountId = accountId,
                    totalTime = totalSeconds,
                    remainingTime = remainingSeconds
                )
            }

            else -> {
                return state
            }
        }
    }
}
