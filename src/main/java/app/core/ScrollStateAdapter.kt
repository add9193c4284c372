/*
 * Adapts ScrollState to the b1.m0_2 interface. The adapter exposes whether scrolling is possible,
 * an index jump, animated scrolling by a distance, and a fractional position.
 */
package app.core

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.animateScrollBy

class ScrollStateAdapter(private val state: ScrollState) : b1.m0_2 {

    override fun a(): Boolean {
        return state.canScroll()
    }

    override suspend fun b(index: Int) {
        // This jumps to the index at offset 0, using Default mutation priority.
        state.scroll(MutatePriority.Default, ScrollToIndexAction(state, index, 0, null))
    }

    override fun c(): y2.b_2 {
        // Always returns the fixed pair (-1, -1), whatever the state.
        return y2.b_2(-1, -1)
    }

    override suspend fun d(value: Float) {
        state.animateScrollBy(value)
    }

    override fun e(): Float {
        // The offset is added as a fraction of 100000. For example, index 3 with offset 25000
        // gives 3.25.
        return state.firstVisibleIndex() + (state.position.offsetState.intValue / 100000.0f)
    }
}
