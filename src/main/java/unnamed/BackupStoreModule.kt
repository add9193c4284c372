/*
 * Registers the backup provider as a single EventFlowSource under one string qualifier, using
 * BackupStateFactory as its definition.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

object BackupStoreModule {
    val module: Module =
        module {
            single<EventFlowSource>(
                named("app.ephone.features.services.backup.state.BackupStoreEventProcessor"),
                definition = BackupStateFactory,
            )
        }
}
