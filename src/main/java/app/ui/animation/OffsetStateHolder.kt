package app.ui.animation

import androidx.datastore.preferences.protobuf.h1_2
import geometry.OffsetValue
import transition.Transition

class OffsetStateHolder(transition: Transition<TransitionState>) : OffsetStateProvider {
    /**
     * The offset state starts at OffsetValue(0L).
     */
    val offsetState = h1_2.e0(OffsetValue(0L))
}
