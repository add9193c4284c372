/*
 * Turns the credit store's state stream into models for the credit page. getModelFlow wraps the
 * store's state flow so that CreditStateCollector maps each CreditStoreState into a
 * CreditPageModel. getModel supplies a blank model with nothing loaded. Every callback placed in
 * the models dispatches a CreditStoreEvents event to the shared CreditStoreEventProcessor.store,
 * so user actions change that store and the resulting state returns through the flow as a new
 * model.
 */
package presentation

import app.ephone.sim_management.core.state.SimSubscriptionSwitcherStore
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreEvents
import com.jalvelio.ephone.modules.telecom.credit.application.CreditStoreState
import app.ui.common.ModelPresenter
import app.ui.common.StateListener
import app.credit.events.CreditOrderComparator
import app.credit.events.CreditStoreEventProcessor
import app.input.SilentModeOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import optional.Empty
import optional.Loaded
import app.telecom.sim.SimSubscription
import app.credit.ui.CreditCategoryTabItemViewModel
import app.credit.ui.CreditDebtViewModel
import app.credit.ui.CreditDetailViewModel
import app.credit.ui.CreditPageModel
import app.credit.ui.CreditViewModel

/**
 * simSubscriptionSwitcherStore is public so that both debt-check callbacks, including
 * SubscriptionDebtCheck, can read the current subscription when they run.
 */
