/*
 * Suspending contract to save a nullable array of AirtimeBalance records and look one up by id.
 */
package app.airtime.db

import ad.AirtimeBalance

interface ItemRepository {
  suspend fun saveItems(items: Array<AirtimeBalance>?)
  suspend fun findItem(id: String): AirtimeBalance?
}
