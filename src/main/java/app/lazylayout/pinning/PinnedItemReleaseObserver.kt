package app.lazylayout.pinning

import o1.u0_2

/** Releases every pin still held by a [PinnedItemHandle] when disposed. */
class PinnedItemReleaseObserver(val handle: PinnedItemHandle) : u0_2 {
    override fun a() {
        // Count is read once, since each release lowers it; afterwards it is zero.
        val times = handle.pinCount
        repeat(times) {
            handle.release()
        }
    }
}
