/*
 * Draws the header of a contact detail screen as a single lazy-list item from a
 * ContactDetailPageModel. A top bar is always shown. Below it come the photo and name, the primary
 * number, the action row, a details heading with the detail rows, optional social links and a
 * call-log heading. All of these appear only when the model holds a contact. Every user action is
 * forwarded by method reference to the ContactNavigator, so this class holds no state of its own
 * and redraws purely from the model it was built with.
 */
package com.jalvelio.ephone.modules.contacts.presentation.composables.contactDetail

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.contact.detail.ContactActionsExpanded
import app.contact.detail.ContactDetailPageModel
import app.contact.detail.ContactDetails
import app.contact.detail.ContactLinksSection
import app.contact.detail.ContactNavigator
import app.contact.detail.ContactPhotoSection
import app.contact.detail.ContactTopBar
import app.ui.LocalLocalizer

class ContactDetailPageItem(
    private val state: ContactDetailPageModel,
    private val callbacks: ContactNavigator
): @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {

        // The outer column fills the width and paints the theme background. The inner column adds
        // 8dp of padding, and the contact block inside it adds a further 16dp.
        Column(
            Modifier
                .fillMaxWidth()
                .background(MaterialTheme.colors.background),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Column(
                modifier = Modifier.padding(8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start

            ) {
                // The top bar is drawn even with no contact. In that case both flags fall back to
                // false, so a null contact shows as unstarred and unblocked.
                val contact = state.contact
                ContactTopBar(
                    contact?.isStarred ?: false,
                    contact?.isBlocked ?: false,
                    onBack = callbacks::onBack,
                    onToggleStarred = callbacks::onToggleStarred,
                    onEdit = callbacks::onEditClick,
                    onToggleBlock = callbacks::onToggleBlocked,
                )

                // Everything from the photo down to the call-log heading is skipped when contact
                // is null, leaving only the top bar.
                state.contact?.let { contactInfo ->
                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Header Section
                        Row(
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top
                        ) {
                            ContactPhotoSection(
                                photoPath = contactInfo.profileImage,
                                name = contactInfo.name
                            )
                            Spacer(modifier = Modifier.width(24.dp))
                            Column(
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.Start
                            ) {
                                Text(
                                    text = contactInfo.name,
                                    fontSize = 24.sp,
                                    fontWeight = FontWeight.Bold
                                )
                                Spacer(modifier = Modifier.height(4.dp))
                                // The first phone marked isPrimary wins, otherwise the first phone
                                // in the list. For example, [A, B (primary)] gives B, [A, B] with
                                // no primary gives A, and an empty list gives null, so no number
                                // line is drawn.
                                val primaryNumber =
                                    contactInfo.phones.firstOrNull { it.isPrimary }
                                        ?: contactInfo.phones.firstOrNull()
                                primaryNumber?.let {
                                    Text(text = it.value)
                                }
                            }
                        }
                        Spacer(modifier = Modifier.height(48.dp))

                        // Actions
                        ContactActionsExpanded(state.contactActionsModel)
                        Spacer(modifier = Modifier.height(48.dp))

                        // The heading text comes from the localizer key with no substitution
                        // arguments.
                        Text(
                            text = LocalLocalizer.current.translate("app.details", emptyMap()),
                            fontSize = 18.sp,
                        )
                        Spacer(modifier = Modifier.height(16.dp))

                        // Taps on a number for SMS go to onNumberClick. The two account checks are
                        // passed as function references rather than values, so ContactDetails can
                        // query them when it needs them.
                        ContactDetails(
                            model = contactInfo,
                            onCall = callbacks::onCallClick,
                            onSms = callbacks::onNumberClick,
                            onEmail = callbacks::onEmailClick,
                            onOpenAddress = callbacks::onAddressClick,
                            onOpenApp = callbacks::onDataClick,
                            onBankSendMoney = callbacks::onBankSendMoney,
                            onWalletSendMoney = callbacks::onWalletSendMoney,
                            isBankAccountSetup = callbacks::hasBankAccount,
                            isWalletAccountSetup = callbacks::hasWalletAccount
                        )

                        Spacer(modifier = Modifier.height(48.dp))

                        // Social Media Section
                        if (contactInfo.socialMediaLinks.isNotEmpty()) {
                            ContactLinksSection(
                                socialMediaLinks = contactInfo.socialMediaLinks,
                                onOpenAppStore = {},
                                onCopyToClipboard = {}
                            )
                        }

                        // This call-log heading closes the item, and no log entries are drawn
                        // within it.
                        Text(
                            text = LocalLocalizer.current.translate("app.call.logs", emptyMap()),
                            fontSize = 18.sp,

                            )

                    }
                }
            }

        }

    }


}
