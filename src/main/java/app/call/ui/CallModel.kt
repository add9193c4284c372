/*
 * Sealed root of call screen states; NoneState means nothing to show.
 */
package app.call.ui

import app.ui.common.StateListener

sealed interface CallModel : StateListener {
    object NoneState : CallModel
}
