/*
 * Builds the contact profile editor screen: a bottom sheet layout around a scrollable column of
 * section editors, each driven by a model the caller passes in. The sheet reads
 * bottomSheetViewModel for visibility and for a type that ProfileImageEditMenu uses, together with
 * the menu, type selector, type editor and date chooser models. The column starts with a
 * transparent app bar wired to onBack and onDone, then lists the image, name, phone, email,
 * service account and address editors. More sections appear only when showExtendedName is true.
 * Apart from the scroll position, all state lives in the passed models.
 */
package app.contact

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.Color
import app.prinevik.MyBottomSheetLayout
import app.contact.ui.ContactProfileImageEditMenuViewModel
import app.contact.ui.ImportantDateChooserViewModel
import app.contact.ui.ProfileImageEditMenu
import app.contact.ui.TypeEditorViewModel
import app.contact.ui.TypeSelectorMenuViewModel
import app.ephone.banking.core.domain.models.BankConfig
import app.ephone.wallet.core.domain.models.WalletConfig
import app.ui.compose.ThemeLocals

/**
 * banks and wallets reach only ServiceAccountsEditor, and showProgress reaches only the app bar
 * content.
 */
@Composable
internal fun ProfileEditorContent(
    profileImageViewModel: ContactProfileImageViewModel,
    profileImageEditMenuViewModel: ContactProfileImageEditMenuViewModel,
    nameEditorViewModel: ContactNameEditorViewModel,
    phoneticNameEditorViewModel: ContactPhoneticNameEditorViewModel,
    nickNameEditorViewModel: ContactNickNameEditorViewModel,
    phonesEditorViewModel: ContactPhonesEditorModel,
    emailsEditorViewModel: ContactEmailsEditorViewModel,
    serviceAccountsEditorViewModel: ContactServiceAccountsEditorViewModel,
    addressesEditorViewModel: ContactAddressesEditorViewModel,
    importantDatesEditorViewModel: ContactImportantDatesEditorViewModel,
    messagingAccountsEditorViewModel: ContactMessagingAccountsEditorViewModel,
    socialMediaLinksEditorViewModel: ContactSocialMediaLinksEditorViewModel,
    relationshipsEditorViewModel: ContactRelationshipsEditorViewModel,
    importantDateChooserViewModel: ImportantDateChooserViewModel,
    workInfoEditorViewModel: ContactWorkInfoEditorViewModel,
    noteEditorViewModel: NoteEditorModel,
    ringtoneEditorViewModel: ContactRingtoneEditorViewModel,
    vibrationPatternEditorViewModel: ContactVibrationPatternEditorViewModel,
    bottomSheetViewModel: ContactFormBottomSheetViewModel,
    typeSelectorMenuViewModel: TypeSelectorMenuViewModel,
    typeEditorViewModel: TypeEditorViewModel,
    showExtendedName: Boolean,
    showProgress: Boolean,
    banks: List<BankConfig>,
    wallets: List<WalletConfig>,
    onShowMore: () -> Unit,
    onBack: () -> Unit,
    onDone: () -> Unit,
) {
    // The sheet is visible only when both a type is set and isShowing is true: with a type set and
    // isShowing false it stays hidden, and with no type it stays hidden even if isShowing is true.
    // With no type, the sheet content falls back to a 10 dp empty box, so that content keeps a
    // nonzero height.
    MyBottomSheetLayout(
        visible = bottomSheetViewModel.type != null && bottomSheetViewModel.isShowing,
        onStateChange = bottomSheetViewModel.onChangeState,
        sheetContent = {
            bottomSheetViewModel.type?.let { type ->
                ProfileImageEditMenu(
                    type = type,
                    profileImageEditMenuViewModel = profileImageEditMenuViewModel,
                    typeSelectorMenuViewModel = typeSelectorMenuViewModel,
                    typeEditorViewModel = typeEditorViewModel,
                    importantDateChooserViewModel = importantDateChooserViewModel,
                )
            } ?: Box(
                modifier = Modifier
                    .height(10.dp)
            )
        },
    ) {
        // The scroll state is remembered so the scroll offset survives recomposition. It sits
        // inside the sheet layout's content, so the editor column scrolls independently of the
        // sheet.
        val scrollState = rememberScrollState()
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(ThemeLocals.current.background())
        ) {
            // verticalScroll comes before padding in the chain, so the 16 dp padding is part of
            // the scrolled content and scrolls with it instead of staying fixed at the edges.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // The transparent background and zero elevation let the themed background of the
                // enclosing Box show through, so the bar blends into the page.
                TopAppBar(
                    backgroundColor = Color.Transparent,
                    contentColor = ThemeLocals.current.textColor,
                    elevation = 0.dp,
                ) {
                    // ContactTopAppBarContent returns a function that takes the app bar's row
                    // scope as its receiver. invoke(this) runs that function with the scope
                    // TopAppBar supplies.
                    ContactTopAppBarContent(
                        onNavigateBack = onBack,
                        onAction = onDone,
                        showProgress = showProgress,
                    ).invoke(this)
                }
                // A 24 dp spacer follows every section, including the last one. The column
                // therefore ends with 24 dp of space plus the 16 dp bottom padding.
                Spacer(modifier = Modifier.height(24.dp))
                ProfileImageContent(model = profileImageViewModel)
                Spacer(modifier = Modifier.height(24.dp))
                ContactNameEditorView(model = nameEditorViewModel)
                Spacer(modifier = Modifier.height(24.dp))
                // This is the first of two blocks gated by showExtendedName. This block keeps the
                // phonetic name and nickname editors next to the name. When the flag is false,
                // only six editors show: image, name, phones, emails, service accounts and
                // addresses.
                if (showExtendedName) {
                    ContactPhoneticNameEditor(model = phoneticNameEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                    ContactNickNameEditorView.Content(model = nickNameEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                }
                // This editor takes its model through a parameter named m, unlike the other
                // editors.
                PhonesEditor(m = phonesEditorViewModel)
                Spacer(modifier = Modifier.height(24.dp))
                EmailsEditorContent(model = emailsEditorViewModel)
                Spacer(modifier = Modifier.height(24.dp))
                ServiceAccountsEditor(
                    model = serviceAccountsEditorViewModel,
                    banks = banks,
                    wallets = wallets,
                )
                Spacer(modifier = Modifier.height(24.dp))
                AddressListContent(model = addressesEditorViewModel)
                Spacer(modifier = Modifier.height(24.dp))
                // This is the second block gated by the same flag, placed after addresses. It adds
                // eight editors, so with the flag true the screen shows sixteen in all.
                if (showExtendedName) {
                    ContactWorkInfoEditorView(model = workInfoEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                    NoteEditorView.Content(model = noteEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                    ImportantDatesContent(model = importantDatesEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                    AccountList(model = messagingAccountsEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                    SocialMediaLinksEditor(model = socialMediaLinksEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                    ContactRelationshipList(model = relationshipsEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                    ContactRingtoneEditor(model = ringtoneEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                    // The vibration editor is the last section, followed by the trailing spacer.
                    VibrationEditorView(model = vibrationPatternEditorViewModel)
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}
