package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow

interface ModelPresenter<out UM : StateListener> {

    fun getModel() : UM

    @Composable
    fun observeState() : State<UM>

    interface ModelSource<out UM : StateListener> : ModelPresenter<UM> {
        // Sources name this flow either getModelFlow or provideViewModelFlow; each overrides one of
        // the two and the other reads it.
        fun getModelFlow() : Flow<UM> = provideViewModelFlow()

        fun provideViewModelFlow() : Flow<UM> = getModelFlow()

        // Collects the model flow, starting from the current model.
        @Composable
        override fun observeState() : State<UM> {
            // remember keeps one flow across recompositions, so collection is not restarted each
            // time.
            val flow = remember { getModelFlow() }
            // Until the flow emits, the state holds getModel(), so the first frame has a model.
            return flow.collectAsState(initial = getModel(), context = kotlinx.coroutines.Dispatchers.IO)
        }
    }
}
