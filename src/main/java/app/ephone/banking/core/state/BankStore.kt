package app.ephone.banking.core.state

/**
 * The store of the banks (configs) and linked bank accounts, as the app's start reads it.
 */
typealias BankStore = BankEntityStore
