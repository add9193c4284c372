/*
 * Koin-shaped definition function returning InvitesStoreEffects; the scope and parameters passed
 * to invoke are not read.
 */
package unnamed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.ephone.invites.core.state.InvitesStoreEffects

object InviteStoreDef : Function2<Scope, ParametersHolder, InvitesStoreEffects> {

    override fun invoke(scope: Scope, parameters: ParametersHolder): InvitesStoreEffects {
        return InvitesStoreEffects
    }
}
