package app.telsario

/**
 * Click callbacks for a dialer-pad contact match row.
 */
interface ContactMatchListener {
  fun onContactClick2(contactId: String)
  /**
   * Receives an empty string when the contact has no phone numbers.
   */
  fun onPhoneNumberClick2(phoneNumber: String)
}
