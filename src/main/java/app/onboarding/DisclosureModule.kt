/*
 * Registers the onboarding singletons on a Koin module: the store, the initializer, the consent
 * data source and the ordered page list. Each binding has an explicit type, so ConsentRepository
 * is bound here as ConsentDataSource, not under its own class.
 */
package app.onboarding

import com.jalvelio.ephone.modules.onBoarding.application.OnboardingInitializer
import com.jalvelio.ephone.modules.onBoarding.application.OnboardingStore
import domain.ConsentDataSource
import org.koin.core.module.Module
import pages.OnboardingPage

internal object DisclosureModule : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.single<OnboardingStore>(
            definition = BackupServiceDefinition
        )
        module.single<OnboardingInitializer>(
            definition = BackupSettingsDefinition
        )
        module.single<ConsentDataSource>(
            definition = ConsentRepositoryDefinition
        )
        module.single<List<OnboardingPage>>(
            definition = DisclosureStepsDefinition
        )
    }
}
