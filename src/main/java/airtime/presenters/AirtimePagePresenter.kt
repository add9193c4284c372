/*
 * Maps the airtime page store's state to a PromoState, both as a snapshot through getModel and as
 * a flow that maps each emitted page state. A closed page becomes PromoState.Closed. An opened
 * page keeps its inner view state and adds whether the promo reward is showing.
 */
package airtime.presenters

import airtime.home.PromoState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageState
import app.ephone.features.services.airtime.presentation.state.airtimeStore.AirtimePageStore
import app.ui.common.ModelPresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class AirtimePagePresenter(
    private val airtimePageStore: AirtimePageStore,
) : ModelPresenter.ModelSource<PromoState> {

    override fun getModel(): PromoState = airtimePageStore.currentState.toViewState()

    override fun getModelFlow(): Flow<PromoState> = PageViewStateFlow(airtimePageStore.getStateFlow())

    private fun AirtimePageState.toViewState(): PromoState = when (this) {
        AirtimePageState.Closed -> PromoState.Closed
        is AirtimePageState.Opened -> PromoState.Opened(
            state,
            promoRewardShowingState.isShowing()
        )
    }

    /**
     * Collecting this flow collects the page store's flow and maps each state with toViewState
     * before passing it on. The mapping runs in the collector's coroutine, with no buffering or
     * deduplication added.
     */
    inner class PageViewStateFlow(private val upstream: Flow<AirtimePageState>) :
        Flow<PromoState> {

        override suspend fun collect(collector: FlowCollector<PromoState>) {
            upstream.collect(PageViewStateCollector(collector))
        }

        inner class PageViewStateCollector(private val downstream: FlowCollector<PromoState>) :
            FlowCollector<AirtimePageState> {

            override suspend fun emit(value: AirtimePageState) {
                downstream.emit(value.toViewState())
            }
        }
    }
}
