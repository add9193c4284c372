/*
 * Adds submit and clear actions to the input callbacks, merged with Controller.
 */
package transfer

import app.ui.common.Controller

interface TransferInputListener : Controller, TransferInputController {
    fun onSubmit()
    fun onClear()
}
