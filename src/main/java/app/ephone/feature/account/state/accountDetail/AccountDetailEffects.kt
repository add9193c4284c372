package app.ephone.feature.account.state.accountDetail

/**
 * The account detail store runs its effects in AccountDetailEffectHandler.
 */
typealias AccountDetailEffects = AccountDetailEffectHandler
