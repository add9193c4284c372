/*
 * Exception whose message is the phone number that could not be dialed.
 */
package com.jalvelio.ephone.modules.globalSearch.presentation.composables

internal data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)
