/*
 * Chooses which buy-airtime page is shown: buying for oneself or for others.
 */
package viewmodel

enum class AirtimeRecipient {
    FOR_SELF, FOR_OTHERS
}
