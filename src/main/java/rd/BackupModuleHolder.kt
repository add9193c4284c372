/*
 * Registers the backup feature's dependencies as Koin singletons, each built once on first request
 * and then shared. Every get() resolves a constructor argument by type, so Retrofit and the
 * account store must be declared in another loaded module.
 */
package rd

import app.ephone.features.services.backup.infrastructure.datastores.BackupAPIDatastore
import app.ephone.features.services.backup.state.BackupEffects
import app.ephone.features.services.backup.state.BackupStore
import org.koin.dsl.module
import retrofit2.Retrofit
import remote2.BackupStore as BackupRepository
import app.backup.service.BackupService
import app.backup.service.BackupServiceImpl
import backup.BackupRepositoryImpl

object BackupModuleHolder {
    val backupModule = module {

        // Retrofit generates the implementation of this endpoint interface.
        single { get<Retrofit>().create(BackupAPIDatastore::class.java) }

        single<BackupRepository> { BackupRepositoryImpl(get()) }

        single<BackupService> { BackupServiceImpl(get()) }

        single { BackupEffects(get()) }

        single {
            BackupStore(
                effects = get(),
                backupService = get(),
                accountStore = get()
            )
        }
    }
}
