package reducer

import app.ephone.action.core.state.AppActionEvent
import redux.Reducer
import u6.NoOpAppEffect

/**
 * The action store keeps no state: every event leaves it as it is, and ActionTreeRunner does the work.
 */
object ActionStoreReducer : Reducer<NoOpAppEffect, AppActionEvent> {
    override fun reduce(state: NoOpAppEffect, event: AppActionEvent): NoOpAppEffect {
        return state
    }
}
