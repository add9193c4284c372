/*
 * Supplies passcode-creation view states to the UI. It seeds the store with the device id, offers
 * a fixed starting model, and maps the store's state flow through CreatePasscodeViewModelFlow.
 */
package ge

import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodePageEvents
import app.ephone.features.services.lock.state.createPasscodePage.CreatePasscodeStore
import app.ui.common.ModelPresenter
import app.ui.common.StateListener
import app.lock.ui.PasscodeLockState
import kotlinx.coroutines.flow.Flow

class CreatePasscodePresenter(
    private val store: CreatePasscodeStore,
    deviceId: String?
) : ModelPresenter.ModelSource<PasscodeLockState> {

    init {
        // No event is dispatched when deviceId is null.
        deviceId?.let {
            store.dispatch(
                CreatePasscodePageEvents.CreatePasscodePage.DeviceIdChanged(it)
            )
        }
    }

    override fun getModel(): PasscodeLockState {
        // Does not read the store: it always returns an empty passcode with no error.
        return PasscodeLockState.CreatePasscodeModel("", null)
    }

    override fun provideViewModelFlow(): Flow<PasscodeLockState> {
        return CreatePasscodeViewModelFlow(
            flow = store.getStateFlow()
        )
    }
}
