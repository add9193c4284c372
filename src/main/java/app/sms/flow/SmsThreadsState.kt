/*
 * Immutable state of an SMS thread list, whose defaults describe an empty, idle list with no
 * pending delete.
 */
package app.sms.flow

import app.message.state.SmsThread
import eltador.DeleteSelectedState
import optional.Empty
import optional.Optional

data class SmsThreadsState(
    val threads: List<SmsThread> = emptyList(),
    val selectedThreadIds: Set<String> = emptySet(),
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val deleteSelectedState:
    Optional<DeleteSelectedState> = Empty,
) {

    /**
     * Recomputed on every read. Selected ids with no matching thread are skipped, and the result
     * follows the order of selectedThreadIds rather than threads.
     */
    val selectedThreads:
            List<SmsThread> get() = threads.associateBy { it.id }.let { dataMap ->
                selectedThreadIds.mapNotNull { dataMap[it] }
            }
}
