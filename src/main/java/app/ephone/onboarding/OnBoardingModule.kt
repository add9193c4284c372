/*
 * Registers OnBoardingScreenDefinition as a singleton ComposableRoute in Koin, qualified by the
 * name of OnBoardingPageRoute's route.
 */
package app.ephone.onboarding

import navigation.ComposableRoute
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import routes.OnBoardingPageRoute

public val OnBoardingModule: Module = module {
    single<ComposableRoute>(
        named(OnBoardingPageRoute.route.name),
        definition = OnBoardingScreenDefinition
    )
}
