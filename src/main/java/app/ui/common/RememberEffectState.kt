package app.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import kotlinx.coroutines.flow.Flow

/**
 * The latest value of [effect], starting from [initExp]; the flow is kept across recompositions.
 */
@Composable
fun <T> rememberEffectState(effect: Flow<T>, initExp: T): State<T> {
    val flow = remember { effect }
    return flow.collectAsState(initial = initExp)
}
