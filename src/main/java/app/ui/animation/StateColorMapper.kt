/*
 * Picks an offset for each transition state, taking the enter or exit offset from the holder's
 * specs for a fixed key.
 */
package app.ui.animation

import geometry.OffsetResult
import geometry.OffsetValue

class StateColorMapper(
    private val holder: TransitionHolder,
    private val key: Long
) : (TransitionState) -> OffsetResult {
    override operator fun invoke(it: TransitionState): OffsetResult {
        // Falls back to OffsetResult.b if the spec, its provider or the a component is null, and
        // both results are computed on every call whatever the state.
        val enterResult =
            holder.enterSpec.value?.offsetProvider?.invoke(OffsetValue(key))?.a
                ?: OffsetResult.b
        val exitResult =
            holder.exitSpec.value?.offsetProvider?.invoke(OffsetValue(key))?.a
                ?: OffsetResult.b

        // Only the enter and exit states are shifted; the other state keeps the default offset.
        val result = when (it) {
            TransitionState.ONSCREEN -> enterResult
            TransitionState.EXIT -> exitResult
            TransitionState.OFFSCREEN -> OffsetResult.b
        }

        return OffsetResult(result)
    }

}
