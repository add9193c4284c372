/*
 * Keeps reusable composable lambdas as single instances in one object, so call sites can pass the
 * same lambda object each time instead of building a new one. Most entries show one localized text
 * or an icon. Three are plain empty slots, and the last one nests an empty BoxWithConstraints.
 */
package app.home2

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import icons.backArrowIcon
import localization.localizeComposable

internal object ComposableSingletons {
    val arrowBackIcon = composableLambdaInstance(1114643064, false) @Composable {
        Icon(
            imageVector = backArrowIcon(),
            contentDescription = "Arrow Back",
        )
    }
    /**
     * The RowScope receiver lets this text fill row-scoped content slots.
     */
    val `nextButtonText` = composableLambdaInstance(2139789751, false, @Composable fun RowScope.() {
        Text(text = localizeComposable("app.next", null))
    })
    val `enterPhoneNumberText` = composableLambdaInstance(634530468, false) @Composable {
        Text(text = localizeComposable("app.enter_phone_number", null))
    }
    val `emptySlot` = composableLambdaInstance(659256193, false) @Composable {}
    val `contactsText` = composableLambdaInstance(-377464005, false) @Composable {
        Text(text = localizeComposable("app.home.contacts", null))
    }
    val `emptySlot2` = composableLambdaInstance(968290202, false) @Composable {}
    val `callLogsText` = composableLambdaInstance(-1938704348, false) @Composable {
        Text(text = localizeComposable("app.call.logs", null))
    }
    val `emptySlot3` = composableLambdaInstance(-1454067517, false) @Composable {}
    /**
     * Draws nothing and only fills the BoxWithConstraints content parameter used by fabContent
     * below.
     */
    val `boxWithConstraintsContent` = composableLambdaInstance(795888010, false, @Composable fun BoxWithConstraintsScope.() {})
    /**
     * The cast gives the stored instance the receiver-lambda type that BoxWithConstraints takes as
     * content.
     */
    val `fabContent` = composableLambdaInstance(-64474316, false) @Composable {
        BoxWithConstraints(
            content = ComposableSingletons.boxWithConstraintsContent as @Composable BoxWithConstraintsScope.() -> Unit,
        )
    }
}
