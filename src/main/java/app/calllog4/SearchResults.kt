/*
 * Lays out the search results screen for message matches. searchResultsList shows an idle screen
 * when there is no query. With a query it shows a SearchSection with a loading flag, a lazy list
 * of results, and an animated empty-result model. searchResultItem draws each result row: it
 * highlights the thread or message match when present and otherwise falls back to the plain title
 * or subtitle.
 */
package app.calllog4

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.ui.EmptyErrorScreen
import app.balance.ui.EmptyErrorViewModel
import app.theme.secondaryTextAlpha as secondaryContentAlpha
import app.lock.ui2.LockScreenContent
import app.lock.ui2.ProfileAvatarStack
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvelio.ephone.R

@Composable
fun searchResultsList(
    isSearching: Boolean,
    hasQuery: Boolean,
    itemModels: List<SmsSearchMatchViewModel>
) {
    // This is remembered before the hasQuery branch, so the composition is kept on every pass and
    // is ready whenever the empty state appears. Its value may be null until the raw resource has
    // been parsed.
    val notResult = rememberLottieComposition(
        LottieCompositionSpec.RawRes(
            R.raw.empty_search
        )
    )

    if (hasQuery) {
        // showContent is derived from the list, so a query with no results passes false together
        // with the empty-result model below.
        SearchSection(
            isLoading = isSearching,
            showContent = itemModels.isNotEmpty(),
            content = {
                LazyColumn(
                    modifier = Modifier.fillMaxSize()
                ) {
                    items(itemModels) { searchResultItem(it) }
                }
            },
            firstModel = EmptyErrorViewModel(
                icon = {
                    LottieAnimation(
                        composition = notResult.value,
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .heightIn(max = 200.dp),
                        iterations = 1000
                    )
                },
                title = "No Result :(",
                description = "We didn't find any sms matching your query, Please try another query"
            )
        )
    } else EmptyErrorScreen.ShowContent()
}

/**
 * Draws one clickable row: avatars, then a text column that takes the width left between the two
 * 16 dp spacers, then date and status details built from the item's flags and unseen count.
 */
@Composable
fun searchResultItem(
    item: SmsSearchMatchViewModel
) {
    val padding = 16.dp
    Row(
        modifier = Modifier
            .clickable(onClick = item.onClick)
            .padding(horizontal = padding, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        ProfileAvatarStack(
            item.profiles,
            false
        )

        Spacer(Modifier.width(padding))

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // apply returns its non-null receiver, so the plain title Text is drawn only when
            // threadMatch is null. The highlight offsets index into matched, not into title.
            item.threadMatch?.apply {
                highlightRange(
                    this.matched,
                    Modifier,
                    matchStartsAt,
                    matchEndsAt,
                    fontSize = 16.sp,
                )
            } ?: Text(item.title, fontSize = 16.sp)

            // The message line uses the same fallback. Both branches are dimmed with the secondary
            // content alpha, so the subtitle looks the same with or without a match.
            item.messageMatch?.apply {
                highlightRange(
                    this.matched,
                    Modifier.alpha(secondaryContentAlpha()),
                    matchStartsAt,
                    matchEndsAt,
                )
            } ?: Text(item.subtitle, modifier = Modifier.alpha(secondaryContentAlpha()))
        }

        Spacer(Modifier.width(padding))

        LockScreenContent.showDateStatus(
            item.isPinned,
            item.isBlocked,
            item.isLocked,
            item.isMuted,
            item.isArchived,
            item.unseenCount,
            item.date,
        )
    }
}
