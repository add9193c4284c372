/*
 * Renders contact search results: ResultsContent chooses between a results section and an empty
 * error screen, and fills the section with a LazyColumn built by ResultsLazyListBuilder. Each row
 * from ResultItem shows a draggable avatar and the name, with either the name's own match
 * highlighted or the first phone, email or address match beneath it.
 */
package app.calllog4

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.balance.ui.renderAvatar
import app.balance.ui.EmptyErrorScreen
import app.balance.ui.EmptyErrorViewModel
import app.image.widget.ImageSource
import androidx.compose.ui.draw.alpha
import app.ui.util.StringUtil.contentAlpha
import dragdrop.contacts.DragData
import dragdrop.contacts.DragInfo
import dragdrop.contacts.ContentShape
import app.ephone.tutorial.Draggable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.jalvelio.ephone.R

/**
 * Only hasItems decides between the two branches; itemModels may still be empty inside the first,
 * and then SearchSection receives false as its second argument.
 */
@Composable
fun ResultsContent(searchActive: Boolean, hasItems: Boolean, itemModels: List<ContactSearchMatchViewModel>) {
    // Loaded unconditionally, so the empty-search animation is requested even when the error
    // screen branch is taken.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.empty_search))
    if (hasItems) {
        // The No Result model's Lottie animation repeats up to 1000 times.
        SearchSection(
            searchActive,
            itemModels.isNotEmpty(),
            firstModel = EmptyErrorViewModel(
                icon = {
                    LottieAnimation(
                        composition = composition,
                        modifier = Modifier
                            .padding(vertical = 24.dp)
                            .heightIn(max = 200.dp),
                        iterations = 1000
                    )
                },
                title = "No Result :(",
                description = "We didn't find any contact matching your query, Please try another query"
            )
        ) { _ ->
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                // Adds one keyed item per model into this LazyColumn scope.
                ResultsLazyListBuilder(itemModels).build(this)
            }
        }
    } else {
        EmptyErrorScreen.ShowContent()
    }

}

/**
 * Draws one contact result row; a click anywhere on the row calls item.onClick.
 */
@Composable
fun ResultItem(item: ContactSearchMatchViewModel) {
    // Background and clickable come before padding, so the surface colour and the touch area also
    // cover the padded edges.
    Row(
        modifier = Modifier
            .background(MaterialTheme.colors.surface, RectangleShape)
            .clickable(onClick = item.onClick)
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Dragging the avatar carries the contact's phone number, id, name and picture URI with a
        // circular drag shape; a null profileURI passes no image source to the avatar.
        Draggable(
            info = DragInfo(
                ContentShape.Circle,
                DragData.Contactable(item.phoneNumber, item.id, item.name, item.profileURI)
            )
        ) { _ ->
            renderAvatar(
                size = 52f,
                name = item.name,
                imageSource = item.profileURI?.let { uri ->
                    ImageSource.UriImage(uri = Uri.parse(uri), maxSize = 52f)
                }
            )
        }
        Spacer(modifier = Modifier.width(16.dp))
        // Weight 1f gives the text column all the width left after the avatar and spacer.
        Column(
            modifier = Modifier.weight(1f),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Center
        ) {
            val nameMatches = item.nameMatches
            // When the name itself matched, only the highlighted name is shown and no detail line
            // appears beneath it.
            if (nameMatches.isNotEmpty()) {
                highlightText(text = item.name, matches = nameMatches, fontSize = 16.sp)
            } else {
                Text(text = item.name, fontSize = 16.sp)
                // The detail line is dimmed by the shared content alpha.
                Box(modifier = Modifier.alpha(contentAlpha())) {
                    // Only the first available detail match is shown under the name
                    val primaryMatch = item.phoneMatch
                    val secondaryMatch = item.emailMatch
                    val tertiaryMatch = item.addressMatch
                    // Phone wins over email, and email over address: a result matching both phone
                    // and email shows only the phone range, and with no match at all the box stays
                    // empty.
                    when {
                        primaryMatch != null -> highlightRange(
                            text = primaryMatch.matched,
                            start = primaryMatch.matchStartsAt,
                            end = primaryMatch.matchEndsAt
                        )
                        secondaryMatch != null -> highlightRange(
                            text = secondaryMatch.matched,
                            start = secondaryMatch.matchStartsAt,
                            end = secondaryMatch.matchEndsAt
                        )
                        tertiaryMatch != null -> highlightRange(
                            text = tertiaryMatch.matched,
                            start = tertiaryMatch.matchStartsAt,
                            end = tertiaryMatch.matchEndsAt
                        )
                    }
                }
            }
        }
    }
}
