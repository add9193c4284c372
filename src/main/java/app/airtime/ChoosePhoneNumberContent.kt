package app.airtime

import app.ui.compose.i3_2

import o1.Composer

/**
 * Trailing content for the phone field: an i3_2.a element with choosePhoneNumberIcon that calls
 * onChoosePhoneNumber.
 */
class ChoosePhoneNumberContent(val controller: AirtimeHomeCallbacks) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The element is left out only when the masked bits equal 2 and s() returns true.
        if ((changed and 0xb) == 2 && composer.s()) {
            composer.v()
        } else {
            i3_2.a(ChoosePhoneNumberFunction(controller), null, false, null, AirtimeRechargeComposables.choosePhoneNumberIcon, composer, 24576, 14)
        }
    }
}
