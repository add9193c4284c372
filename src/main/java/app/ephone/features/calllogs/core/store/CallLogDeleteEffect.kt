package app.ephone.features.calllogs.core.store

import app.ephone.libs.activity_manager.ActivityManagerStore
import app.ephone.libs.permission.state.PermissionStore
import eltador.CallLogEntityStore
import eltador.CallLogPageSelectionBlock
import eltador.CallLogPageState
import app.calllogs.CallLogRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import permission2.CallLogWrite
import redux.Middleware

class CallLogDeleteEffect(
    val callLogEntityStore: CallLogEntityStore,
    val deleteCallLogUsecase: CallLogRepository,
    private val activityManagerStore: ActivityManagerStore,
) : Middleware<CallLogPageState, CallLogPageEvents> {
    override suspend fun onEvent(
        dispatch: (CallLogPageEvents) -> Unit,
        event: CallLogPageEvents,
        prevState: CallLogPageState,
        newState: CallLogPageState
    ) {
        // Only a confirmed delete or a single call's delete does work here; every other event passes
        // through untouched.
        if (event !is CallLogPageEvents.DeleteEvents.Confirmed && event !is CallLogPageEvents.DeleteAction) {
            return
        }

        // The permission prompt needs an activity. If none is active or live, the delete runs
        // without asking.
        val firstActiveRecord = activityManagerStore.getFirstActiveRecord()
            ?: activityManagerStore.getFirstLiveActivity()
        if (firstActiveRecord != null) {
            // Ask for the call log write permission before deleting
            PermissionStore.requestOneAndGetResult(
                CallLogWrite,
                54,
                firstActiveRecord.activity::class
            )
        }

        // The repository call runs on the IO dispatcher. Its result then dispatches Succeeded or
        // Failed.
        withContext(Dispatchers.IO) {
            // Uses newState, the state after the reducer applied Confirmed, which leaves the
            // selection unchanged.
            // A single call's delete deletes that call as if it alone were selected.
            CallLogPageSelectionBlock(
                this@CallLogDeleteEffect,
                if (event is CallLogPageEvents.DeleteAction) newState.copy(selectedCallLogIds = setOf(event.id)) else newState,
            )()
        }
        .fold(
            onSuccess = {
                dispatch(CallLogPageEvents.DeleteEvents.Succeeded)
            },
            onFailure = { dispatch(CallLogPageEvents.DeleteEvents.Failed(it)) }
        )
    }
}
