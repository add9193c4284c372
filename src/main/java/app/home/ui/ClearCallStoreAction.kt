/*
 * Toggles mute on the shared CallStore2 instance. The call banner's right-hand button calls this.
 */
package app.home.ui

import com.jalvelio.ephone.modules.call.application.callStore.CallStore2

object ClearCallStoreAction { operator fun invoke(): Unit = CallStore2.instance.toggleMute() }
