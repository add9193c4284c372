package eltador

import app.ephone.features.calllogs.core.store.CallLogPageEffects

class CallLogPageSelectionBlock(
    private val store: CallLogPageEffects,
    private val state: CallLogPageState
) {
    // Deletes the currently loaded call logs whose ids are selected, skipping unknown ids
    suspend operator fun invoke() =
        run {
            // Entities are keyed by id, so each selected id is one lookup. With duplicate ids, the
            // last entity wins.
            val callLogs =
                store
                    .callLogEntityStore
                    .currentState
                    .entities
                    .associateBy { it.id }
            val selectedCallLogs = state.selectedCallLogIds.mapNotNull { callLogs[it] }
            // An empty selection still reaches deleteCallLogs, with an empty list.
            store.deleteCallLogUsecase.deleteCallLogs(selectedCallLogs)
        }
}
