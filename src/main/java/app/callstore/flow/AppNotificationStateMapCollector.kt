/*
 * Turns each incoming item into one fixed analytics log command and forwards it downstream, so
 * exactly one command goes out for every item collected.
 */
package app.callstore.flow

import analytics2.LogEventCommand
import app.analytics.event.EventInfo
import com.jalvelio.ephone.modules.call.application.callStore.CallStoreEvents
import kotlinx.coroutines.flow.FlowCollector

// Maps every app notification state change to an analytics log command.
class AppNotificationStateMapCollector(
    private val downstream: FlowCollector<LogEventCommand>
) : FlowCollector<Any> {

    /**
     * The value of storeEvent is never read, so any item, whatever its type, yields an EventInfo
     * with the same name, path, tags and other fields.
     */
    override suspend fun emit(
        storeEvent: Any
    ) {

        val command =
            LogEventCommand(

                EventInfo(

                        "AppNotificationStateChanged",

                        "/CallStoreEvents",

                        "UNKNOWN",

                        1,

                        listOf(
                                "call",
                                "default-dialer"
                            ),

                        emptyList()
                    ),

                true,

                null
            )

        // This call suspends until the downstream collector returns, and any exception it throws
        // propagates back to the source's emit.
        downstream.emit(
            command
        )
    }

}
