/*
 * Contract for the airtime purchase flow: amount and recipient entry, choosing the recharge
 * config, switching between the self and others pages, the phone selector, and buying or
 * resetting.
 */
package lanmetec

import app.airtime.flow.BuyAirtimeRecipient
import app.ephone.banking.core.domain.models.BankAirtimeRecharge
import app.ui.common.Controller

interface BuyAirtimeHandler : Controller {
    fun onAmountChanged(amount: String)
    fun buyForSelf()
    fun buyForOthers()
    fun onConfigChanged(config: BankAirtimeRecharge)
    /**
     * recipient may be null; a null recipient changes no page.
     */
    fun changePage(recipient: BuyAirtimeRecipient?)
    fun reset()
    fun onOthersPhoneNumberChanged(phoneNumber: String)
    fun openPhoneSelector()
    fun closePhoneSelector()
 }
