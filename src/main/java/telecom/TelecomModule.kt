/*
 * Koin definitions wiring the telecom stack, all as singletons. The remote config API is built
 * from a Retrofit instance that must already be registered with Koin. OperatorIdLoader is the only
 * definition given a concrete network source directly.
 */
package telecom

import app.ephone.features.telecom.infrastructure.datasource.TelecomConfigRemote
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import app.telecom.storage.TelecomConfigRemoteDataSource
import app.telecom.storage.TelecomConfigSource
import telecom.domain.OperatorIdLoader
import telecom.domain.OperatorIdSource
import telecom.domain.TelecomOperatorUseCase
import telecom.domain.TelecomRepository

val telecomModuleDefinition: Module = module {
    single<TelecomConfigRemote> { get<Retrofit>().create(TelecomConfigRemote::class.java) }
    single<TelecomConfigSource> { TelecomConfigRemoteDataSource() }
    single { TelecomRepository(get(), get(), get()) }
    // A new TelecomNetworkSourceImpl is created here rather than resolved from Koin.
    single { OperatorIdLoader(get(), TelecomNetworkSourceImpl()) }
    // Resolves to the same OperatorIdLoader singleton, so both types share one instance.
    single<OperatorIdSource> { get<OperatorIdLoader>() }
    single { TelecomOperatorUseCase(get(), get()) }
}
