/*
 * Turns the tele-package store state and the active SIM into one PackageState, which
 * PackageContent renders. The no-data branch yields Loading or LoadFailed, the browse branch
 * yields Loading, LoadFailed or Loaded, and the search branch yields Search. Every package list
 * built here is narrowed to categories of the active SIM's operator.
 */
package app.packagelist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStore
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreEvents
import app.ephone.telecom.airtime_package.application.telePackages.TelePackagesStoreState
import optional.Empty as None
import optional.Optional as Option
import optional.Loaded as Some
import localization.formatTemplate
import org.koin.core.context.GlobalContext
import activity.backhandler.PackageCardFactory
import activity.backhandler.SelectCategoryAction
import app.packagecategory.PackageCategoryTabItemViewModel
import app.telecom.sim.SimSubscription
import prilezo.TelePackage
import prilezo.TelePackageCategory

    object RecommendedPackagesSection {

        @Composable
        fun showRecommendedPackages(
            state: TelePackagesStoreState,
            activeSimSubscription: Option<SimSubscription>,
        ) {
            // Keyed on both arguments, so a new state or SIM rebuilds the cards and callbacks, and
            // between such changes the same PackageState is reused.
            val content = remember(state, activeSimSubscription) {

                // The store is looked up from the global Koin context inside the remembered block,
                // and its showLoading and dispatch back every retry, refresh and query callback
                // below.
                val store = GlobalContext.get().get<TelePackagesStore>()

                // A category matches when no SIM is active or it belongs to the active SIM's operator
                fun TelePackageCategory.matchesSim(): Boolean =
                    activeSimSubscription is None || (activeSimSubscription as Some<SimSubscription>).value.operatorId == operatorId

                val cache = state.dataState
                val lifecycleState =
                    if (cache.data == None) {
                        // With no data yet, a failure shows only when no refresh is running and a
                        // refresh failure is recorded; otherwise, including before any refresh,
                        // Loading is shown.
                        if (cache.isRefreshing || cache.refreshFailure == null) {
                            PackageState.Loading
                        } else {
                            PackageState.LoadFailed(
                                message = formatTemplate("app.tele.package_load_failed", emptyMap()),
                                onRetry = store::showLoading,
                            )
                        }
                    } else if (state.searchState == None) {
                        // This branch runs only with loaded data and no active search, so the cast
                        // never meets None.
                        val loadedData = (cache.data as Some<List<TelePackage>>).value
                        // The failure check runs before the refreshing check, so an empty list
                        // with a recorded failure shows LoadFailed even while refreshing. An empty
                        // list with neither condition falls through to an empty Loaded state.
                        if (loadedData.isEmpty() && cache.refreshFailure != null) {
                            PackageState.LoadFailed(
                                message = formatTemplate("app.tele.package_load_failed", emptyMap()),
                                onRetry = store::showLoading,
                            )
                        } else if (loadedData.isEmpty() && cache.isRefreshing) {
                            PackageState.Loading
                        } else {

                            // Dropping other operators' packages here keeps both the category tabs
                            // and the package list limited to the active SIM.
                            val dataToDisplay = loadedData.filter {
                                it.category.matchesSim()
                            }

                            // Keeps the selected category's packages, sorted by duration order and
                            // then by the package's own order. For example, duration orders 1, 1
                            // and 0 with orders 5, 2 and 9 come out as 9, 2, 5.
                            val packages = dataToDisplay
                                .filter { pkg ->
                                    pkg.category.id == state.resolveSelectedCategory().orNull()?.id
                                }
                                .sortedWith(compareBy({ p ->
                                    p.duration.order
                                }, { p ->
                                    p.order
                                }))
                                .map {
                                    PackageCardFactory.createPackageCard(it)
                                }

                            val recommendedPackages = state.recommendedPackageIds

                            // Indexes the full unfiltered list by id, so recommended ids resolve
                            // outside the selected category, and the SIM filter applies after
                            // lookup.
                            val packageForOtherSims = cache.data
                                .map { allPackages -> allPackages.associateBy { it.id } }
                                .orNull()

                            // Output order follows recommendedPackageIds, and unknown ids are
                            // skipped: ids [7, 9] with only 9 loaded yield one card.
                            val recommendedData = if (packageForOtherSims == null) emptyList() else recommendedPackages
                                .mapNotNull {
                                    packageForOtherSims[it]
                                }.filter {
                                    it.category.matchesSim()
                                }
                                .map {
                                    PackageCardFactory.createPackageCard(it)
                                }


                            PackageState.Loaded(
                                loadingRecommended = state.loadingRecommended,
                                recommendedPackages = recommendedData,
                                categories = dataToDisplay
                                    .distinctBy { it.category.id }
                                    .sortedBy { it.category.order }
                                    .map { pkg ->
                                        PackageCategoryTabItemViewModel(
                                            pkg.category.name,
                                            state.resolveSelectedCategory().orNull()?.id == pkg.category.id,
                                            SelectCategoryAction(pkg.category)
                                        )
                                    },
                                selectedCategoryDescription = state.resolveSelectedCategory()
                                    .flatMap { it.description }
                                    .orNull(),
                                packages = packages,
                                onRefreshRecommendations = {
                                    store.dispatch(TelePackagesStoreEvents.RecommendedPackagesRequested())
                                },
                                onRefresh = store::showLoading,
                            )
                        }
                    } else {
                        // Search is reached only once data exists; without data, the first branch
                        // shows Loading or LoadFailed instead.
                        val searchState = state.searchState as Some<TelePackagesStoreState.SearchState>
                        PackageState.Search(
                            query = searchState.value.query,
                            matches = searchState.value.matches.filter {
                                it.category.matchesSim()
                            }.map {
                                PackageCardFactory.createPackageCard(it)
                            },
                            onQueryChanged = { query ->
                                store.dispatch(TelePackagesStoreEvents.SearchEvents.QueryChanged(query))
                            },
                        )
                    }
                lifecycleState
            }
            PackageContent(content)
        }



    }
