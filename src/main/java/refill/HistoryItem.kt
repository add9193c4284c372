package refill

/**
 * One row of the airtime history list: a recharge, a balance transfer, a promo reward or a refill
 * order, each drawn by its own card.
 */
interface HistoryItem
