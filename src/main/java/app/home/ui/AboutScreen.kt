/*
 * Renders a vertically scrolling about page: a back button that pops the shared NavigationStore,
 * the logo, the translated app name and the installed version, an about text, two contact cards
 * and a wrapping row of social media icons. Text comes from translate keys, and the version is
 * passed to translate as a named value. ContactCard shows either a placeholder icon or a remotely
 * loaded picture, depending on whether its Option is None or Some. Its Call button only runs the
 * caller's callback, which here is dialPhone. dialPhone uses the app-wide AppStoreContext.context,
 * while the social icons use a Context resolved from Koin.
 */
package app.home.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Person
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ephone.navigation.state.NavigationStore
import app.i18n.translate
import app.startup.AppStoreContext
import app.ussd.runner.GoalExecutor
import arrow.core.None
import arrow.core.Option
import arrow.core.Some
import com.google.accompanist.flowlayout.FlowCrossAxisAlignment
import com.google.accompanist.flowlayout.FlowRow
import com.google.accompanist.flowlayout.MainAxisAlignment
import coil.compose.rememberAsyncImagePainter
import com.jalvelio.ephone.R
import org.koin.androidx.compose.get

/**
 * Each pair maps a drawable resource to the URL opened when its icon is tapped, and the icons
 * appear in list order.
 */
private val socialLinks = listOf(
    R.drawable.ic_telegram to "https://t.me/acme",
    R.drawable.ic_facebook to "https://www.facebook.com/acme",
    R.drawable.ic_twitter to "https://twitter.com/acme",
    R.drawable.ic_instagram to "https://www.instagram.com/acme/",
    R.drawable.ic_linkedin to "https://www.linkedin.com/company/acme/",
    R.drawable.ic_tiktok to "https://www.tiktok.com/@acme",
)

/**
 * The caller's modifier is applied before verticalScroll, so the whole page scrolls as a single
 * column centred horizontally.
 */
