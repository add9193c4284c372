package com.jalvelio.ephone.modules.call.presentation.components

import app.call.state.PhoneCall
import app.ephone.call.core.usecases.CallableString
import reporting.ErrorReporter
import result.Result
import telephony.CallScreenItem
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CallAgainAction(
    private val request: PhoneCall,
    private val controller: DefaultCallViewControllerImpl
) {
    suspend operator fun invoke() {
        val number = request.profile.phoneNumber
        val uri = CallableString.parse(number).getOrNull()
        // A call counts as started only if the number normalizes and executeWithHistory returns
        // non-null. Otherwise it falls through to reporting.
        if (
            uri != null &&
            controller.callService.executeWithHistory(
                CallScreenItem.EndedCall,
                uri,
                request.getSimSubscription()
            ) is Result.Success<*>
        ) {
            return
        }
        // The number could not be normalized or the call could not be started
        ErrorReporter.instance.report(InvalidPhoneNumber(request.profile.phoneNumber))
        // The toast runs on the main dispatcher in GlobalScope, so it does not depend on the
        // caller's scope.
        GlobalScope.launch(Dispatchers.Main) { DoToastEffect("Invalid Number", true) }
    }
}

/**
 * Places this ended call's number again, on its SIM (the ended-call screen's call-again button).
 */
suspend fun PhoneCall.callAgain(controller: DefaultCallViewControllerImpl) = CallAgainAction(this, controller)()
