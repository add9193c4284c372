/*
 * Builds the analytics event stream for the recharge feature from the recharge store's eventFlow,
 * merging ten per-event flows into one. Open-requested, open-failed, opened and completed events
 * are each selected by a flow wrapper and then mapped. Closed, requested and failed events come
 * from collector extensions on the same flow. Pin, amount and secret-pin changes are debounced for
 * 1000 ms, so a burst of keystrokes emits only the value followed by a quiet second.
 */
package app.ephone.features.telecom.recharge_airtime.application.rechargeStore

import app.analytics.recharge.AmountChangedFlow
import app.analytics.recharge.CompletedFlow
import app.analytics.recharge.OpenFailedFlow
import app.analytics.recharge.OpenRequestedFlow
import app.analytics.recharge.OpenedFlow
import app.analytics.recharge.onlyPinInputChangedCollector
import app.analytics.recharge.PinInputChangedFlow
import app.analytics.recharge.RechargeClosedMapper
import app.analytics.recharge.RechargeCompletedMapper
import app.analytics.recharge.RechargeFailedFlow
import app.analytics.recharge.RechargeOpenFailedMapper
import app.analytics.recharge.RechargeOpenRequestedMapper
import app.analytics.recharge.RechargeOpenedMapper
import app.analytics.recharge.RechargeRequestedFlow
import app.analytics.recharge.RechargeStore
import app.analytics.recharge.onlyAmountChangedCollector
import app.analytics.recharge.onlyRechargeClosedCollector
import app.analytics.recharge.onlyRechargeFailedCollector
import app.analytics.recharge.onlyRechargeRequestedCollector
import app.analytics.recharge.onlySecretPinInputChangedCollector
import app.analytics.recharge.SecretPinInputChangedFlow
import analytics.EventFlowSource
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.merge
import org.koin.core.context.GlobalContext

/**
 * The store is looked up each time getEventFlow runs, which requires Koin to be started with
 * RechargeStore registered, otherwise GlobalContext.get() throws.
 */
object RechargeEffectsProvider : EventFlowSource {

    /**
     * The opt-in is needed because debounce is marked FlowPreview.
     */
    @OptIn(FlowPreview::class)
    override fun getEventFlow() =
        GlobalContext.get().get<RechargeStore>().eventFlow.run {
            // merge collects all sources concurrently, so output order follows emission time, not
            // the order listed.
            merge(
                RechargeOpenRequestedMapper(
                    OpenRequestedFlow(this)
                ),
                RechargeOpenFailedMapper(
                    OpenFailedFlow(this)
                ),
                RechargeOpenedMapper(
                    OpenedFlow(this)
                ),
                RechargeClosedMapper(
                    onlyRechargeClosedCollector()
                ),
                RechargeRequestedFlow(
                    onlyRechargeRequestedCollector()
                ),
                PinInputChangedFlow(
                    onlyPinInputChangedCollector().debounce(1000L)
                ),
                AmountChangedFlow(
                    onlyAmountChangedCollector().debounce(1000L)
                ),
                SecretPinInputChangedFlow(
                    onlySecretPinInputChangedCollector().debounce(1000L)
                ),
                RechargeFailedFlow(
                    onlyRechargeFailedCollector()
                ),
                RechargeCompletedMapper(
                    CompletedFlow(this)
                )
            )
        }
}
