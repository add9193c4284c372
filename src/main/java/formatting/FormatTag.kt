package formatting

import app.ussd.messages.titleCaseWords

/**
 * A USSD input's tag as its field title: "account_number" becomes "Account Number" (the same
 * words as the wallet's USSD answer lines).
 */
fun formatTag(tag: String): String = tag.titleCaseWords()
