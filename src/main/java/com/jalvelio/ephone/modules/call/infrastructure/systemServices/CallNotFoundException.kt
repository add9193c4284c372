package com.jalvelio.ephone.modules.call.infrastructure.systemServices

import android.telecom.Call
import app.call.helpers.extractNumber
import app.call.state.PhoneCall

/**
 * An end request named a call that the system doesn't have. The message lists the numbers of the
 * system's calls and the ids of the store's calls, to show how the two lists differ.
 */
class CallNotFoundException(
    val callId: String,
    platformCalls: List<Call>,
    storeCalls: List<PhoneCall>,
) : Exception(
    "Call $callId not found; platform calls: ${platformCalls.map { it.extractNumber() }}, " +
        "store calls: ${storeCalls.map { it.id }}"
)
