/*
 * Lists the audio outputs that a call's sound can be routed to.
 */
package app.call.state

enum class AudioRoute {
    BLUETOOTH, EARPIECE, SPEAKER, WIRED_HEADSET, WIRED_OR_EARPIECE
}
