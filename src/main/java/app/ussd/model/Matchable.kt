/*
 * Lets a goal expose the TextMatcher that its text is checked against.
 */
package app.ussd.model

import app.ephone.shared.core.TextMatcher

interface Matchable {
    val matcher: TextMatcher
}
