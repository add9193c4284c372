/*
 * Conversation summary with participants as a non-empty list, an optional draft, a last-message
 * preview with its time, counters, and pin, mute, archive, read, block and lock flags.
 * getProfileLabel turns the participants into one heading string.
 */
package app.message.state

import kotlinx.datetime.Instant
import arrow.core.NonEmptyList
import optional.Optional

data class SmsThread(


    val id: String,

    val profiles: NonEmptyList<SmsContact>,
    val draft: Optional<SmsDraft>,
    val lastMessageContent: MessageContent,
    val lastMessageAt: Instant,
    val unseenCount: Int,
    val totalMessageCount: Int,

    val isPinned: Boolean,
    val isMuted: Boolean,
    val isArchived: Boolean,
    val isRead: Boolean,
    val isBlocked: Boolean,
    val isLocked: Boolean,
    val composed: Boolean,
    val composedOn: Instant

) {

    /**
     * NonEmptyList guarantees at least one profile, so the else branch only ever handles four or
     * more.
     */
    fun getProfileLabel(): String {
        return when (profiles.size) {
            1 -> {
                profiles[0].displayName
            }

            2 -> {

                profiles.joinToString(" and ") { it.displayName }
            }

            3 -> {
                "${profiles[0].displayName}, ${profiles[1].displayName} and ${profiles[2].displayName}"

            }

            else -> {

                // Two names are shown and the rest are counted, so five profiles read "A, B and 3
                // more".
                val remaining = profiles.size - 2
                "${profiles[0].displayName}, ${profiles[1].displayName} and $remaining more"
            }
        }


    }


}
