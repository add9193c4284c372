/*
 * Handles a tap on annotated text in a message. It normalizes the text as a callable string. If
 * that works, it runs the GoalExecutor for the SmsInTextEntity screen item. When the text cannot
 * be normalized, or the executor returns null, it reports an InvalidPhoneNumber error and shows an
 * "Invalid Number" toast.
 */
package com.jalvelio.ephone.modules.sms.application.smsMessage

import app.ephone.call.core.usecases.CallableString
import app.ui.common.DoToastEffect
import app.ussd.runner.GoalExecutor
import telephony.CallScreenItem
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinScopeComponent
import reporting.ErrorReporter

class AnnotatedTextClickEffect(
    val store: SmsMessageEffects,
    private val event: SmsMessageEvents.AnnotatedTextClicked
) {
    @OptIn(KoinInternalApi::class)
    suspend operator fun CoroutineScope.invoke() {
        val text = event.text
        val normalized = CallableString.normalize(text)

        if (normalized != null) {

            // Resolve from the component's own scope when it has one, else from the root scope
            val component = if (store is KoinScopeComponent) {
                store.scope
            } else {
                store.getKoin().scopeRegistry.rootScope
            }
            // The executor comes from the store's own scope when it has one, so a scoped
            // definition takes priority over the root one.
            val goalExecutor = component.get<GoalExecutor>()

            // This assumes parse succeeds on any string that normalize accepted; a failed parse
            // throws a NullPointerException here.
            val result = goalExecutor.execute(CallScreenItem.SmsInTextEntity, CallableString.parse(normalized).getOrNull()!!)
            // A non-null result counts as handled. A null result falls through to the same error
            // path as text that could not be normalized.
            if (result != null) return
        }

        ErrorReporter.getInstance().report(InvalidPhoneNumber(text))
        DoToastEffect("Invalid Number", true)
    }
}
