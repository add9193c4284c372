/*
 * Provides composables that emit a LayoutNode whose children are composed during measurement. Both
 * SubcomposeLayout overloads lead into SubcomposeLayoutImpl. The first overload remembers a new
 * SubcomposeLayoutState, and the second fixes the intermediate step to SubcomposeMeasureLambda.
 * The impl pushes its inputs into the node, forces slot recomposition when it is not skipping, and
 * disposes the state's nodes when it leaves composition.
 */
package app.ui.subcompose

import androidx.compose.runtime.Applier
import androidx.compose.runtime.ComposeNode
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import app.sorting.ComposeUiNode
import node.LayoutNode
import unit.ConstraintUtils

@Composable
fun SubcomposeLayout(
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposeMeasureScope.(ConstraintUtils) -> MeasureResult,
) {
    // Remembered so that the same state and its subcompositions survive recomposition of this call
    // site.
    val state = remember {
        SubcomposeLayoutState()
    }
    SubcomposeLayout(
        state = state,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

@Composable
fun SubcomposeLayout(
    state: SubcomposeLayoutState,
    modifier: Modifier = Modifier,
    measurePolicy: SubcomposeMeasureScope.(ConstraintUtils) -> MeasureResult,
) {
    // Passes SubcomposeMeasureLambda instead of the default DefaultSubcomposeMeasureLambda,
    // although both delegate to the receiver's measurePolicy.
    SubcomposeLayoutImpl(
        state = state,
        modifier = modifier,
        measureLambda = SubcomposeMeasureLambda,
        measurePolicy = measurePolicy
    )
}

@Composable
fun SubcomposeLayoutImpl(
    state: SubcomposeLayoutState,
    modifier: Modifier = Modifier,
    measureLambda: LinkBankFailureSource.(ConstraintUtils) -> MeasureResult = DefaultSubcomposeMeasureLambda,
    measurePolicy: SubcomposeMeasureScope.(ConstraintUtils) -> MeasureResult,
) {
    // Gives the slot compositions a parent context tied to this composition.
    val compositionContext = rememberCompositionContext()
    val materialized = currentComposer.materialize(modifier)
    val localMap = currentComposer.currentCompositionLocalMap

    // Push the state, context, policies, locals and modifier into the layout node.
    ComposeNode<LayoutNode, Applier<Any>>(
        factory = LayoutNode.Constructor,
        update = {
            set(state, state.setRoot)
            set(compositionContext, state.setCompositionContext)
            set(measurePolicy, state.setMeasurePolicy)
            set(measureLambda, state.setIntermediateMeasurePolicy)
            set(localMap, ComposeUiNode.SetCompositionLocalMap)
            set(materialized, ComposeUiNode.SetModifier)
        }
    )

    // SideEffect runs after the composition is applied, and only when this call really recomposed.
    if (!currentComposer.skipping) {
        // Force every slot to recompose and request a new measure pass if none is pending.
        SideEffect {
            state.subcompositions.nodeStates.values.forEach {
                it.forceRecompose = true
            }
            // This guard avoids requesting a remeasure when one is already pending.
            if (!state.subcompositions.root.layoutDelegate.measurePending) {
                state.subcompositions.root.requestRemeasure()
            }
        }
    }
    // Reading through the holder at dispose time means the latest state passed in is the one whose
    // nodes are disposed.
    val stateHolder = rememberUpdatedState(state)
    DisposableEffect(Unit) {
        onDispose {
            stateHolder.value.disposeCurrentNodes()
        }
    }
}
