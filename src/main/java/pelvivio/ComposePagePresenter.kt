package pelvivio

import drataVik.ComposeState
import drataVik.ComposeStoreEventProcessor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import optional.Empty
import app.home2.ComposePageModel
import app.ui.common.ModelPresenter

class ComposePagePresenter(private val composeStore: ComposeStoreEventProcessor) : ModelPresenter.ModelSource<ComposePageModel> {
    override fun provideViewModelFlow(): Flow<ComposePageModel> {
        return ViewModelFlow(composeStore.getStateFlow())
    }

    override fun getModel(): ComposePageModel {
        // Built without reading the store, so it never reflects current state: empty fields and a
        // false flag.
        return ComposePageModel(Empty, "", emptySet(), false)
    }

    /**
     * Maps each store state to one page model inside the caller's collect, with no buffering or
     * deduplication; an absent current destination becomes "".
     */
    private class ViewModelFlow(private val upstream: Flow<ComposeState>) : Flow<ComposePageModel> {
        override suspend fun collect(collector: FlowCollector<ComposePageModel>) {
            upstream.collect(ViewModelFlowCollector(collector))
        }

        private class ViewModelFlowCollector(private val downstream: FlowCollector<ComposePageModel>) :
            FlowCollector<ComposeState> {
            override suspend fun emit(value: ComposeState) {
                downstream.emit(
                    ComposePageModel(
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
