package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

/**
 * An exception indicating that the phone number could not be parsed or is invalid.
 *
 * @param phoneNumber The raw phone number that caused the failure.
 */
data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)
