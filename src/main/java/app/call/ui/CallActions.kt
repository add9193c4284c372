package app.call.ui

import app.ui.common.Controller

// ==================== Controller Interfaces ====================
interface CallActions : Controller {

    // Asks the other side to call back
    fun onSendCallMeBack()

    // Adds the number to the contacts
    fun onAddContact()

    // Blocks or unblocks the number
    fun onToggleBlock()

    // Writes an SMS to the number
    fun onSendSms()

    // Opens the saved contact
    fun onViewContact()

    // Sends a package to the number
    fun onSendPackage()

    // Calls the number again
    fun onCallAgain()

    // Shares the contact or the number
    fun onShare()

    // Transfers balance to the number
    fun onTransferBalance()
}
