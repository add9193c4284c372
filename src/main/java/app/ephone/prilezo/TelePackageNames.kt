package app.ephone.prilezo

/**
 * The package cache DAOs name the row classes without the DBModel suffix.
 */
typealias TelePackage = TelePackageDBModel
typealias TelePackageCategory = TelePackageCategoryDBModel
typealias TelePackageDuration = TelePackageDurationDBModel
typealias TelePackageBuyingMethod = TelePackageBuyingMethodDBModel
typealias TelePackageAmount = TelePackageAmountDBModel
typealias TelePackageWithRelations = TelePackageWithRelationsDBModel
