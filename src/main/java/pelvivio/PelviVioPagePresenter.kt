package pelvivio

import drataVik.PelviVioState
import drataVik.PelviVioStoreEventProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import optional.Empty
import app.home2.PelviVioPageModel
import app.ui.common.ModelPresenter

class PelviVioPagePresenter(private val pelviVioStore: PelviVioStoreEventProcessor) : ModelPresenter.ModelSource<PelviVioPageModel> {
    override fun provideViewModelFlow(): Flow<PelviVioPageModel> {
        return ViewModelFlow(pelviVioStore.getStateFlow())
    }

    override fun getModel(): PelviVioPageModel {
        // Built without reading the store, so it never reflects current state: empty fields and a
        // false flag.
        return PelviVioPageModel(Empty, "", emptySet(), false)
    }

    /**
     * Maps each store state to one page model inside the caller's collect, with no buffering or
     * deduplication; an absent current destination becomes "".
     */
    private class ViewModelFlow(private val upstream: Flow<PelviVioState>) : Flow<PelviVioPageModel> {
        override suspend fun collect(collector: FlowCollector<PelviVioPageModel>) {
            upstream.collect(ViewModelFlowCollector(collector))
        }

        private class ViewModelFlowCollector(private val downstream: FlowCollector<PelviVioPageModel>) :
            FlowCollector<PelviVioState> {
            override suspend fun emit(value: PelviVioState) {
                downstream.emit(
                    PelviVioPageModel(
                        Empty,
                        value.currentDestination.orNull() ?: "",
                        value.destination,
                        value.usingPhoneInputType,
                    ),
                )
            }
        }
    }
}
