/*
 * Exposes the news items kept in the local database as a flow of domain items sorted by their
 * order field. It also refreshes that database from a REST source. For each item it works out a
 * dismissed flag from the item's dismiss strategy, its stored dismiss count, its last-dismissed
 * time and, for the every-open strategy, the dismissed ids in the NewsStore state. The store is
 * resolved lazily from Koin's global context the first time an item is mapped.
 */
package app.news

import result.Result
import app.dialog.model.AppOpenFrequency
import app.ephone.features.news.core.domain.models.NewsItem
import app.ephone.features.news.core.state.NewsStore
import app.ephone.features.news.infrastructure.datasources.NewsRestAPIDatasource
import app.news.data.NewsDao
import braranix.NewsRepository
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.koin.core.context.GlobalContext
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class NewsRepositoryImpl(
    private val newsDBDatasource: NewsDao,
    private val newsAPIRepository: NewsRestAPIDatasource,
) : NewsRepository {
    override fun getNewsItems(): Flow<List<NewsItem>> {
        val items = newsDBDatasource.observeNewsItems()
        // Each database emission is mapped, sorted, and then dropped if the resulting list equals
        // the previous one.
        return (
            items.map { dbModels ->
                dbModels.map { dbModel ->
                    val dismissedItems = newsStateLazy.value.currentState.dismissedNewsItems
                    NewsItem(
                        id = dbModel.id,
                        title = dbModel.title,
                        description = dbModel.description,
                        actionText = dbModel.actionText,
                        cancelText = dbModel.cancelText,
                        image = dbModel.image,
                        actionTree = dbModel.actionTree,
                        order = dbModel.order,
                        newsType = dbModel.type,
                        newsStyle = dbModel.style,
                        condition = dbModel.condition,
                        dismissStrategy = dbModel.dismissStrategy,
                        dismissed = when (val strategy = dbModel.dismissStrategy) {
                            is AppOpenFrequency.EveryAppOpen ->
                                dbModel.dismissed &&
                                        dismissedItems.contains(dbModel.id) &&
                                        dbModel.dismissCount < strategy.maxTimes

                            is AppOpenFrequency.EveryXDays -> {
                                // Stays dismissed while the distance between now and the last
                                // dismissal is under the configured days and the count is below
                                // maxTimes; e.g. days = 3, count 1 of 5, dismissed 2 days ago
                                // gives true, and at 4 days gives false.
                                Instant.fromEpochMilliseconds(dbModel.lastDismissedOn).minus(
                                    Clock.System.now()
                                )
                                    .absoluteValue
                                    .compareTo(
                                        (dbModel.dismissStrategy as AppOpenFrequency.EveryXDays).days.toDuration(
                                            DurationUnit.DAYS
                                        )
                                    ) < 0 && dbModel.dismissCount < (dbModel.dismissStrategy as AppOpenFrequency.EveryXDays).maxTimes
                            }

                            // A one-time dismissal keeps whatever dismissed flag the database
                            // holds, with no time or count limit.
                            AppOpenFrequency.Never -> dbModel.dismissed
                            is AppOpenFrequency.ExponentialDays -> {
                                // The hidden window doubles with each dismissal, 2^dismissCount
                                // days rounded: count 0 gives 1 day and count 3 gives 8 days. Once
                                // the count reaches maxDays the item is never treated as
                                // dismissed.
                                Instant.fromEpochMilliseconds(dbModel.lastDismissedOn).minus(
                                    Clock.System.now()
                                )
                                    .absoluteValue
                                    .compareTo(
                                        (2.0.pow(dbModel.dismissCount * 1.0)).roundToInt().toDuration(
                                            DurationUnit.DAYS
                                        )
                                    ) < 0 && dbModel.dismissCount < (dbModel.dismissStrategy as AppOpenFrequency.ExponentialDays).maxDays
                            }
                        }
                    )
                }.sortedBy {
                    // Sorting happens after the dismissed flags are computed, so dismissed items
                    // keep their place in the order.
                    it.order
                }
            }
        ).distinctUntilChanged()
    }

    override fun markRead(id: String) {
        // The current epoch-millisecond time is passed along with the id, so the status change is
        // stamped with the moment it was made.
        newsDBDatasource.updateItemStatus(System.currentTimeMillis(), id)
    }

    /**
     * Resolved from the global Koin context on first access, which happens inside the mapping of
     * the first database emission, not at construction.
     */
    val newsStateLazy = lazy {
        GlobalContext.get().get<NewsStore>()
    }

    /**
     * Inserts first and deletes second, so an id that is both returned and listed as inactive ends
     * up removed. Any exception from either call, or from model conversion, is recorded in
     * Crashlytics and returned as Failure. If the insert fails, the delete is skipped.
     */
    override suspend fun getLoadState(): Result<Exception, Unit> {
        return try {
            newsDBDatasource.insertItems(*(newsAPIRepository.getRemoteNewsItems().map { it.toNewsDbModel() }.toTypedArray()))
            newsDBDatasource.deleteItemsByIds(newsAPIRepository.getInactiveNewsItems())
            Result.Success(Unit)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().apply {
                recordException(e)
            }
            Result.Failure(e)
        }
    }
}
