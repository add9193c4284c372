package calsatra

import app.ephone.telecom.airtime_package.application.packageBuying.PackageBuyingStore
import app.ephone.telecom.airtime_package.application.prileZoCategory.TelePackageCategoriesEffects
import app.ephone.telecom.airtime_package.application.prileZoCategory.TelePackageCategoriesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesEffects
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.telecom.airtime.PackageCategoryLoader
import app.telecom.airtime.TelePackageConfigSource
import app.telecom.airtime.TelePackageDurationLoader
import app.telecom.airtime.TelePackageLoader
import navigation.ComposableRoute

// Qualifier for the module's name; it is created but not referenced elsewhere here
val TelePackageScope = named("prileZo")

/**
 * With createdAtStart false, singles are built on first get. A missing Retrofit or DAO therefore
 * fails at that point, not when the module loads.
 */
val telePackageModule = module(
	createdAtStart = false,
	moduleDeclaration = TelePackageModuleDefinition
)

/**
 * Order of registration does not matter here, because each factory resolves its dependencies only
 * when it is first invoked.
 */
object TelePackageModuleDefinition: (Module) -> Unit {
	override fun invoke(module: Module) {
		// Both TelePackageConfigSource entries carry a qualifier. An unqualified get of that type
		// matches neither, so callers must pass named("remote") or named("local").
		module.single<TelePackageConfigSource>(named("remote"), definition = RestApiFactory)

		module.single<TelePackageConfigSource>(named("local"), definition = LocalStoreFactory)

		module.single<TelePackageLoader>(definition = PackageRepositoryFactory)

		module.single<TelePackageDurationLoader>(definition = RemotePackageRepositoryFactory)

		module.single<PackageCategoryLoader>(definition = PackageProviderFactory)

		module.single<TelePackageCategoriesEffects>(definition = CategoryUseCaseFactory)

		module.single<TelePackageCategoriesStore>(definition = CategoryListUseCaseFactory)

		module.single<TelePackagesEffects>(definition = PackagesUseCaseFactory)

		module.single<TelePackagesStore>(definition = PackagesListUseCaseFactory)

		module.single<PackageBuyingStore>(definition = PackageBuyingServiceFactory)

		// Qualified, so this route is resolved only by asking for ComposableRoute with
		// named("PrileZoPage").
		module.single<ComposableRoute>(named("PrileZoPage"), definition = ResourceProviderFactory)
	}
}
