package app.airtime.flow

/**
 * Whose number the bank airtime page buys for; the page index is the ordinal, FOR_SELF first.
 */
enum class BuyAirtimeRecipient {
    FOR_SELF,
    FOR_OTHERS
}
