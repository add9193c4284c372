package app.lazylayout.pinning

import androidx.compose.runtime.mutableStateOf
import o1.x1_2
import o1.z1_2

// Pinnable item whose pins are tracked in a PinnedItemList
class PinnedItemHandle(
    override val key: Any?,
    val pinnedItemList: PinnedItemList
) : s2.q0_2, s2.q0_2.a_2, PinnedItemList.Item {
    val indexState: x1_2 = kotlinx.coroutines.i0_2.e0(-1) // Current index of the item
    val pinCountState: x1_2 = kotlinx.coroutines.i0_2.e0(0) // # times the item is pinned
    val parentPin: z1_2<s2.q0_2.a_2?> = mutableStateOf(null) // Handle pinned in the parent container
    val pendingPin: z1_2<s2.q0_2?> = mutableStateOf(null) // Parent pinnable container

    override fun a(): PinnedItemHandle {
        // Only the first pin adds the item to the list and pins the parent; later pins just raise
        // the count.
        if (pinCount == 0) {
            pinnedItemList.items.add(this)
            parentPin.value = pendingPin.value?.a()
        }
        pinCountState.k(pinCount + 1)
        return this
    }

    val pinCount: Int
        get() = pinCountState.d()

    override val index: Int
        get() = indexState.d()

    override fun release() {
        // Releasing with no pin held fails here.
        check(pinCount > 0) { "Release should only be called once" }
        pinCountState.k(pinCount - 1)
        // The parent pin is released only when the count returns to zero.
        if (pinCount == 0) {
            pinnedItemList.items.remove(this)
            parentPin.value?.release()
            parentPin.value = null
        }
    }
}
