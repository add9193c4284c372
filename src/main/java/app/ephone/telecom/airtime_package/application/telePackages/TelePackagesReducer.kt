/*
 * Turns package store events into new copies of the store state. Cache data events pass the data
 * state through CacheStateReducer and pick the selected category again, using the operator of the
 * current SIM subscription from stores looked up in Koin's global context. Search events keep an
 * optional search state whose matches are scored against the cached packages and then ordered. The
 * other events set flags or store ids taken from the event payload.
 */
package app.ephone.telecom.airtime_package.application.telePackages

import optional.toOptional

import app.data.CacheEvent
import app.data.CacheStateReducer
import app.ephone.core.valueObjects.Id
import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import app.ephone.sim_management.core.state.simSubscriptionsStore.SimSubscriptionsStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.BuyPackageForChanged
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.CategorySelected
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.DataEvent
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.PackageClosed
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.PackageOpened
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.RecommendedPackagesCalculated
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.RecommendedPackagesRequested
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.RecurringModeToggled
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.Reset
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.SearchEvents
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.SearchEvents.QueryChanged
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.SearchEvents.SearchCleared
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.SearchEvents.SearchClosed
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents.SearchEvents.SearchOpened
import airtime.PackageDefaults
import airtime.PriorityComparator
import optional.Empty
import optional.Loaded
import org.koin.core.context.GlobalContext
import redux.Reducer

/**
 * Holds no state of its own apart from the lazily built defaults, so every result comes only from
 * the incoming state and event.
 */
object TelePackagesReducer : Reducer<TelePackagesStoreState, TelePackagesStoreEvents> {

    /**
     * Built on first use and then used as the receiver scope for the search scoring block.
     */
    private val packageDefaults by lazy { PackageDefaults() }

    /**
     * The when covers every event type and returns a modified copy, never the same instance.
     */
    override fun reduce(state: TelePackagesStoreState, event: TelePackagesStoreEvents): TelePackagesStoreState {
        return when (event) {
            is DataEvent            -> handleDataEvent(state, event)

            is SearchEvents         -> handleSearchEvents(state, event)

            is CategorySelected     -> state.copy(selectedCategoryId = Loaded(Id(event.value.id.value)))
            is RecommendedPackagesCalculated -> state.copy(
                recommendedPackageIds = event.recommendedPackages.map { Id(it.id.value) },
                loadingRecommended = false
            )
            is RecommendedPackagesRequested -> state.copy(loadingRecommended = true)
            is PackageOpened        -> state.copy(
                packageToBuyId = Loaded(Id(event.value.id.value)),
                isShowingPackageToBuy = true
            )
            is PackageClosed        -> state.copy(isShowingPackageToBuy = false)
            is BuyPackageForChanged -> state.copy(buyPackageFor = event.buyPackageFor)
            is RecurringModeToggled -> state.copy(recurringMode = event.isRecurringMode)

            // Reset leaves dataState, recommendedPackageIds and loadingRecommended as they are, so
            // cached packages and recommendations outlive a reset.
            Reset               -> state.copy(
                searchState = Empty,
                selectedCategoryId = Empty,
                recurringMode = false,
                packageToBuyId = Empty,
                isShowingPackageToBuy = false,
                buyPackageFor = Recipient.NoRecipient,
            )
        }
    }

    private fun handleSearchEvents(state: TelePackagesStoreState, event: SearchEvents) =
        when (event) {
            // Clearing blanks only the query and keeps the previous matches. When search is not
            // open, the state passes through unchanged.
            SearchCleared -> state.copy(
                searchState = when (val searchState = state.searchState) {
                    is Empty -> searchState
                    is Loaded -> Loaded(searchState.value.copy(query = "", matches = searchState.value.matches))
                },
            )

            SearchClosed -> state.copy(
                searchState = Empty
            )

            // Opening always starts from a default SearchState, so any earlier query and matches
            // are discarded.
            SearchOpened -> state.copy(
                searchState = Loaded(TelePackagesStoreState.SearchState())
            )

            is QueryChanged -> state.copy(
                searchState = when (val searchState = state.searchState) {
                    is Empty -> searchState
                    is Loaded -> {
                        // The query is stored exactly as typed. Only the copy used for matching is
                        // lowercased.
                        val query = event.query

                        // An empty query yields no matches. A QueryChanged that arrives while
                        // search is closed is ignored by the Empty branch above.
                        val matches = if (event.query.isEmpty()) {
                            emptyList()
                        } else with(packageDefaults) {
                            // Searches only what is already in the cache, so with no loaded data
                            // the match list is empty.
                            val packages = state.dataState.data.getOrNull().orEmpty()
                            // Words are split on whitespace runs. Leading or trailing whitespace
                            // leaves an empty word, which every term contains, so it never rejects
                            // a package and it adds 2 to the score for each term.
                            val queryList = event.query.split("\\s+".toRegex()).map { it.lowercase() }

                            packages.map {
                                // This matching list includes displayPrice, but the scoring list
                                // below leaves it out.
                                val terms = listOf(
                                    it.category.name,
                                    it.duration.name,
                                    it.description,
                                    it.displayPrice,
                                    *it.amounts.map { feature -> feature.amountText }.toTypedArray()
                                ).map { term -> term.lowercase() }

                                // Every query word has to appear in at least one of the package's terms
                                val matchAll = queryList.all { query -> terms.any { term -> term.contains(query) } }
                                // A package that fails gets score 0 and is removed by the filter
                                // after the map.
                                if (!matchAll) return@map it to 0

                                // Score example for query "data 5": the term "data bundle" gives 2
                                // (starts with "data") plus 0, and the term "5 gb" gives 0 plus 2
                                // (starts with "5"), for a total of 4.
                                val value = listOf(
                                    it.category.name,
                                    it.duration.name,
                                    it.description,
                                    *it.amounts.map { feature -> feature.amountText }.toTypedArray()
                                ).map { term -> term.lowercase() }.sumOf { term ->
                                    queryList.map { query ->
                                        when {
                                            term.startsWith(query) -> 2
                                            term.contains(query) -> 1
                                            else -> 0
                                        }
                                    }.sum()
                                }
                                // The floor of 1 keeps packages that matched only through the
                                // price, which the scoring list does not include. The pairs are
                                // then ordered by PriorityComparator and reduced to the packages.
                                it to value.coerceAtLeast(1)
                            }.filter { it.second > 0 }.sortedWith(PriorityComparator()).map { it.first }
                        }

                        Loaded(searchState.value.copy(query = query, matches = matches))
                    }
                },
            )
        }

