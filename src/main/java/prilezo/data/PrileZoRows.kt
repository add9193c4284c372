package prilezo.data

/**
 * The cached rows that the package repositories map to the domain types.
 */
typealias PrileZoCategory = app.ephone.prilezo.PrileZoCategoryDBModel
typealias PrileZoDuration = app.ephone.prilezo.PrileZoDurationDBModel
