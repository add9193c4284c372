/*
 * Renders the invite-a-friend screen with Jetpack Compose from an InviteFriendUiModel and sends
 * user actions to an InvitesActions controller. InviteFriendPage is the entry point. Its back
 * handling, top-bar arrow and floating button each branch on model.inInviteContactSelectionMode.
 * It shows a toast when the Koin-provided event processor reports
 * InvitationForSelectedContactsSent. It renders either a contact selector obtained from Koin or a
 * lazy list of InviteFriendBodyContent and a selected-contacts summary. The body shows LinkCard or
 * a failure box, then an expandable list of numbered CountCard steps. InviteStatusContent, StatRow
 * and InviteeItem render referral stats and individual invitees.
 */
package app.invites

import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Card
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.ephone.invites.core.domain.model.PartialInviteeAccount
import app.ephone.invites.core.state.InvitesStoreEvent

import invites2.InvitesActions
import app.balance.ui.FieldContent
import app.balance.ui.SearchField
import app.prinevik.BackHandler
import app.image.widget.ImageSource
import app.redux.flow.DisposableEntityEffect
import page.PageSetup
import app.invites.stats.Stat
import app.invites.filter.InvitesStoreEventProcessor
import app.ui.compose.ThemeLocals
import toast.showToast
import app.prinevik.LoadingIndicator
import uikit.localize


import org.koin.androidx.compose.get
import org.koin.core.qualifier.named

