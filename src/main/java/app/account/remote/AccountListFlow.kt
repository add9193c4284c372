/*
 * Turns a flow of database account lists into a flow of domain account lists. Each list from the
 * upstream flow is mapped with AccountMapper.mapReverse and sent on to the downstream collector.
 */
package app.account.remote

import account2.AccountDbModel

import domain.Account

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Implements Flow<List<Account>> with minimal boilerplate
 */
class AccountListFlow(
    private val flow: Flow<List<AccountDbModel>>
): Flow<List<Account>> {
    override suspend fun collect(collector: FlowCollector<List<Account>>) {
        flow.collect(
            AccountListMapper(
                collector = collector,
                mapper = AccountMapper
            )
        )
    }

    // Nested class (doesn't need 'inner' keyword as it does not reference the outer class)
    class AccountListMapper(
        private val collector: FlowCollector<List<Account>>,
        private val mapper: AccountMapper
    ) : FlowCollector<List<AccountDbModel>> {

        /**
         * Each upstream list yields exactly one downstream emission, in the same order, and the
         * upstream waits until the collector has handled it.
         */
        override suspend fun emit(value: List<AccountDbModel>) {
            val accountModels: List<AccountDbModel> = value
            val accountEntities = with(mapper) { accountModels.mapReverse() }
            collector.emit(accountEntities)
        }
    }
}
