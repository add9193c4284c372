/*
 * Exception holding the rejected number, reported when a call-log dial fails.
 */
package com.jalvelio.ephone.modules.callLog.presentation.composables

data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)
