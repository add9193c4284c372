/*
 * Drives the lock screen's view state. Construction dispatches the account id to the store as a
 * device id. getModel converts the store's current state, and provideViewModelFlow maps later
 * states the same way. The toViewState extension is the single mapping and is reused by
 * LockPageViewModelCollector.
 */
package ge

import app.ephone.features.services.lock.state.lockPage.LockPageEventsContainer
import app.ephone.features.services.lock.state.lockPage.LockPageState
import app.ephone.features.services.lock.state.lockPage.LockPageStore
import app.ui.common.ModelPresenter
import app.ui.common.StateListener
import app.lock.ui.PasscodeLockState
import kotlinx.coroutines.flow.Flow

class LockPagePresenter(
    private val lockPageStore: LockPageStore,
    accountId: String
) : ModelPresenter.ModelSource<PasscodeLockState> {

    init {
        // This dispatch always runs because accountId is non-nullable, unlike the optional
        // deviceId in the create-passcode presenter.
        lockPageStore.dispatch(
            LockPageEventsContainer.LockPageEvents.DeviceIdChanged(accountId)
        )
    }

    override fun getModel(): PasscodeLockState {
        return lockPageStore.getCurrentState().toViewState()
    }

    override fun provideViewModelFlow(): Flow<PasscodeLockState> {
        return LockPageViewModelFlow(
            flow = lockPageStore.getStateFlow()
        )
    }

    companion object {
        /**
         * PasscodeEntry becomes the entry model, and TooManyTries becomes the lockout model
         * carrying totalTime and remainingTime. The when has no else, so new states must be added
         * here.
         */
        fun LockPageState.toViewState(): PasscodeLockState {
            return when (this) {
                is LockPageState.PasscodeEntry -> {
                    PasscodeLockState.LockPageModel(
                        passcode = passcode
                    )
                }

                is LockPageState.TooManyTries -> {
                    PasscodeLockState.LockTooManyTriesModel(
                        totalTime = totalTime,
                        remainingTime = remainingTime
                    )
                }
            }
        }
    }
}
