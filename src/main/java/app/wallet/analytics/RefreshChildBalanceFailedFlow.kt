package app.wallet.analytics

import analytics2.LogEventCommand
import androidx.fragment.app.a_2
import app.analytics.event.EventInfo
import app.analytics.event.EventParam
import app.ephone.wallet.core.state.WalletEvents
import com.google.android.gms.common.api.internal.u2_2
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.serialization.json.Json
import kotlin.reflect.typeOf

internal class RefreshChildBalanceFailedFlow(
    private val upstream: RefreshChildBalanceFailedFilter,
) : Flow<LogEventCommand> {
    override suspend fun collect(collector: FlowCollector<LogEventCommand>) {
        upstream.collect(RefreshChildBalanceFailedCollector(collector))
    }

    private class RefreshChildBalanceFailedCollector(
        private val collector: FlowCollector<LogEventCommand>,
    ) : FlowCollector<Any?> {
        override suspend fun emit(value: Any?) {
            // This relies on RefreshChildBalanceFailedFilter passing only
            // RefreshChildAccountBalanceFailed. Any other value throws ClassCastException.
            val event = value as WalletEvents.Home.RefreshChildAccountBalanceFailed
            // The failure dimension holds the text from describe() encoded as a JSON string
            // element, not the failure object itself.
            val info = EventInfo(
                eventName = "RefreshChildAccountBalanceFailed",
                eventGroup = "/WalletEvents",
                featureFlag = "UNKNOWN",
                featureFlagVersion = 1,
                tags = listOf("wallet"),
                dims = listOf(
                    EventParam("accountNumber", a_2.e(String::class.java, Json.Default.serializersModule, Json.Default, event.accountNumber)),
                    EventParam("failure", Json.Default.encodeToJsonElement(u2_2.d0(Json.Default.serializersModule, typeOf<String>()), event.failure.describe())),
                ),
            )
            // Exactly one command is emitted per failed refresh event, so repeated failures are
            // logged repeatedly.
            collector.emit(LogEventCommand(info, true, null))
        }
    }
}
