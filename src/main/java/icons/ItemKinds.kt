package icons

import kinds.ItemKind

object MessageKind {
    fun get(): ItemKind = ItemKind.MESSAGE
}

object VoiceCallKind {
    fun get(): ItemKind = ItemKind.VOICE_CALL
}

object VideoCallKind {
    fun get(): ItemKind = ItemKind.VIDEO_CALL
}

object NoneKind {
    fun get(): ItemKind = ItemKind.NONE
}
