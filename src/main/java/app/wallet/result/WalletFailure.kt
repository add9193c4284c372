/*
 * Sealed failure type returned by WalletConfigRepository.fetchConfigs; declares UnknownFailure.
 */
package app.wallet.result

sealed interface WalletFailure {
    object UnknownFailure : WalletFailure
}
