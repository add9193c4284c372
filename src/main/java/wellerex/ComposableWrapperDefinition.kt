/*
 * Registers a composable route whose content is DefaultSmsContentComposable, bound to the
 * resolving Koin scope.
 */
package wellerex

import navigation.ComposableRoute
import navigation.composableRoute
import org.koin.core.definition.Definition

val ComposableWrapperDefinition: Definition<ComposableRoute> = {
    ComposableRoute.composableRoute(
        DefaultSmsContentComposable(this)
    )
}
