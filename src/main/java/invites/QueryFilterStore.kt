package invites

/**
 * The invites store, as MainActivity fetches it from Koin to check for a referral code.
 */
typealias QueryFilterStore = app.invites.filter.InvitesStoreEventProcessor
