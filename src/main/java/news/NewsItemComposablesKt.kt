/*
 * Shows one news card from the news store and sends the user's clicks back to it as events.
 * NewsScreen gets the store from Koin and collects its state. It passes the current item to
 * showAnimatedNewsItem, with callbacks that dispatch impression, action and dismiss events.
 * showAnimatedNewsItem animates the card in and out, reports an impression per shown item and
 * picks colors from the news type. NewsItemContent lays out the title, description and buttons,
 * and three layout variants wrap it with an image placed before, after or above the text.
 */
package news

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.redux.flow.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.action.core.domain.models.ActionTree
import app.ephone.features.news.core.domain.models.NewsItem
import app.ephone.features.news.core.state.NewsEvent
import app.ephone.features.news.core.state.NewsStore
import com.google.accompanist.flowlayout.FlowRow
import image.AsyncImage
import app.prinevik.ImageSource
import org.koin.androidx.compose.get
import text.resolveString
import theme.highContentAlpha
import theme.mediumContentAlpha
import app.ui.common.Spacers

// region: NewsItem UI Composables

@OptIn(ExperimentalAnimationApi::class)
@Composable
fun showAnimatedNewsItem(
    newsItem: NewsItem?,
    onImpression: (newsId: String) -> Unit,
    onActionClicked: (newsId: String, action: ActionTree) -> Unit,
    onDismissClicked: (newsId: String) -> Unit,
) {
    // The content block is still composed while the exit transition runs, when newsItem may
    // already be null, so the inner null check guards every access below.
    AnimatedVisibility(visible = newsItem != null) {
        if (newsItem != null) {
            val shape = RoundedCornerShape(8.dp)
            // Keyed on the item, so the impression fires when an item first appears and again only
            // when a different, non-equal item replaces it. Recompositions with the same item do
            // not fire it again.
            LaunchedEffect(newsItem) {
                onImpression(newsItem.id)
            }

            // the news type with ordinal 1 gets its own border and background colors
            val borderColor = when (newsItem.newsType.ordinal) {
                // Example: with ordinal 1 the border is opaque secondary and the background is
                // secondary at 0.7 alpha. Every other ordinal gets an onSurface border at 0.1
                // alpha over surface at 0.7. This depends on enum declaration order, so reordering
                // the news types changes which one is highlighted.
                1 -> MaterialTheme.colors.secondary.copy(alpha = 1.0f)
                else -> MaterialTheme.colors.onSurface.copy(alpha = 0.1f)
            }
            val backgroundColor = when (newsItem.newsType.ordinal) {
                1 -> MaterialTheme.colors.secondary.copy(alpha = 0.7f)
                else -> MaterialTheme.colors.surface.copy(alpha = 0.7f)
            }

            // Order matters here: padding comes first so the 16dp margin lies outside the rounded
            // shape, and clip comes before background so the fill gets the same 8dp corners as the
            // border.
            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .clip(shape)
                    .border(1.dp, borderColor, shape)
                    .background(backgroundColor),
                horizontalAlignment = Alignment.Start,
            ) {
                // Animates between successive NewsItem values; the lambda receives the target
                // item.
                AnimatedContent(targetState = newsItem) {
                    NewsItemContent(newsItem, onActionClicked, onDismissClicked)(this, it)
                }
            }
        }
    }
}

/**
 * This is an extension on ColumnScope, so it can only be called inside a Column.
 */
@Composable
fun ColumnScope.NewsScreen() {
    // get() resolves the store from Koin, and collectAsState turns its state into Compose state,
    // so every state change recomposes this screen.
    val stateHolder: NewsStore = get()
    val state by stateHolder.collectAsState()
    // A null from getOrNull means there is nothing to show, which makes showAnimatedNewsItem run
    // its exit animation.
    showAnimatedNewsItem(
        newsItem = state.currentlyShowingNews.getOrNull(),
        onImpression = {
            stateHolder.dispatch(NewsEvent.NewsImpression(it))
        },
        onActionClicked = { id, deepLink ->
            stateHolder.dispatch(NewsEvent.NewsActionClicked(id, deepLink))
        },
        onDismissClicked = { id ->
            stateHolder.dispatch(NewsEvent.NewsDismissClicked(id))
        }
    )
}

/**
 * textColor drives both texts: the title uses the high content alpha and the description uses the
 * medium one.
 */
