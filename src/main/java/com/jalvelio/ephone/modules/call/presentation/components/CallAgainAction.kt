package com.jalvelio.ephone.modules.call.presentation.components

import app.call.start.StartCallMode
import app.call.state.Call2
import app.ephone.call.core.usecases.CallableString
import reporting.ErrorReporter
import app.ui.common.DoToastEffect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CallAgainAction(
    private val request: Call2,
    private val controller: DefaultCallViewController
) {
    suspend operator fun invoke() {
        val number = request.profile.phoneNumber
        val uri = CallableString.normalize(number)
        // A call counts as started only if the number normalizes and executeWithHistory returns
        // non-null. Otherwise it falls through to reporting.
        if (
            uri != null &&
            controller.callService.executeWithHistory(
                StartCallMode.Label,
                uri,
                request.simSubscription
            ) != null
        ) {
            return
        }
        // The number could not be normalized or the call could not be started
        ErrorReporter.instance.report(InvalidPhoneNumber(request.profile.phoneNumber))
        // The toast runs on the main dispatcher in GlobalScope, so it does not depend on the
        // caller's scope.
        GlobalScope.launch(Dispatchers.Main, block = DoToastEffect("Invalid Number", true))
    }
}
