/*
 * Emits one fixed "Opened" analytics log command for each value that OpenedEventFlow yields from
 * upstream, ignoring the value's contents.
 */
package app.wallet.analytics

import app.analytics.event.EventInfo
import analytics2.LogEventCommand
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Wallet opened: event per open.
 */
fun OpenedRecordFlow(upstream: Flow<Any>): Flow<LogEventCommand> =
    OpenedEventFlow(upstream).map {
        // With no parameters, every emitted command is identical.
        LogEventCommand(
            EventInfo(
                "Opened",
                "/WalletEvents",
                "UNKNOWN",
                1,
                listOf("wallet"),
                emptyList(),
            ),
            true,
            null,
        )
    }
