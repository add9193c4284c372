package app.airtime.ui2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import lanmetec.BuyAirtimeHandler
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState

/**
 * Binds page state, pager state and handler so the content can be invoked as a composable.
 */
@OptIn(ExperimentalPagerApi::class)
class BuyAirtimePagerContent(
    private val viewState: BuyAirtimePageModel,
    private val pageContent: PagerState,
    private val callbacks: BuyAirtimeHandler,
) {
    /**
     * Calling the instance with the scaffold padding renders the pager.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        Column(
            modifier = Modifier
                .padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // Nothing is drawn until config arrives. Every page renders the same content, and the
            // page index is ignored.
            if (viewState.config != null) {
                // config already received.
                HorizontalPager(
                    state = pageContent
                ) { _ ->
                    AirtimeRechargePagerContent(
                        viewState, callbacks
                    )
                }
            }
        }
    }
}
