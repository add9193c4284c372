/*
 * Renders a signed-in account's avatar centred above a pill-shaped button that opens the account
 * detail page. The avatar comes from the account profile: the picture URL when one is set,
 * otherwise the first character of the name as large text, otherwise a person icon. The chosen
 * content goes to BackgroundAnimation over the given background colour. A click pushes a route
 * destination carrying the account id to NavigationStoreLauncher. Nothing is remembered, so the
 * avatar is worked out again on every recomposition.
 */
package app.account.ui2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import account.SignedInAccount
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.prinevik.showBackgroundAnimation as BackgroundAnimation
import app.prinevik.ImageContent
import app.prinevik.ImageContent.IconContent
import app.prinevik.ImageContent.ImageContentSource
import app.prinevik.ImageContent.TextContent
import app.prinevik.ImageSource.UrlSource
import app.ephone.navigation.routes.AccountDetailPageRouteParam
import app.ephone.navigation.state.NavigationStoreLauncher
import navigation.NavDestination
import routes.AccountDetailPageRoute

/**
 * The default modifier paints the surface colour; a caller's modifier replaces it, and
 * fillMaxWidth and vertical padding are still appended after it.
 */
@Composable
fun AccountCard(
  modifier: Modifier = Modifier.background(MaterialTheme.colors.surface, RectangleShape),
  account: SignedInAccount,
  background: Color = MaterialTheme.colors.background
) {
  val profile = account.profile
  val image: ImageContent = if (profile.profilePictureURL.isEmpty()) {
    val name = profile.name
    // A present name with a null or empty value still takes the text branch and its fallback; only
    // an absent name gives the person icon.
    if (name.isPresent()) {
      // Only the first character is shown, so a value of "abc" yields "a".
      val s = name.get()?.value
      // Without a name value, a crown emoji stands in for the initial
      TextContent(text = s?.firstOrNull()?.toString() ?: "\uD83D\uDC51", fontSize = 56.sp,
        textColor = MaterialTheme.colors.onSurface
      )
    } else {
      IconContent(imageVector = Icons.Filled.Person, iconColor = MaterialTheme.colors.onSurface)
    }
  } else {
    val url = profile.profilePictureURL.orNull() ?: ""
    ImageContentSource(UrlSource(url))
  }
  Column(
    modifier = modifier
        .fillMaxWidth()
        .padding(vertical = 15.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    BackgroundAnimation(
      padding = 120.dp,
      backgroundColor = background,
      content = image
    )

    Spacer(Modifier.height(16.dp))

    // RoundedCornerShape(50) means 50 percent of the shorter side, so the 38dp height gives 19dp
    // corners and fully round ends.
    Button(
      onClick = {
        NavigationStoreLauncher.push(
          NavDestination.RouteDestination(AccountDetailPageRoute.route, AccountDetailPageRouteParam(account.accountId))
        )
      },
      modifier = Modifier.size(148.dp, 38.dp),
      elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
      shape = RoundedCornerShape(50),
      colors = ButtonDefaults.buttonColors(backgroundColor = MaterialTheme.colors.primary),
      content = SettingsRowContainer,
    )
  }
}
