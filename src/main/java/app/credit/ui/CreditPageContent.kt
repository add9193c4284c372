/*
 * Fills a lazy list for the credit page from a CreditPageModel and is invoked directly with a
 * LazyListScope. When expandedState is true, it emits an optional debt item, a sticky header and
 * one row per credit; otherwise it emits a single placeholder item.
 */
package app.credit.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/**
 * The opt-in is needed because stickyHeader is an experimental Compose API.
 */
@OptIn(ExperimentalFoundationApi::class)
internal class CreditPageContent(
    private val pageModel: CreditPageModel,
    private val expandedState: MutableState<Boolean>
): (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        if(expandedState.value) {
            if (pageModel.creditDebtViewModel != null) {
                lazyColumn.item {
                    CreditItemContent(model = pageModel, expandedState)(this)
                }
            }

            lazyColumn.stickyHeader {
                StickyHeaderContent(model = pageModel)(this)
            }

            val creditsModel = pageModel.creditsModel
            lazyColumn.items(
                items = creditsModel,
                key = { it.id }
            ) {
                // indexOf searches the list again for each row and returns the first equal
                // element's position.
                with(CreditItemsContent(creditsModel)) { invoke(creditsModel.indexOf(it)) }
            }
        } else {
            lazyColumn.item(content = CreditMenuContent.placeholderItem)
        }
    }
}