internal class CreditPagePresenter(
    val simSubscriptionSwitcherStore: SimSubscriptionSwitcherStore,
) : ModelPresenter.ModelSource<CreditPageModel> {
    
    /**
     * Nothing is read from the store until collection starts, and each call to collect starts its
     * own collection of the store's state flow.
     */
    override fun getModelFlow(): Flow<CreditPageModel> =
        MappedCreditFlow(
            flow = CreditStoreEventProcessor.store.getStateFlow(),
            presenter = this,
        )
    
    /**
     * This model has no debt requested, no categories or credits, and no selection. Its
     * check-again action follows the same operator rule as the flow's own debt callback.
     */
    override fun getModel(): CreditPageModel =
        CreditPageModel(
            creditDebtViewModel = CreditDebtViewModel(
                debt = "",
                hasDebt = false,
                isChecking = false,
                requested = false,
                onPayDebt = PayDebtAction,
                onCheckAgain = SubscriptionDebtCheck(this),
            ),
            categoriesModel = emptyList(),
            selectedCategoryDescription = null,
            creditsModel = emptyList(),
            selectedCreditDetailViewModel = null,
            showingSelected = false,
        )
    
    private class MappedCreditFlow(
        private val flow: Flow<CreditStoreState>,
        private val presenter: CreditPagePresenter,
    ) : Flow<CreditPageModel> {
        override suspend fun collect(collector: FlowCollector<CreditPageModel>) {
            flow.collect(CreditStateCollector(collector, presenter))
        }
    }
    
    /**
     * T exists only to satisfy FlowCollector: emit treats every value as a CreditStoreState and
     * maps it to exactly one page model.
     */
    private class CreditStateCollector<T>(
        private val collector: FlowCollector<CreditPageModel>,
        private val presenter: CreditPagePresenter,
    ) : FlowCollector<T> {
        override suspend fun emit(value: T) {
            val state = value as CreditStoreState
            
            // A new callback is built for each state. It reads the subscription only when invoked,
            // so it uses whichever SIM is current at tap time. A null subscription, or any
            // operatorId other than 63601, dispatches nothing.
            val debtCheckAction: () -> Unit = {
                val subscription = presenter.simSubscriptionSwitcherStore.currentSubscription.value as SimSubscription?
                if (subscription?.operatorId == "63601") {
                    CreditStoreEventProcessor.store.dispatch(
                        CreditStoreEvents.CheckDebtRequested(
                            SilentModeOption.SILENT_ONLY,
                            presenter.simSubscriptionSwitcherStore.currentSubscription,
                        )
                    )
                }
            }
            
            // An Empty debt state gives the same blank debt model as getModel. A Loaded one always
            // sets requested to true, even while isChecking is still true.
            val debtModel = when (val debtState = state.debtCheckingState) {
                is Empty -> {
                    CreditDebtViewModel(
                        debt = "",
                        hasDebt = false,
                        isChecking = false,
                        requested = false,
                        onPayDebt = PayDebtAction,
                        onCheckAgain = debtCheckAction,
                    )
                }
                is Loaded -> {
                    val isChecking = debtState.value.isChecking
                    // The amount decides hasDebt and the string is what gets displayed. A Loaded
                    // 12.5 gives hasDebt true and "12.5". An Empty debt gives 0, so hasDebt is
                    // false, and shows "--". A Loaded 0 gives hasDebt false but shows "0.0".
                    val debtAmount = when (val debt = debtState.value.debt) {
                        is Empty -> 0f
                        is Loaded -> debt.value
                    }
                    val debtString = when (val debt = debtState.value.debt) {
                        is Empty -> "--"
                        is Loaded -> debt.value.toString()
                    }
                    
                    CreditDebtViewModel(
                        debt = debtString,
                        hasDebt = debtAmount > 0,
                        isChecking = isChecking,
                        requested = true,
                        onPayDebt = PayDebtAction,
                        onCheckAgain = debtCheckAction,
                    )
                }
            }
            
            // orNull turns the optional selection into a nullable value; with no selection, no tab
            // is marked as selected.
            val currentSelectedCategory = state.getSelectedCategoryState().orNull()
            // Tabs are matched to the selection by id. Each tab's onSelect captures its own
            // category id for the CategorySelected event.
            val categoriesModel = state.getUniqueCategories().map { category ->
                CreditCategoryTabItemViewModel(
                    name = category.name,
                    isSelected = currentSelectedCategory?.id == category.id,
                    onSelect = {
                        CreditStoreEventProcessor.store.dispatch(
                            CreditStoreEvents.CategorySelected(category.id)
                        )
                    },
                )
            }
            
            val selectedCategoryDescription = currentSelectedCategory?.description
            
            // With no category selected, every credit is listed; otherwise only credits in the
            // selected category are listed. Either way the list is ordered by
            // CreditOrderComparator.
            val filteredCredits = when (val categoryState = state.getSelectedCategoryState()) {
                is Empty -> state.credits
                is Loaded -> state.credits.filter { it.category.id == categoryState.value.id }
            }.sortedWith(CreditOrderComparator())
            
            val creditsModel = filteredCredits.map { credit ->
                CreditViewModel(
                    id = credit.id.value,
                    creditValue = credit.creditValue,
                    onSelect = {
                        CreditStoreEventProcessor.store.dispatch(
                            CreditStoreEvents.CreditSelected(credit.id)
                        )
                    },
                )
            }
            
            // The selected credit is looked up in the full credits list, not the filtered one, so
            // its detail still appears when it lies outside the selected tab. If no credit has
            // that id, the detail is null.
            val detailModel = when (val creditState = state.getCreditState) {
                is Empty -> {
                    null
                }
                is Loaded -> {
                    // costFloat keeps the raw cost next to the formatted text, and onGetCredit
                    // dispatches the whole credit object rather than only its id.
                    state.credits.find { it.id == creditState.value.creditId }?.let { credit ->
                        CreditDetailViewModel(
                            cost = "${credit.cost} Birr",
                            creditValue = credit.creditValue,
                            costFloat = credit.cost,
                            isGettingCredit = creditState.value.isGetting,
                            onGetCredit = {
                                CreditStoreEventProcessor.store.dispatch(
                                    CreditStoreEvents.GetCreditRequested(credit)
                                )
                            },
                        )
                    }
                }
            }
            
            val model = CreditPageModel(
                creditDebtViewModel = debtModel,
                categoriesModel = categoriesModel,
                selectedCategoryDescription = selectedCategoryDescription,
                creditsModel = creditsModel,
                selectedCreditDetailViewModel = detailModel,
                showingSelected = state.showingSelectedCredit,
            )
            
            // The next state is not mapped until this emit returns, so models reach the collector
            // in the same order as the states.
            collector.emit(model)
        }
    }
}
