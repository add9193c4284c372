package di2

import accountports.AccountCachePort
import accountports.AccountPort
import accountports.AccountRemotePort
import account.service.AccountService
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.bind

/**
 * Every entry is a singleton, created on first lookup and then shared, so declaration order does
 * not fix creation order. Entries with bind can also be looked up by the interface type. The
 * pages' entries stand in AccountPageDeclarations.
 */
val AccountModuleDeclaration: ModuleDeclaration = {
    single(definition = AccountRestApiDefinition)

    single(definition = AccountServiceDefinition) bind AccountPort::class
    single(definition = AccountRemotePortDefinition) bind AccountRemotePort::class
    single(definition = AccountManagerDefinition) bind AccountService::class
    single(definition = AccountRepositoryDefinition) bind AccountCachePort::class

    single(definition = AccountStateDefinition)
    single(definition = PhoneLoginStoreDefinition)
    single(definition = EditAccountEffectHandlerDefinition)
    single(definition = EditAccountStateDefinition)
    single(definition = AccountDetailEffectHandlerDefinition)
    single(definition = AccountDetailStateDefinition)
}