    /**
     * The packages carried by a DataChanged event drive the category choice. All other cache
     * events only refresh the data state and rebuild the current selection.
     */
    private fun handleDataEvent(state: TelePackagesStoreState, event: DataEvent) =
        when (event.value) {
            is CacheEvent.DataChanged -> with(state) {
                // The stores are looked up while reducing, so Koin must be started and both stores
                // registered, or get throws.
                val koin = GlobalContext.get()
                val subscription = koin.get<SimSubscriptionSwitcherStore>().currentState.selectedSubscription
                // Without a selected subscription the first known one decides the operator
                val operator = if (subscription.isIdle())
                    (koin.get<SimSubscriptionsStore>().currentState.subscriptionsOrEmpty()).firstOrNull().toOptional()
                else subscription

                // These are the new packages from the event. They are not yet merged into
                // dataState, so the category is chosen from this result rather than the older
                // cache.
                val packages = event.value.result
                // With nothing selected, the category comes from the packages. With a selection,
                // it is kept unless it belongs to a different operator than the resolved one.
                val selectedCategoryId = when (val selectedCategoryId = resolveSelectedCategory()) {
                    is Empty -> when (operator) {
                        // With no known operator, the lowest-ordered category across all packages
                        // is picked, and the result is Empty when there are no packages.
                        Empty -> (
                            packages.map { it.category }
                                .minByOrNull { it.order }
                                ?.id?.value
                                ?.let { Id(it) }
                        ).toOptional()
                        is Loaded -> (
                            packages.map { it.category }
                                .filter { it.operatorId == operator.value.operatorId }
                                .minByOrNull { it.order }
                                ?.id?.value
                                ?.let { Id(it) }
                        ).toOptional()
                    }

                    is Loaded -> {
                        // The resolved selection is a category object that carries an id and an
                        // operatorId, not just an id.
                        val category = selectedCategoryId.value

                        when (operator) {
                            // With no operator to compare against, the current category is kept.
                            Empty -> Loaded(Id(category.id.value))

                            is Loaded -> {
                                val operatorId = operator.value.operatorId

                                // Example: if the selected category has operatorId 7 and the
                                // subscription's operator is also 7, the selection stays. If the
                                // operator is 9, the lowest-ordered category of operator 9 is used
                                // instead.
                                if (category.operatorId == operatorId) {
                                    Loaded(Id(category.id.value))
                                } else {
                                    // Switch to the operator's first category, keeping the current one if it has none
                                    val firstCategoryId = (
                                        packages.map { it.category }
                                            .filter { it.operatorId == operatorId }
                                            .minByOrNull { it.order }
                                            ?.id?.value
                                            ?.let { Id(it) }
                                    ).toOptional()
                                    if (firstCategoryId.isIdle()) Loaded(Id(category.id.value)) else firstCategoryId
                                }
                            }
                        }
                    }
                }

                // The data state and the category are replaced in the same copy, so observers
                // never see new data paired with the old category choice.
                copy(
                    dataState = CacheStateReducer(dataState, event.value),
                    selectedCategoryId = selectedCategoryId,
                )
            }

            else -> state.copy(
                dataState = CacheStateReducer(state.dataState, event.value),
                selectedCategoryId = with(state.resolveSelectedCategory()) {
                    // No operator check happens here: an existing selection is carried over with a
                    // rebuilt Id, and Empty stays Empty.
                    when (this) {
                        is Empty -> this
                        is Loaded -> Loaded(Id(value.id.value))
                    }
                },
            )
        }
}
