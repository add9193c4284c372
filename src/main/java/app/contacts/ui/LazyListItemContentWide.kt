/*
 * Works the same as LazyListItemContent, except that it reads its field from higher bits of
 * changedFlags.
 */
package app.contacts.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer

class LazyListItemContentWide(private val changedFlags: Int, private val content: Function2<Composer, Int, Unit>) :
    Function3<LazyItemScope, Composer, Int, Unit> {

    override fun invoke(item: LazyItemScope, composer: Composer, intValue: Int) {
        // Skips when the flags masked with 0x51 equal 16 and the composer allows skipping. Any
        // other value runs the content.
        if ((intValue and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // This takes bits 12 to 15 of changedFlags and clears the lowest of them. For example,
            // 0xB000 shr 12 = 11, and 11 and 14 = 10.
            val changed = changedFlags shr 12 and 14
            content.invoke(composer, changed)
        }
    }
}
