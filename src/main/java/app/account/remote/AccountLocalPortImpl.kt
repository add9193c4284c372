/*
 * Declares the account cache port implementation, keeping the REST datasource internally visible
 * and adding no members of its own.
 */
package app.account.remote

import account2.AccountSyncer
import app.ephone.feature.account.domain.ports.AccountServiceCachePort
import app.ephone.feature.account.infrastructure.api.AccountRestAPIDatasource

class AccountLocalPortImpl(
    accountDao: AccountSyncer,
    internal val apiDatasource: AccountRestAPIDatasource
) : AccountServiceCachePort
