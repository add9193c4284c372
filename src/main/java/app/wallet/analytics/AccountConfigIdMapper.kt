/*
 * Maps a wallet account to its configId, as one shared instance usable wherever a one-argument
 * function is expected.
 */
package app.wallet.analytics

import app.ephone.wallet.core.domain.models.WalletAccount

object AccountConfigIdMapper :
    Function1<WalletAccount, CharSequence> { // kotlin.jvm.functions.Function1
    override fun invoke(account: WalletAccount): CharSequence {
        return account.configId
    }
}
