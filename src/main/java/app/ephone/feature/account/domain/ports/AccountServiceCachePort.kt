package app.ephone.feature.account.domain.ports

/**
 * The local side of the account services; AccountLocalPortImpl implements it.
 */
interface AccountServiceCachePort
