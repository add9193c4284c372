/*
 * Exposes emoji2 loading as a Compose State, built at construction only when f_2.c() is true. If
 * compat.b() is 1, a fixed true state is returned. Otherwise a false mutable state is returned,
 * which EmojiInitCallback sets to true on b(). On a(), the callback replaces owner.emojiSupported
 * with AppStoreModule.fallbackState.
 */
package app.text


import androidx.compose.runtime.mutableStateOf
import cz.AppStoreModule

import androidx.compose.runtime.State
import androidx.compose.runtime.MutableState
import o1.z1_2

class EmojiSupportState {

    // Stays null unless emoji support is already configured
    @JvmField
    var emojiSupported: State<Boolean>? =
        if (androidx.emoji2.text.f_2.c()) initEmojiSupport() else null

    fun initEmojiSupport(): State<Boolean> {
        val compat = androidx.emoji2.text.f_2.a()
        // already loaded
        if (compat.b() == 1) {
            return BooleanState(true)
        }

        val emojiSupported = mutableStateOf(false)

        // The callback gets both the returned state and this owner, so it can update each.
        compat.i(EmojiInitCallback(emojiSupported, this))

        return emojiSupported
    }

    class EmojiInitCallback(
        loadedState: z1_2<Boolean>,
        owner: EmojiSupportState
    ) : androidx.emoji2.text.f_2.f_3() {
        @JvmField
        val loadedState: MutableState<Boolean> = loadedState

        @JvmField
        val owner: EmojiSupportState = owner

        // Initialization failed
        override fun a() {
            owner.emojiSupported = AppStoreModule.fallbackState
        }

        // Initialization finished
        override fun b() {
            // The returned state flips first, so anyone already reading it sees true before the
            // owner's field is swapped for a fixed state.
            loadedState.value = true
            owner.emojiSupported = BooleanState(true)
        }
    }
}
