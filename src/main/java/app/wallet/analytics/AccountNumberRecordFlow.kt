/*
 * Maps each value from AccountNumberChangedFlow(upstream) into an analytics log command whose
 * single parameter holds the account number as JSON. The cast requires every value to be a
 * WalletEvents.LinkWallet.AccountNumberChanged, and it throws ClassCastException otherwise.
 */
package app.wallet.analytics

import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import analytics2.LogEventCommand
import app.ephone.wallet.core.state.WalletEvents
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.Json

/**
 * Record account number changed with analytics.
 */
fun AccountNumberRecordFlow(
    upstream: Flow<Any>,
    ): Flow<LogEventCommand> =
    AccountNumberChangedFlow(upstream).map { value ->
        val changed = value as WalletEvents.LinkWallet.AccountNumberChanged
        // The name, the "/WalletEvents" path, "UNKNOWN", 1 and the "wallet" tag are fixed, so
        // commands differ only in the account-number parameter.
        LogEventCommand(
            EventInfo(
                "AccountNumberChanged",
                "/WalletEvents",
                "UNKNOWN",
                1,
                listOf("wallet"),
                listOf(EventParam("accountNumber", Json.encodeToJsonElement(changed.accountNumber))),
            ),
            true,
            null,
        )
    }