@Composable
fun AboutScreen(
    modifier: Modifier = Modifier,
) {
    // These dependencies are resolved from Koin during composition, not passed in by the caller.
    val navigationStore = get<NavigationStore>()
    val coroutineScope = rememberCoroutineScope()
    val goalExecutor = get<GoalExecutor>()

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            // Back navigation goes only through the NavigationStore's pop, not through a platform
            // back handler.
            IconButton(onClick = { navigationStore.pop() }) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
            }
        }
        Image(
            painter = painterResource(id = R.drawable.logo),
            contentDescription = "Acme Logo",
            modifier = Modifier.padding(top = 16.dp)
        )
        Text(
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            text = translate("app.name")
        )
        // This looks up the app's own PackageInfo with flags 0 (no extra data) on every
        // recomposition, and only versionName is read.
        val version = AppStoreContext.context.packageManager
            .getPackageInfo(AppStoreContext.context.packageName, 0).versionName
        // The version string is passed to translate as the value for the "version" key, so the
        // translated text decides where it appears.
        Text(
            modifier = Modifier
                .padding(top = 8.dp, start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            text = translate("app.version", mapOf("version" to version))
        )
        TextButton(onClick = {}) {}
        Text(
            modifier = Modifier
                .padding(top = 24.dp, start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            text = translate("app.about")
        )

        // The divider colour follows the system dark-mode setting, not the MaterialTheme palette:
        // white when the system is dark, black when it is light.
        Divider(
            modifier = Modifier
                .height(3.dp)
                .padding(horizontal = 16.dp),
            color = if (isSystemInDarkTheme()) Color.White else Color.Black
        )
        Text(
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            text = translate("app.contact_us")
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The row scrolls horizontally so the cards can be wider than the screen together. Both
        // cards pass None for the picture, so each shows the Person placeholder, and each dials
        // the same number it displays.
        Row(
            modifier = Modifier.horizontalScroll(rememberScrollState()),
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            ContactCard(
                phone = "+15555550100",
                role = "CEO",
                picture = None,
                onCallClicked = {
                    dialPhone("+15555550100")
                }
            )
            ContactCard(
                phone = "+15555550101",
                role = "CTO",
                picture = None,
                onCallClicked = {
                    dialPhone("+15555550101")
                }
            )
        }
        Text(
            modifier = Modifier
                .padding(top = 16.dp, start = 16.dp, end = 16.dp)
                .fillMaxWidth(),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center,
            text = translate("app.about.social_media")
        )
        Spacer(modifier = Modifier.height(16.dp))

        // FlowRow wraps the icons onto extra lines when the width runs out, spacing each line
        // evenly and centring the icons across it.
        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            mainAxisAlignment = MainAxisAlignment.SpaceEvenly,
            crossAxisAlignment = FlowCrossAxisAlignment.Center
        ) {
            // This emits one 48dp circular button for each pair, in list order.
            socialLinks.map { (icon, link) ->
                val context = get<Context>()
                Box(
                    modifier = Modifier
                        .size(48.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.surface)
                        .clickable {
                            // ACTION_VIEW hands the URL to whichever installed app handles it.
                            // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when the Context
                            // is not an Activity.
                            context.startActivity(
                                Intent(Intent.ACTION_VIEW, Uri.parse(link)).setFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK
                                )
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    // The 24dp icon sits centred in the 48dp circle, and tinting it with the
                    // primary colour makes every drawable show in one colour.
                    Image(
                        modifier = Modifier.size(24.dp),
                        painter = painterResource(icon),
                        contentDescription = "Social Icon",
                        colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                    )
                }
            }
        }
    }
}

/**
 * The card shows an avatar, the role, the phone number and a Call button. It never dials by
 * itself; tapping the button only calls onCallClicked.
 */
@Composable
fun ContactCard(
    modifier: Modifier = Modifier,
    phone: String,
    role: String,
    picture: Option<String>,
    onCallClicked: () -> Unit
) {
    // fillMaxWidth(0.5f) takes half of the incoming maximum width, and the 16dp padding is then
    // applied inside that width.
    Card(
        modifier = modifier
            .fillMaxWidth(0.5f)
            .padding(16.dp),
        backgroundColor = MaterialTheme.colors.surface
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Spacer(modifier = Modifier.height(16.dp))
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(Color(0xFFAAAAAA)),
                contentAlignment = Alignment.Center
            ) {
                // If picture is None, a 36dp Person icon is shown in the grey circle. If it is
                // Some, Coil loads picture.value and crops it to fill the 48dp circle. The
                // description is built from the role, so role "CTO" gives "CTO picture".
                when (picture) {
                    is None -> Icon(
                        imageVector = Icons.Default.Person,
                        contentDescription = "Person",
                        modifier = Modifier.size(36.dp),
                        tint = MaterialTheme.colors.onPrimary
                    )
                    is Some -> Image(
                        painter = rememberAsyncImagePainter(picture.value),
                        contentDescription = "$role picture",
                        modifier = Modifier.size(48.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Text(
                text = role,
                modifier = Modifier.padding(top = 16.dp, start = 16.dp, end = 16.dp),
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // The phone number is drawn at 70% alpha so it reads as secondary to the role above
            // it.
            Text(
                text = phone,
                modifier = Modifier
                    .padding(top = 8.dp, start = 16.dp, end = 16.dp)
                    .alpha(0.7f),
                color = MaterialTheme.colors.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                textAlign = TextAlign.Center
            )
            // The button fills the card width and uses the primary colour for its content.
            TextButton(
                onClick = onCallClicked,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(contentColor = MaterialTheme.colors.primary)
            ) {
                Text(text = "Call")
            }
        }
    }
}

/**
 * ACTION_DIAL opens the dialer with the number filled in and does not place the call; for example,
 * phone "+1555" becomes the URI "tel:+1555". This function uses AppStoreContext.context rather
 * than a composable Context, so it can be called from any plain lambda. FLAG_ACTIVITY_NEW_TASK is
 * set because that Context may not be an Activity.
 */
fun dialPhone(phone: String) {
    val context = AppStoreContext.context
    val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
    context.startActivity(intent)
}
