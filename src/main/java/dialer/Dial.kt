package dialer

/**
 * The contact page's message button (DialContactAction): opens the SMS conversation with the picked number
 * (Dialer.open), as the page's other message buttons do.
 */
suspend fun dial(phoneNumber: String, iccId: String?) = Dialer.open(phoneNumber, iccId)
