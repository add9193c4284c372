/*
 * Buffers analytics events locally and uploads them later. publishEvents maps domain events into
 * stored records and submits them to the sink. trackEvent reads every cached record, maps it to
 * the API model, sends the batch and deletes only the records that the remote datasource reports
 * as published. Both methods run on the IO dispatcher.
 */
package app.analytics

import analytics.EventPublisher
import android.util.Log
import app.analytics.event.Event
import app.analytics.event.ValidationError
import app.analytics.mapping.EventModelMapper
import app.analytics.mapping.EventRequestMapper
import app.ephone.libs.analytics.infrastructure.datasources.apiDatasources.AnalyticsRestAPIDatasource
import events.TranslationSink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import result.Result

class EventRepositoryImpl(
    private val eventDao: TranslationSink,
    private val remoteAPIDatasource: AnalyticsRestAPIDatasource,
    private val eventDomainDBMapper: EventRequestMapper,
    private val eventDBAPIMapper: EventModelMapper,
) : EventPublisher {

    override suspend fun publishEvents(events: List<Event>) {
        withContext(Dispatchers.IO) {
            val mapped = eventDomainDBMapper.mapList(events)
            eventDao.submit(keys = mapped)
            val message = "storeEvents: ${events.size} Events"
            Log.d("EVENT_REPOSITORY", message)
        }
    }

    override suspend fun trackEvent(): Result<ValidationError, Unit> = withContext(Dispatchers.IO) {

        val keys = eventDao.getCachedValues()

        // An empty cache counts as success, so callers need not check for pending events first.
        if (keys.isEmpty()) {
            Log.d("EVENT_REPOSITORY", "publishEventsStarted: No events to publish")

            val res1: Result<ValidationError, Unit> = Result.Success(value = Unit)
            res1

        } else {
            // This mapping runs outside the try, so an exception here reaches the caller instead
            // of becoming a Failure.
            val keysDto = eventDBAPIMapper.mapList(keys)

            Log.d("EVENT_REPOSITORY", "publishEventsStarted: ${keysDto.size} Events")

            try {
                val publishedKeys = remoteAPIDatasource.publishEvents(keysDto)

                // Records missing from the returned list stay cached and are sent again on the
                // next trackEvent call.
                eventDao.removeKeys(keys = publishedKeys)

                Log.d(
                    "EVENT_REPOSITORY",
                    "publishEventsSucceeded: ${publishedKeys.size} Events"
                )

                val res2: Result<ValidationError, Unit> = Result.Success(value = Unit)
                res2
            } catch (th: Exception) {
                Log.d(
                    "EVENT_REPOSITORY",
                    "publishEventsFailed: ${th.message ?: th}"
                )
                Result.Failure(
                    error = ValidationError.Unknown(
                        message = th.message ?: th.toString()
                    )
                )
            }
        }
    }
}