@Composable
fun InviteFriendBodyContent(
    model: InviteFriendUiModel,
    onCopyLinkClicked: () -> Unit,
    onShareLinkClicked: () -> Unit,
    ) {
    // The steps section starts collapsed and opens only when the chevron button is tapped. The
    // flag is held with remember, so it resets to collapsed whenever this composable leaves
    // composition.
    var expanded by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier.padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Column {
                Text(localize("app.invites.invite_a_friend", null),
                    fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(4.dp))
                Text(localize("app.invites.invite_reward", null),
                    color = ThemeLocals.colors.current.secondaryText(), fontSize = 14.sp)
            }
            // The weighted spacer takes all leftover width, which pushes the toggle button to the
            // row's right edge.
            Spacer(Modifier.weight(1f))
            IconButton(onClick = { expanded = !expanded }) {
                // The chevron points up while the steps are shown and down while they are hidden.
                Icon(if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, "")
            }
        }
        Spacer(Modifier.height(16.dp))

        // The failure box appears only when generation has finished and the link is still blank.
        // With isGenerating=false and generatedLink="" the error box is shown. With
        // isGenerating=true and a blank link, LinkCard is used instead and shows its loading
        // indicator.
        if (!model.isGenerating && model.generatedLink.isBlank()) {
            val errorColors = MaterialTheme.colors
            Box(
                modifier = Modifier.fillMaxWidth(1f).height(100.dp)
                    .background(errorColors.error.copy(alpha = 0.2f), RoundedCornerShape(8.dp))
                    .padding(8.dp),
                contentAlignment = Alignment.Center
            ) {
                Text(localize("app.invites.generating_link_failed", null),
                    color = errorColors.onBackground)
            }
        } else LinkCard(
            model,
            onCopyLinkClicked = onCopyLinkClicked ,
            onShareLinkClicked = onShareLinkClicked ,
        )

        Spacer(Modifier.height(16.dp))
        AnimatedVisibility(
            visible = expanded,
        ) {
            Box(
                modifier = Modifier.fillMaxWidth(1f),
            ) {
                // The colour is read here because MaterialTheme.colors can only be read in
                // composable code, and the Canvas draw lambda below is not composable.
                val lineColor = MaterialTheme.colors.onBackground
                // Vertical line behind the numbered steps
                Canvas(
                    modifier = Modifier.matchParentSize()
                        .padding(start = 25.dp, top = 16.dp, bottom = 32.dp)
                ) {
                    // matchParentSize sizes the canvas to the Box, whose size comes from the steps
                    // Column, so the line's height follows the number of steps. The 25dp start
                    // inset places x=0 near the centre of the 48dp step circles. The top and
                    // bottom insets trim the line so it ends short of the list's edges.
                    drawLine(
                        color = lineColor,
                        start = Offset(0f, 0f),
                        end = Offset(0f, size.height),
                        strokeWidth = 2.dp.toPx()
                    )
                }
                Column {
                    // Each step is a pair: first is the title key and second is the body key, both
                    // localized in CountCard. The count is the 1-based index, so steps[0] is
                    // labelled "1". A 24dp spacer follows every step, including the last one.
                    model.steps.forEachIndexed { i, p ->
                        CountCard(
                            count = i + 1,
                            title = p.first,
                            body = p.second
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }
        Spacer(Modifier.height(16.dp))
    }
}

@Composable
fun InviteFriendPage(
    model: InviteFriendUiModel,
    controller: InvitesActions,
    ) {
    PageSetup()
    // This mirrors the top-bar arrow. In selection mode, back cancels the contact selection
    // instead of leaving the page.
    BackHandler(isEnabled = true) {
        if (model.inInviteContactSelectionMode) controller.cancelContactSelection() else controller.navigateBack()
    }

    val filterProcessor = get<InvitesStoreEventProcessor>()
    // Only InvitationForSelectedContactsSent triggers a reaction here; all other event types are
    // ignored.
    filterProcessor.DisposableEntityEffect { event ->
        if (event is InvitesStoreEvent.InvitationForSelectedContactsSent) {
            showToast("Invitation sent!", true)
        }
    }
    // The floating button has two roles. In selection mode it sends invites to the chosen
    // contacts; otherwise it opens contact selection.
    Scaffold(
        modifier = Modifier.fillMaxSize(1f),
        topBar = {
            TopAppBar(
                backgroundColor = Color.Transparent,
                contentColor = MaterialTheme.colors.onSurface,
                elevation = 0.dp
            ) {
                IconButton(onClick = {
                    if (model.inInviteContactSelectionMode) controller.cancelContactSelection() else controller.navigateBack()
                }) {
                    Icon(Icons.Filled.ArrowBack, contentDescription = null)
                }
                Text(localize("app.invites.invite_a_friend", null))
            }
        },
        floatingActionButton = {
            FloatingActionButton(
                onClick = {
                    if (model.inInviteContactSelectionMode) controller.sendInvites() else controller.requestContactSelection()
                },
                backgroundColor = MaterialTheme.colors.primary,
                contentColor = MaterialTheme.colors.onPrimary
            ) {
                Icon(Icons.Filled.Share, contentDescription = null)
            }
        },
        content = {
            if (model.inInviteContactSelectionMode) {
                // The selector composable is looked up by the qualifier name. The set of string
                // pairs it reports is passed unchanged to onContactsSelected.
                val contactSelector = get<@Composable (Modifier, (Set<Pair<String, String>>) -> Unit) -> Unit>(
                    qualifier = named("ContactMultiSelectorComposable")
                )
                contactSelector(Modifier) { contacts ->
                    controller.onContactsSelected(contacts)
                }
            } else {
                // The whole body is one lazy item. The summary card is added as a second item only
                // when selectedContacts is not empty.
                LazyColumn(modifier = Modifier.fillMaxSize(1f)) {
                    item {
                        InviteFriendBodyContent(
                            model = model,
                            onCopyLinkClicked = { controller.copyInviteLink(model.generatedLink) },
                            onShareLinkClicked = { controller.shareInviteLink(model.generatedLink) }
                        )
                    }
                    if (model.selectedContacts.isNotEmpty()) {
                        item {
                            ContactNamesSummary(model, controller)
                        }
                    }
                }
            }
        }
    )
}

@Composable
fun InviteStatusContent(
    stat: Stat?,
    error: String?,
    isError: Boolean,
    onRetry: () -> Unit
) {
    Card(
        modifier = Modifier.fillMaxWidth(1f).padding(horizontal = 16.dp),
        shape = RoundedCornerShape(8.dp)
    ) {
        Column(Modifier.padding(8.dp).fillMaxWidth()) {

            // Stats row if stat != null
            if (!isError && stat == null) {
                Box(Modifier.fillMaxWidth(1f).height(72.dp), contentAlignment = Alignment.Center) {
                    LoadingIndicator()
                }
            } else if (stat != null) {
                // Each StatRow takes weight(1f), so the three stats share the row width equally.
                // The reward value gets a " P" suffix, so a rewardAmount of 150 is shown as "150
                // P".
                Row(Modifier.fillMaxWidth(1f), Arrangement.SpaceAround) {
                    StatRow(localize("app.invite.installs", null), "${stat.installedWithReferral}")
                    StatRow(localize("app.invite.accounts", null), "${stat.invitedAccounts}")
                    StatRow(localize("app.invite.reward", null), "${stat.rewardAmount} P")
                }
            }

            // Error message if any
            if (error != null) {
                // The error block depends only on error being non-null, not on isError, so an
                // error and a stats row can appear together.
                Column(
                    Modifier.fillMaxWidth(1f).padding(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(error)
                    Spacer(Modifier.height(16.dp))
                    Button(onClick = onRetry, shape = RoundedCornerShape(16.dp)) {
                        Text(localize("app.retry", null))
                    }
                }
            }
        }
    }
}

@Composable
fun RowScope.StatRow(title:String, value: String) {
    Column(
        Modifier
            .padding(8.dp)
            .weight(1f, fill = true),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        Text(value,
            color = ThemeLocals.colors.current.text,
            fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)

        Spacer(modifier = Modifier.height(2.dp))
        Text(title,
            color = ThemeLocals.colors.current.secondaryText(),
            fontSize = 14.sp, textAlign = TextAlign.Center)
    }
}


@Composable
fun CountCard(count: Int, title: String, body: String) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The badge is a 48dp primary-coloured circle. copy(alpha = 1f) forces full opacity
        // whatever alpha the theme colour has.
        Box(
            modifier = Modifier.size(48.dp)
                .background(MaterialTheme.colors.primary.copy(alpha = 1f), CircleShape)
                .clip(CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Text(count.toString(),
                modifier = Modifier.height(32.dp),
                color = MaterialTheme.colors.onPrimary,
                fontSize = 18.sp,
                fontWeight = FontWeight.ExtraBold)
        }
        Spacer(Modifier.width(16.dp))
        Column {
            // title and body are localization keys, not display text; both are resolved through
            // localize here.
            Text(
                localize(title, null),
                fontSize = 16.sp, fontWeight = FontWeight.Bold
            )
            Spacer(Modifier.height(4.dp))
            Text(
                localize(body, null),
                color = ThemeLocals.colors.current.secondaryText(), fontSize = 12.sp
            )
        }
    }

}

@Composable
fun InviteeItem(invitee: PartialInviteeAccount) {
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val avatarBackground = MaterialTheme.colors.surface
        val profilePicUrl = invitee.profilePic

        // A null or blank profilePic falls back to the uppercased first letter of firstName. That
        // branch needs a non-empty firstName, since first() throws on an empty string.
        val content = when  {
            profilePicUrl.isNullOrBlank() -> {
                val letter = invitee.firstName.first().toString().uppercase()
                FieldContent.Text(letter, MaterialTheme.colors.onSurface, 32.sp)
            }

            else -> {
                // The non-null assertion holds because the branch above catches every null or
                // blank value.
                FieldContent.Image(ImageSource.UrlImage(invitee.profilePic!!))
            }
        }
        // SearchField is used here as a 56dp avatar container with no padding, drawn on the theme
        // surface colour.
        SearchField(Modifier.size(56.dp), padding = 0f, color = avatarBackground, content = content)

        Spacer(Modifier.width(16.dp))
        // The full name is firstName, a space and lastName, kept to a single line.
        Text(
            text = invitee.firstName + " " + invitee.lastName,
            maxLines = 1
        )
    }
}

@Composable
fun LinkCard(
    model: InviteFriendUiModel,
    onCopyLinkClicked: () -> Unit,
    onShareLinkClicked: () -> Unit,
    )
 {
   // enable uses the same test as the Copy label's visibility below: not generating and a
   // non-blank link.
   val enable = !model.isGenerating && !model.generatedLink.isBlank()
   val isLoading = model.isGenerating
   // The card is greyed while the link is being generated and tinted with the primary colour
   // otherwise.
   val background = if (isLoading) {
       MaterialTheme.colors.onBackground.copy(alpha = 0.24f)
   } else {
       MaterialTheme.colors.primary.copy(alpha = 0.3f)
   }

    Box(
        modifier = Modifier
            .padding(8.dp)
            .fillMaxWidth()
            .background(background, RoundedCornerShape(8.dp)),
        contentAlignment = Alignment.CenterStart
    ){
        if (isLoading) {
            LoadingIndicator(
                Modifier.align(Alignment.Center).padding(8.dp),
                MaterialTheme.colors.background
            )
        } else {
            // The link takes 80% of the width, leaving the rest for the Copy label at the end;
            // longer links are cut with an ellipsis.
            Text(model.generatedLink,
                modifier = Modifier.fillMaxWidth(0.8f).padding(8.dp),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1)
        }

        // The Copy label fades in only once a non-blank link exists and generation has stopped.
        AnimatedVisibility(
            visible = !isLoading && !model.generatedLink.isBlank(),
            modifier = Modifier.align(Alignment.CenterEnd).padding(end = 8.dp)
        ) {
            Text(localize("app.copy", null),
                modifier = Modifier
                    .clickable(enabled = enable) {
                        onCopyLinkClicked()
                    }
                    .align(Alignment.CenterEnd)
                    .padding(8.dp),
                fontWeight = FontWeight.Bold)
        }
    }


}

@Composable
private fun ContactNamesSummary(model: InviteFriendUiModel, controller: InvitesActions){
    // The remember key is selectedContacts, so the text is rebuilt only when that list changes.
    // The first element of each pair is joined with commas; for example, pairs with first values
    // "Ann" and "Bo" give "Ann, Bo".
    val message = remember(model.selectedContacts) {
        derivedStateOf {
            val notNullNamesList = model.selectedContacts.map { it.first }
            notNullNamesList.joinToString(", ")
        }
    }
    Card(
        modifier = Modifier.padding(16.dp).fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        backgroundColor = MaterialTheme.colors.surface,
        border = BorderStroke(1.dp, MaterialTheme.colors.onBackground)
    ) {
        // Tapping the summary reopens contact selection so the user can change the chosen
        // contacts.
        Text(
            message.value,
            modifier = Modifier
                .clickable { controller.requestContactSelection() }
                .padding(16.dp)
        )
    }
}
