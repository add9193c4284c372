/*
 * Exception that call-again reports when it fails; the number is also its message.
 */
package com.jalvelio.ephone.modules.call.presentation.components

data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)
