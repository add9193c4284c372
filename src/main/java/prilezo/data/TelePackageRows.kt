package prilezo.data

/**
 * The cached rows that the package repositories map to the domain types.
 */
typealias TelePackageCategory = app.ephone.prilezo.TelePackageCategoryDBModel
typealias TelePackageDuration = app.ephone.prilezo.TelePackageDurationDBModel