@Composable
fun NewsItemContent(
    modifier: Modifier = Modifier,
    newsItem: NewsItem,
    textColor: Color,
    onActionClicked: (newsId: String, action: ActionTree) -> Unit,
    onDismissClicked: (newsId: String) -> Unit,
)= Column(modifier = modifier.padding(horizontal = 0.dp), horizontalAlignment = Alignment.Start) {
    Spacers.spacerHeight16()
    Text(
        resolveString(newsItem.title),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = textColor.copy(alpha = highContentAlpha()),
        fontSize = 18.sp,
        fontWeight = FontWeight.W500,
        textAlign = TextAlign.Start
    )
    Spacers.spacerHeight8()
    Text(
        resolveString(newsItem.description),
        modifier = Modifier.padding(horizontal = 16.dp),
        color = textColor.copy(alpha = mediumContentAlpha()),
        fontSize = 14.sp,
        textAlign = TextAlign.Start
    )
    Spacers.spacerHeight4()
    // FlowRow moves the dismiss button to a new line when both buttons do not fit in the available
    // width.
    FlowRow(
        crossAxisSpacing = 0.dp,
    ) {
        // The action button exists only when actionText is non-null. A click reports the item id
        // together with its actionTree.
        newsItem.actionText?.let {
            TextButton(
                onClick = { onActionClicked(newsItem.id, newsItem.actionTree) },
                modifier = Modifier
                    .padding(start = 16.dp),
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary),
            ) {
                ButtonText(it)(this)
            }
        }
        // The dismiss button is always shown.
        TextButton(
            onClick = { onDismissClicked(newsItem.id) },
            modifier = Modifier.padding(start = 8.dp),
            colors = ButtonDefaults.textButtonColors(
                contentColor = if (newsItem.actionText == null) {
                    // With no action button, dismiss becomes the emphasized primary-colored
                    // button. Next to an action, it is muted to textColor at medium alpha.
                    MaterialTheme.colors.primary
                } else {
                    textColor.copy(alpha = mediumContentAlpha())
                }
            ),
        ) {
            CancelButtonText(newsItem)(this)
        }
    }
    Spacers.spacerHeight8()
}


/** row version of news item, with the image before the text */
@Composable
fun NewsItemWithHeaderImage(
    newsItem: NewsItem,
    onActionClicked: (newsId: String, action: ActionTree) -> Unit,
    onDismissClicked: (newsId: String) -> Unit,
    ) {

    // Recomputed only when newsItem changes. A null or blank image gives a plain Modifier, so the
    // row wraps its content; any other value makes the row fill the width.
    val imageModifier by remember(newsItem) {
        derivedStateOf {
            if (!newsItem.image.isNullOrBlank()) Modifier.fillMaxWidth() else Modifier
        }
    }
    Row(
        modifier = imageModifier,
    ) {
        // Uses the same blank test as imageModifier, so the row width and the image box always
        // agree.
        val hasImage = !newsItem.image.isNullOrBlank()
        if (hasImage) {
            // The image column is a fixed 150dp wide at full height, and the text takes what
            // remains of the row.
            Box(
                modifier = Modifier
                    .width(150.dp)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                // let supplies the non-null string to UrlSource; the blank case was already
                // excluded by hasImage.
                newsItem.image?.let {
                    AsyncImage(
                        modifier = Modifier.fillMaxHeight(1f),
                        model = ImageSource.UrlSource(it),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
        NewsItemContent(
            modifier = Modifier.fillMaxHeight(1f),
            newsItem = newsItem,
            textColor = MaterialTheme.colors.onSurface,
            onActionClicked = onActionClicked,
            onDismissClicked = onDismissClicked,
        )
    }
}

/**
 * Same test and width logic as NewsItemWithHeaderImage, but the text comes first and the image
 * follows it.
 */
@Composable
fun NewsItemWithFullImage(
    newsItem: NewsItem,
    onActionClicked: (newsId: String, action: ActionTree) -> Unit,
    onDismissClicked: (newsId: String) -> Unit,
) {

    val imageModifier by remember(newsItem) {
        derivedStateOf {
            if (!newsItem.image.isNullOrBlank()) Modifier.fillMaxWidth() else Modifier
        }
    }
    Row(
        modifier = imageModifier,
    ) {
        val hasImage = !newsItem.image.isNullOrBlank()
        // With an image, the text takes 60% of the row. The image box's fillMaxWidth(1f) then
        // fills what is left, because the Row measures later children against the remaining width.
        // Example: in a 400dp row the text gets 240dp and the image 160dp; without an image the
        // text takes all 400dp.
        NewsItemContent(
            modifier = Modifier
                .fillMaxHeight(1f)
                .fillMaxWidth(if(hasImage) .6f else 1f),
            newsItem = newsItem,
            textColor = MaterialTheme.colors.onSurface,
            onActionClicked = onActionClicked,
            onDismissClicked = onDismissClicked,
        )
        if (hasImage) {
            Box(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .fillMaxHeight(),
                contentAlignment = Alignment.Center,
            ) {
                newsItem.image?.let {
                    AsyncImage(
                        modifier = Modifier.fillMaxHeight(1f),
                        model = ImageSource.UrlSource(it),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * Stacks a full-width banner image above the text. The image height is capped at 150dp and it is
 * cropped to fill.
 */
@Composable
fun NewsItemWithBannerImage(
    newsItem: NewsItem,
    onActionClicked: (newsId: String, action: ActionTree) -> Unit,
    onDismissClicked: (newsId: String) -> Unit,
) {
    Column(
        modifier = Modifier,
    ) {
        // A blank string is skipped here, so an empty image value never produces an image request.
        if (!newsItem.image.isNullOrBlank()) {
            newsItem.image?.let {
                AsyncImage(
                    modifier = Modifier
                        .fillMaxWidth(1f)
                        .heightIn(max = 150.dp),
                    model = ImageSource.UrlSource(it),
                    contentScale = ContentScale.Crop,
                )
            }
        }

        // The text always spans the full width below the banner, whether or not an image was
        // drawn.
        NewsItemContent(
            modifier = Modifier.fillMaxWidth(1f),
            newsItem = newsItem,
            textColor = MaterialTheme.colors.onSurface,
            onActionClicked = onActionClicked,
            onDismissClicked = onDismissClicked,
        )
    }
}

// endregion: NewsItem UI Composables
