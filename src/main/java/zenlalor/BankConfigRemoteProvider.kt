/*
 * Builds the remote bank-config source: the shared Retrofit instance is taken from the scope and
 * generates an implementation of the BankConfigRemote interface.
 */
package zenlalor

import app.bankconfig.BankConfigSource
import app.ephone.banking.infrastructure.datasources.BankConfigRemote
import retrofit2.Retrofit
import scope.KoinScope
import scopeevent.KoinParameters

object BankConfigRemoteProvider : (KoinScope, KoinParameters) -> BankConfigSource {
    override fun invoke(scope: KoinScope, params: KoinParameters): BankConfigSource {
        val retrofitFactory: Retrofit = scope.get()
        val remoteConfigFactory: BankConfigRemote =
            retrofitFactory.create(BankConfigRemote::class.java)
        return remoteConfigFactory
    }
}
