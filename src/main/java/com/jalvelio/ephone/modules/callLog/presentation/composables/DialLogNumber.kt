/*
 * Places a call from a call-log entry: the number is normalized, parsed and passed to the
 * make-call store, and a failure is reported and shown as a toast.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

import app.ephone.call.core.state.makeCallStore.MakeCallStore
import app.ephone.call.core.usecases.CallableString
import app.ui.common.toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import reporting.ErrorReporter
import telephony.CallScreenItem

suspend fun dialLogNumber(phoneNumber: String, makeCallStore: MakeCallStore) {
    val number = CallableString.normalize(phoneNumber)
    number?.let {


        // Use MakeCallStore to perform the call task

        val result = makeCallStore.execute(CallScreenItem.CallLogListItem, CallableString.parse(number).getOrNull()!!)

        // A non-null result returns at once; a null result, or a null normalized number, goes on
        // to the report below.
        if (result != null) return
    }

    ErrorReporter.getInstance()
        .report(InvalidPhoneNumber(phoneNumber))
    GlobalScope.launch(Dispatchers.Main) {
        "Invalid Number".toast(long = true)
    }

}
