/*
 * Binds one EventFlowSource singleton under a string qualifier, built by the same-package
 * InviteStoreDef definition.
 */
package unnamed

import analytics.EventFlowSource
import org.koin.core.qualifier.named
import org.koin.dsl.module

val InvitesModuleHolder = module {
    single<EventFlowSource>(
        named("app.ephone.invites.core.state.InvitesStoreEventProcessor"),
        definition = InviteStoreDef
    )
}
