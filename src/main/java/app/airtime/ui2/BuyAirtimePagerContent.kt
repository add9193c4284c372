/*
 * Hosts the airtime purchase pages in a horizontal pager, driven by an externally owned
 * PagerState. Each page is drawn by AirtimeRechargePagerContent, which receives the shared page
 * model and the BuyAirtimeHandler callbacks along with the page index.
 */
package app.airtime.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import lanmetec.BuyAirtimeHandler
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState

/**
 * Bundles the page model, pager state and handler so the screen can be invoked as a composable
 * taking only padding.
 */
class BuyAirtimePagerContent(
    private val viewState: BuyAirtimePageModel,
    private val pageContent: PagerState,
    private val callbacks: BuyAirtimeHandler,
) {
    /**
     * Called with the scaffold's content padding, which is applied to the outer column.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The pager's page count and current page come from pageContent. Each page builds a fresh
        // AirtimeRechargePagerContent and invokes it with the pager scope and page number.
        Column(
            modifier = Modifier
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Nothing is drawn until config arrives. The content draws the page of the given index.
            if (viewState.config != null) {
                // config already received.
                HorizontalPager(
                    state = pageContent
                ) { page ->
                    AirtimeRechargePagerContent(
                        viewState, callbacks
                    )(this, page)
                }
            }
        }
    }
}
