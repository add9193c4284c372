package com.jalvelio.ephone

import android.content.Context
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.ephone.libs.localization.state.LocalizationStore
import com.jalvelio.ephone.StartTest.Companion.idleUntil
import org.junit.Rule
import org.koin.core.context.GlobalContext
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * A started app that a test reads and taps through its pages, as a user does: the frames are stepped by the test (set
 * `compose.mainClock.autoAdvance = false` before the start), and a node counts once it is drawn whole.
 */
abstract class StartedPages : StartedApp() {
    @get:Rule val compose = createEmptyComposeRule()

    protected fun localized(key: String) = GlobalContext.get().get<LocalizationStore>().currentState.translate(key)

    /** Steps the frames with the main looper's work until [value] has one (the pages' loading indicators never idle). */
    protected suspend fun <T : Any> framesUntil(value: () -> T?): T = idleUntil { compose.mainClock.advanceTimeByFrame(); value() }

    /** Whether [node] is drawn whole (the services list clips its rows while it opens; a pager, its other pages). */
    private fun whole(node: SemanticsNode) = node.size.height > 0 && node.boundsInWindow.height >= node.size.height - 0.5f && node.boundsInWindow.width >= node.size.width - 0.5f

    /** The [n]th node that [matcher] finds drawn whole, once it is and a moment later (the page's effects and stores run first). */
    protected suspend fun shown(matcher: SemanticsMatcher, n: Int = 0): SemanticsNodeInteraction {
        val index = framesUntil { compose.onAllNodes(matcher).fetchSemanticsNodes().withIndex().filter { whole(it.value) }.getOrNull(n)?.index }
        var frames = 0
        framesUntil { (++frames).takeIf { it > 5 } }
        return compose.onAllNodes(matcher)[index]
    }

    protected suspend fun tap(matcher: SemanticsMatcher) = shown(matcher).performClick()

    protected suspend fun type(field: Int, text: String) = shown(hasSetTextAction(), field).performTextInput(text)

    /**
     * Steps the frames until [count] windows show (the activity's and a dialog's: a dialog's text fields keep the compose
     * rule's reads waiting while it shows, so the screen is read again once it is gone).
     */
    protected suspend fun windowsShown(count: Int) =
        framesUntil { Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE)).views.count { it.isAttachedToWindow }.takeIf { it == count } }
}
