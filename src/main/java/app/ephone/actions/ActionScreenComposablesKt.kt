/*
 * Defines three composable lambdas: a back-arrow icon, a "coming soon" screen and a preview. The
 * coming-soon screen takes an optional route parameter for its header title. It reuses the back
 * icon in its header button and pops navigation through NavigationResetAction when that button is
 * tapped.
 */
package app.ephone.actions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.RemoteAnimation
import app.ephone.navigation.routes.ComingSoonRouteParam
import app.pagemenu.CallRecordingsPage
import com.jalvelio.ephone.R
import optional.Optional

/**
 * The "Back" content description gives screen readers a label for the arrow, since the icon shows
 * no text.
 */
val backIconLambda: @Composable () -> Unit = {
    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = "Back")
}
/**
 * The title comes from the route parameter when one is present and its title is non-null; an empty
 * Optional or a null title falls back to "Tikus Delivery".
 */
val comingSoonLambda: @Composable (Optional<ComingSoonRouteParam>) -> Unit = {
    var title = it.getOrNull()?.title ?: "Tikus Delivery"

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A fixed 50dp header row that keeps the back button and the title vertically centred on
        // one line.
        Row(
            modifier = Modifier.fillMaxWidth().height(50.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Tapping the button pops the current entry from NavigationStore.
            IconButton(
                content = backIconLambda,
                onClick = NavigationResetAction
            )
            Spacer(modifier = Modifier.width(16.dp))
            Text(
                text = title,
                fontSize = 16.sp)
        }
        // This spacer and the one at the bottom both have weight 1, so they split the leftover
        // height equally and centre the animation and text between the header and the bottom edge.
        Spacer(modifier = Modifier.weight(1f))
        RemoteAnimation(
            resId = R.raw.delivery,
            modifier = Modifier.fillMaxWidth().height(300.dp)
        )
        Text(
            text = "Order food from many restaurants directly on EPhone! Coming Soon!",
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.weight(1f))
    }
}
/**
 * Ignores its Optional argument and always shows CallRecordingsPage.wired().
 */
val previewLambda: @Composable (Optional<ComingSoonRouteParam>) -> Unit = {
    CallRecordingsPage.wired()
}
