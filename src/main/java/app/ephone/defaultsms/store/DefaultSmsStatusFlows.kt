/*
 * Exposes the default-SMS store's events as one Flow for the analytics EventFlowSource. Each of
 * eight branches passes the store's eventFlow through an inner wrapper and then an outer one from
 * the filters package. The branches are merged so their outputs arrive interleaved in emission
 * order. The file reads events only and never dispatches.
 */
package app.ephone.defaultsms.store

import analytics.EventFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import filters.DefaultSmsChangedFlow
import filters.DefaultSmsChangedLogFlow
import filters.DefaultSmsStatusState
import filters.HideDefaultSmsRationaleFlow
import filters.HideRationaleEventFlow
import filters.SetAsDefaultDismissedFlow
import filters.SetAsDefaultFailedFlow
import filters.SetAsDefaultRequestedFlow
import filters.SetAsDefaultSmsDismissedFlow
import filters.SetAsDefaultSmsFailedFlow
import filters.SetAsDefaultSmsRequestedFlow
import filters.SetAsDefaultSmsSucceededFlow
import filters.SetAsDefaultSucceededFlow
import filters.ShowDefaultSmsRationaleFlow
import filters.ShowRationaleEventFlow
import filters.UnsupportedDeviceEventFlow
import filters.UnsupportedDeviceFlow

// flows
object DefaultSmsStatusFlows :
    EventFlowSource {
    /**
     * `run` makes `this` the store's eventFlow, so all branches share one source. Merge collects
     * every branch concurrently, and each collection of the result subscribes every branch
     * separately.
     */
    override fun getEventFlow(): Flow<*> =
            DefaultSmsStatusStore.eventFlow.run {
                merge(
                    SetAsDefaultSmsDismissedFlow(
                        SetAsDefaultDismissedFlow(this)
                    ),
                    SetAsDefaultSmsRequestedFlow(
                        SetAsDefaultRequestedFlow(this)
                    ),
                    SetAsDefaultSmsSucceededFlow(
                        SetAsDefaultSucceededFlow(this)
                    ),
                    SetAsDefaultSmsFailedFlow(
                        SetAsDefaultFailedFlow(this)
                    ),
                    DefaultSmsChangedLogFlow(
                        DefaultSmsChangedFlow(this)
                    ),
                    ShowRationaleEventFlow(
                        ShowDefaultSmsRationaleFlow(this)
                    ),
                    HideRationaleEventFlow(
                        HideDefaultSmsRationaleFlow(this)
                    ),
                    UnsupportedDeviceEventFlow(
                        UnsupportedDeviceFlow(this)
                    )
                )
            }

}
