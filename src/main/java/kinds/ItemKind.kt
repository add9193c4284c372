package kinds

/** What a messenger item of a contact does when tapped: open a chat, start a voice or a video call, or nothing. */
enum class ItemKind { MESSAGE, VOICE_CALL, VIDEO_CALL, NONE }
