/*
 * Extends global Koin access with a Koin scope that each implementer must supply.
 */
package app.koin

import org.koin.core.scope.Scope

public interface KoinScopeAccess : KoinAccess {
    public val scope: Scope
}
