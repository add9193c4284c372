package app.call.state

/**
 * The call store's name for the app's own audio state, kept apart from android.telecom.CallAudioState,
 * which the same files import.
 */
typealias CallStoreAudioState = CallAudioState
