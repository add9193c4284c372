/*
 * Models chat entries that each carry an id and a kind; the kind is never stored but worked out on
 * every read by handing the item to KindResolver. Several services share one kind, so Telegram,
 * Signal and IMO messages all resolve to the message kind, while calls split into voice and video
 * kinds. KindResolver matches on the sealed type with no else branch, so a new variant will not
 * compile until it gets a branch there.
 */
package app.contacts

import icons.MessageKind
import icons.NoneKind
import icons.VideoCallKind
import icons.VoiceCallKind
import kinds.ItemKind

sealed interface ChatItem {
    val id: String
    val kind: ItemKind

    /**
     * The only variant that can be built without passing an id; it resolves to the none kind.
     */
    data class None(override val id: String = "") : ChatItem {
        /**
         * A getter, so it is recomputed on each access and, not being a constructor property,
         * takes no part in equals, hashCode or copy.
         */
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class TelegramMessage(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class TelegramVoiceCall(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class TelegramVideoCall(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class MeetVoiceCall(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class MeetVideoCall(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    /**
     * Signal calls have no video variant here, and they resolve to the voice-call kind.
     */
    data class SignalCall(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class SignalMessage(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class IMOMessage(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class IMOVoiceCall(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    data class IMOVideoCall(override val id: String) : ChatItem {
        override val kind: ItemKind get() = KindResolver.kindOf(this)
    }

    object KindResolver {
        /**
         * Each variant maps to exactly one kind, for example MeetVideoCall gives the video-call
         * kind and SignalCall gives the voice-call kind.
         */
        fun kindOf(item: ChatItem): ItemKind =
            when (item) {
                is TelegramMessage -> MessageKind.get()
                is TelegramVoiceCall -> VoiceCallKind.get()
                is TelegramVideoCall -> VideoCallKind.get()
                is MeetVoiceCall -> VoiceCallKind.get()
                is MeetVideoCall -> VideoCallKind.get()
                is SignalCall -> VoiceCallKind.get()
                is SignalMessage -> MessageKind.get()
                is IMOMessage -> MessageKind.get()
                is IMOVoiceCall -> VoiceCallKind.get()
                is IMOVideoCall -> VideoCallKind.get()
                is None -> NoneKind.get()
            }
    }

    /**
     * Empty, but it gives ChatItem.Companion as a receiver for extension members.
     */
    companion object
}
