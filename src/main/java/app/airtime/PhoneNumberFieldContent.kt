package app.airtime

import androidx.compose.ui.Modifier

import f1.u0_2
import f1.v0_2

import app.ui.compose.a9_2
import app.ui.compose.i5_2
import app.ui.compose.k0_2
import app.ui.compose.l0_2

import o1.Composer

/**
 * Phone number field for OTHER recipients. Its keyboard action moves focus to the amount field
 * through amountFocusRequester.
 */
class PhoneNumberFieldContent(
        val model: AirtimeRechargeViewModel,
        val controller: AirtimeHomeCallbacks,
        val phoneFocusRequester: d2.q_2,
        val amountFocusRequester: d2.q_2
) : (Boolean, Composer, Int) -> Unit {
    override fun invoke(isError: Boolean, composer: Composer, changed: Int) {
        // The isError bits sit in 0xe and are filled in only when the caller left them zero.
        val dirty = if ((changed and 0xe) == 0) changed or (if (composer.c(isError)) 4 else 2) else changed
        if ((dirty and 0x5b) == 18 && composer.s()) {
            composer.v()
        } else {
            val currentModel = model
            val phoneNumber = currentModel.phoneNumber
            val controller = this.controller
            val onPhoneNumberChanged = PhoneNumberChangedFunction(controller)
            val colors = a9_2.d((composer.J(l0_2.a_5) as k0_2).b(), 0L, 0L, 0L, composer, 2097147)
            val isRecharging = currentModel.isRecharging
            val modifier = androidx.compose.ui.focus.b_2.a(androidx.compose.foundation.layout.f_2.f(Modifier.a_2.c,
                    1.0f), phoneFocusRequester)
            val keyboardOptions = v0_2(4, 6, 3)
            composer.e(1157296644)
            val amountFocus = amountFocusRequester
            val amountFocusChanged = composer.G(amountFocus)
            var nextAction = composer.f()
            // ClearFocusAction is recreated only when amountFocusRequester changed or the slot is
            // empty. Otherwise the stored action is reused across recompositions.
            if (amountFocusChanged || nextAction == Composer.a_2.a) {
                nextAction = ClearFocusAction(amountFocus)
                composer.z(nextAction)
            }
            composer.D()
            @Suppress("UNCHECKED_CAST")
            val onNext = nextAction as (f1.t0_2) -> Unit
            // The action goes in the third slot here, while the amount field puts its action in
            // the first.
            val keyboardActions = u0_2(null, null, onNext, null, null, 59)
            i5_2.a(phoneNumber, onPhoneNumberChanged, modifier, false, isRecharging, null, null, AirtimeRechargeComposables.phoneNumberPlaceholder, null,
                    v1.b_2.b(composer, -426814501, ChoosePhoneNumberContent(controller)),
                    isError, null, keyboardOptions, keyboardActions, false, 0, 0, null, null, colors, composer, 817889280, dirty and 0xe or 0x180,
                    510312)
        }
    }
}
