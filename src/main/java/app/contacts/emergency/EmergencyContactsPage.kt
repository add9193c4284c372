/*
 * Renders the emergency contacts screen: a transparent top bar with no elevation, then a
 * scrollable column with one row per contact showing icon, name and number. Tapping a row converts
 * the contact's number with formatPlain. It then launches dialContactCoroutine on a
 * composition-bound scope, using a GoalExecutor resolved from Koin.
 */
package app.contacts.emergency

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.jalvelio.ephone.modules.contacts.presentation.composables.emergencyContacts.EmergencyContact
import app.ussd.runner.GoalExecutor
import kotlinx.coroutines.launch
import localization.formatPlain
import localization.localizeComposable
import org.koin.androidx.compose.get

/**
 * The whole row is the click target, and the icon, name and number are each passed through
 * localizeComposable before display.
 */
@Composable
fun EmergencyContactItem(emergencyContact: EmergencyContact, onClick: () -> Unit) {

    Row(
        modifier = Modifier
            .clickable { onClick() }
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Coil loads the image asynchronously from the localized icon string. The 16dp padding
        // inside the 64dp size leaves 64 - 2×16 = 32dp for the image, and the null description
        // keeps screen readers from announcing it.
        Image(
            painter = rememberAsyncImagePainter(localizeComposable(emergencyContact.icon)),
            contentDescription = null,
            modifier = Modifier
                .size(64.dp)
                .padding(16.dp)
        )
        Spacer(
            modifier = Modifier.width(16.dp)
        )
        Column {
            Text(
                text = localizeComposable(emergencyContact.name),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium
            )
            // The number is dimmed to medium content alpha so it reads as secondary to the name.
            Text(

                text = localizeComposable(emergencyContact.number),
                fontSize = 14.sp,
                modifier = Modifier.alpha(ContentAlpha.medium)
            )
        }

    }
}


/**
 * Contacts appear in list order, and an empty list leaves only the top bar and spacer on screen.
 */
@Composable
fun EmergencyContactList(modifier: Modifier = Modifier, emergencyContacts: List<EmergencyContact>) {
    val scrollState = rememberScrollState()

    // Coroutines launched here are cancelled when this composable leaves the composition, which
    // also cancels any dial still in progress.
    val scope = rememberCoroutineScope()

    // Koin resolves the executor during composition, so a GoalExecutor must be registered or
    // composition throws.
    val goalExecutor = get<GoalExecutor>()

    Column(modifier = modifier.fillMaxSize()) {
        TopAppBar(
            backgroundColor = Color.Transparent,
            contentColor = MaterialTheme.colors.onBackground,
            elevation = 0.dp,
            content = topBarLambda
        )
        Spacer(modifier = Modifier.height(16.dp))

        // Scrollable column of contacts
        androidx.compose.foundation.layout.Column(
            modifier = androidx.compose.ui.Modifier.verticalScroll(scrollState)
        ) {
            // map is used only to emit one item per contact; the list it returns is not used.
            emergencyContacts.map { contact ->
                EmergencyContactItem(
                    emergencyContact = contact,
                    onClick = {
                        val rawNumber = contact.number.formatPlain()
                        scope.launch {
                            // The click handler returns at once, and dialing plus any
                            // system-dialer fallback run inside the launched coroutine.
                            dialContactCoroutine(
                                goalExecutor,
                                rawNumber
                            )
                        }
                    }
                )
            }
        }
    }
}
