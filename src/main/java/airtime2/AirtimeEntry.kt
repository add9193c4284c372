package airtime2

/**
 * One row of the airtime history: a recharge, a balance transfer, a promo reward or a refill
 * order. Sealed, so a when over the entries lists every kind.
 */
sealed interface AirtimeEntry
