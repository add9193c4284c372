/*
 * Renders call-log search results in Compose. SearchResults picks between a search section and
 * EmptyErrorScreen, and fills a LazyColumn through ModelListContent, which draws one LogItem per
 * CallLogSearchMatchViewModel. Each LogItem has three parts: a draggable avatar, a two-line text
 * column and a call button. The column pairs PhoneNumberLabel, which shows the contact name or,
 * without one, the number, with CallLogRow, which shows the call type, the number again when a
 * name took the first line, and the date.
 */
package app.calllog4

import android.net.Uri
import androidx.compose.foundation.background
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
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Call
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import app.ui.badge.TypeBadge as CallTypeLabel
import app.calllog.model.CallLogType
import app.image.widget.ImageSource
import app.search.results.SearchMatch
import app.balance.ui.renderAvatar
import app.balance.ui.EmptyErrorScreen
import app.balance.ui.EmptyErrorViewModel
import app.ephone.tutorial.Draggable
import dragdrop.contacts.DragData.Contactable
import dragdrop.contacts.ContentShape
import dragdrop.contacts.DragInfo
import app.ui.util.StringUtil.contentAlpha
import androidx.compose.ui.draw.alpha
import com.jalvelio.ephone.R

object CallLogComposables {
    /**
     * Only isSearching picks the branch. isLoading, whether itemModels is non-empty, and an
     * empty-result model built from the Lottie animation and the two strings are all handed to
     * SearchSection.
     */
    @Composable
    fun SearchResults(
        isLoading: Boolean,
        isSearching: Boolean,
        itemModels: List<CallLogSearchMatchViewModel>
    ) {
        // This is called before the branch, so the remembered composition keeps the same slot
        // whichever branch runs. Only the searching branch draws it.
        val emptyComposition by rememberLottieComposition(
            LottieCompositionSpec.RawRes(R.raw.empty_search)
        )
        if (isSearching) {
            // The trailing lambda ignores its argument. The list comes from ModelListContent,
            // whose invoke adds one keyed item per model.
            SearchSection(
                isLoading = isLoading,
                showContent = !itemModels.isEmpty(),
                firstModel = EmptyErrorViewModel(
                    icon = {
                        LottieAnimation(
                            emptyComposition,
                            modifier = Modifier
                                .padding(vertical = 24.dp)
                                .heightIn(max = 200.dp),
                            iterations = 1000
                        )
                    },
                    "No Result :(",
                    "We didn't find any logs matching your query, Please try another query"
                )
            ) { _ ->
                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    content = ModelListContent(itemModels)
                )
            }
        } else {
            // When not searching, isLoading and itemModels are not used at all.
            EmptyErrorScreen.ShowContent()
        }
    }

    /**
     * LogItem passes contactName != null as phoneNumberMatch, so the number appears here exactly
     * for named entries. When phoneNumberSearchMatch is set, its matchStartsAt and matchEndsAt
     * bound the highlighted part of the number.
     */
    @Composable
    fun CallLogRow(
        type: CallLogType,
        dateTime: String,
        phoneNumberMatch: Boolean,
        phoneNumber: String,
        phoneNumberSearchMatch: SearchMatch?
    ) {
        // The alpha from contentAlpha() applies to the label, number and date together.
        Row(
            modifier = Modifier
                .alpha(contentAlpha()),
            verticalAlignment = Alignment.CenterVertically
        ) {

            CallTypeLabel(
                type
            )
            Spacer(modifier = Modifier.width(4.dp))
            // The number is repeated here only when the label above shows the contact name.
            if (phoneNumberMatch) {
                if (phoneNumberSearchMatch == null) {
                    Text(
                        text = phoneNumber,
                        fontSize = 14.sp,
                        modifier = Modifier.padding(4.dp),
                        maxLines = 1
                    )
                } else {
                    highlightRange(
                        text = phoneNumber,
                        start = phoneNumberSearchMatch.matchStartsAt,
                        end = phoneNumberSearchMatch.matchEndsAt
                    )
                }
            }
            Text(
                dateTime,
                fontSize = 14.sp,
                modifier = Modifier.padding(4.dp),
                maxLines = 1
            )
        }
    }

    /**
     * Draws the entry's first line at 16sp. Without a contact name, the number goes through
     * highlightText with zero or one match, since listOfNotNull drops a null
     * phoneNumberSearchMatch; for example, no name and no phone match gives
     * highlightText(phoneNumber, emptyList()). With a name, phoneNumberSearchMatch is ignored
     * here, and the name is highlighted only when nameSearchMatch is set.
     */
    @Composable
    fun PhoneNumberLabel(
        contactName: String?,
        phoneNumberSearchMatch: SearchMatch?,
        phoneNumber: String,
        nameSearchMatch: SearchMatch?
    ) {
        if (contactName == null) {
            highlightText(
                text = phoneNumber,
                matches = listOfNotNull(phoneNumberSearchMatch),
                fontSize = 16.sp
            )
        } else {
            if (nameSearchMatch == null) {
                Text(
                    contactName,
                    fontSize = 16.sp
                )
            } else {
                highlightRange(
                    text = contactName,
                    start = nameSearchMatch.matchStartsAt,
                    end = nameSearchMatch.matchEndsAt,
                    fontSize = 16.sp
                )
            }
        }
    }

    /**
     * Tapping anywhere on the row calls model.onClick, while the trailing button calls
     * model.onMakeCall instead.
     */
    @Composable
    fun LogItem(model: CallLogSearchMatchViewModel) {
        // Background and clickable come before padding, so the coloured area and the tap target
        // both include the 16dp and 8dp padding.
        Row(
            modifier = Modifier
                .background(MaterialTheme.colors.background)
                .clickable { model.onClick() }
                .padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // The avatar gets the contact name when present, else the phone number.
            val name = model.contactName ?: model.phoneNumber
            // A missing profileURI gives a null image source, leaving renderAvatar only the name.
            // 52f matches the avatar size.
            val image = model.profileURI?.let { uri ->
                ImageSource.UriImage(Uri.parse(uri), 52f)
            }
            // Dragging the avatar carries a circular-shaped payload holding the number, contact
            // id, name and profile URI.
            Draggable(
                info = DragInfo(
                    ContentShape.Circle,
                    Contactable(
                        model.phoneNumber,
                        model.contactId,
                        model.contactName,
                        model.profileURI
                    )
                )
            ) { _ ->
                renderAvatar(
                    size = 52F,
                    name = name,
                    imageSource = image
                )
            }
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) gives the text column all width left after the avatar, spacers and
            // button, which keeps the button at the row's end.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                PhoneNumberLabel(
                    model.contactName,
                    model.phoneMatch,
                    model.phoneNumber,
                    model.contactNameMatch
                )
                CallLogRow(
                    model.type,
                    model.dateTime,
                    model.contactName != null,
                    model.phoneNumber,
                    model.phoneMatch,
                )

            }
            Spacer(modifier = Modifier.width(8.dp))
            IconButton(
                onClick = model.onMakeCall
            ) {
                Icon(Icons.Filled.Call, contentDescription = null)
            }


        }
    }

}
