/*
 * Callbacks for the decline sheet: send a preset text or start writing one.
 */
package app.call.ui

interface DeclineSmsController {
    fun sendMessage(message: String)
    fun onWriteMessage()
}
