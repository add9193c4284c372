/*
 * Builds the header item of a lazy contact-detail list for the number held in a
 * NonContactDetailPageModel. The outer function runs outside composition and returns a
 * LazyItemScope lambda, so the theme and localizer are read only when that lambda is composed.
 * From top to bottom the header holds a transparent top bar, the bold phone number with an
 * add-contact button, the copyable actions, and a call-logs heading, separated by fixed 48 dp
 * gaps.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.contact.detail.ContactActionsWithCopy
import app.contact.ui2.AddContactButtonHolder
import app.contact.detail.ContactNavigator
import app.contact.detail.NonContactDetailPageModel
import kotlinx.coroutines.CoroutineScope
import localization.LocalLocalizer

fun ContactDetailItem(
    actions: ContactNavigator,
    scope: CoroutineScope,
    showContent: State<Boolean>,
    contact: NonContactDetailPageModel
): @Composable LazyItemScope.() -> Unit {
    return {
        // This value is read inside the lambda because MaterialTheme values are only available
        // during composition.
        val color = MaterialTheme.colorScheme.background

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(color = color)
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                // NavigationBar serves here only as a flat row for the top bar, and the
                // transparent container with zero tonal elevation lets the column background show
                // through.
                NavigationBar(
                    containerColor = Color.Transparent,
                    contentColor = MaterialTheme.colorScheme.onBackground,
                    tonalElevation = 0.dp,
                ) {
                    // ContactTopBarContent returns a RowScope extension, and passing this applies
                    // it inside the bar's row.
                    ContactTopBarContent(actions, scope, showContent)(this)
                }
                Column(modifier = Modifier.padding(16.dp)) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Column {
                            Text(
                                text = contact.phoneNumber,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold,
                            )
                            // ContactFormNavigation(contact) is created during composition and
                            // handed over as the click handler, not built at click time.
                            TextButton(
                                onClick = ContactFormNavigation(contact),
                                content = AddContactButtonHolder.addButton
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(48.dp))

                    ContactActionsWithCopy(contact.actionsModel)

                    Spacer(modifier = Modifier.height(48.dp))

                    // Call logs heading
                    Text(
                        text = LocalLocalizer.current.translate("app.call.logs", emptyMap()),
                        fontSize = 18.sp
                    )
                }
            }
        }
    }
}
