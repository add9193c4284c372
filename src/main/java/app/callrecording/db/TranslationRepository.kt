/*
 * Suspending contract for CallRecordingDTO storage: list all, find by key, bulk insert, update one
 * value.
 */
package app.callrecording.db

import callrecording.CallRecordingDTO

interface TranslationRepository {
   suspend fun getAll():List<CallRecordingDTO>

   suspend fun findByKey(key:String): CallRecordingDTO
   suspend fun insertAll(languages: Array<CallRecordingDTO>)

   suspend fun updateValue(value:String)
}
