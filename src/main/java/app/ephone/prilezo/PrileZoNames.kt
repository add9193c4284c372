package app.ephone.prilezo

/**
 * The package cache DAOs name the row classes without the DBModel suffix.
 */
typealias PrileZo = PrileZoDBModel
typealias PrileZoCategory = PrileZoCategoryDBModel
typealias PrileZoDuration = PrileZoDurationDBModel
typealias PrileZoBuyingMethod = PrileZoBuyingMethodDBModel
typealias PrileZoAmount = PrileZoAmountDBModel
typealias PrileZoWithRelations = PrileZoWithRelationsDBModel
