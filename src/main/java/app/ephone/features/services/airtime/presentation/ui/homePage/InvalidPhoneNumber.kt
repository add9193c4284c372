/*
 * An exception that holds the rejected phone number as both its field and its message, so the
 * reported error shows the number.
 */
package app.ephone.features.services.airtime.presentation.ui.homePage

data class InvalidPhoneNumber(val phoneNumber: String) : Exception(phoneNumber)
