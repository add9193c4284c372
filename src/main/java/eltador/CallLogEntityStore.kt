/*
 * Feeds a list store from the call log repository, merging the one-shot load and each flow
 * emission the same way.
 */
package eltador

import app.ephone.redux_extension.EntityListStore
import app.calllog.model.CallLogEntry
import calllogrepository.CallLogsRepository
import kotlinx.coroutines.flow.map

class CallLogEntityStore(
    private val callLogsRepository: CallLogsRepository
) :
    EntityListStore<Unit, CallLogEntry>(
        loadFunction = {
            with(CallLogEntry) {
                // merge resolves only inside with(CallLogEntry), so the flow mapping below needs
                // the same scope.
                callLogsRepository.load().merge()
            }
        },
        subscribeFunction = {
            callLogsRepository
                .getFlow()
                .map { with(CallLogEntry) { it.merge() } }
        }
    )
