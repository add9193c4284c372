package com.jalvelio.ephone

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isPopup
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.ephone.testing.SettledMainLooper
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.concurrent.ExecutionException
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowUiAutomation

/**
 * No test (surefire's includes leave it out): the README's "Running the app". It starts the app as the start tests do,
 * MainActivity from the launcher's intent or the one given (run.action, run.data, run.extras), takes the user's steps
 * (run.steps) and after each prints every window's text; with run.png (a folder) it also writes the screen as a PNG,
 * where Robolectric draws (its native graphics).
 */
@RunWith(StartTest.Runner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: Robolectric's default leaves buttons below the fold
class StartRun {
    @get:Rule(order = -10) val settled = SettledMainLooper()
    // The app ends once the compose rule is done (which fails the run on any coroutine's uncaught exception): its
    // analytics batch, every 20 s, can meet Koin stopped.
    @get:Rule(order = -5) val end = object : ExternalResource() { override fun after() = StartTest.stop(activity) }
    @get:Rule val compose = createEmptyComposeRule()
    private val app get() = ApplicationProvider.getApplicationContext<EPhoneApplication>()
    private var activity: ActivityController<MainActivity>? = null
    private var answered: ShadowActivity.PermissionsRequest? = null
    private var shots = 0

    @Test
    fun run() {
        // The start's endless animations never idle: the frames are stepped here (GUIDE, "Running a job from the start").
        compose.mainClock.autoAdvance = false
        val data = System.getProperty("run.data")?.let(Uri::parse)
        val intent = Intent(System.getProperty("run.action") ?: if (data == null) Intent.ACTION_MAIN else Intent.ACTION_VIEW, data)
        if (intent.action == Intent.ACTION_MAIN) intent.addCategory(Intent.CATEGORY_LAUNCHER)
        System.getProperty("run.extras")?.split(',')?.forEach { intent.putExtra(it.substringBefore('='), it.substringAfter('=')) }
        val handler = app.packageManager.resolveActivity(Intent(intent), 0)?.activityInfo
        val to = handler?.run { targetActivity ?: name } ?: "no activity by the manifest: MainActivity by name"
        out.println("${intent.toUri(0)} goes to $to")
        activity = StartTest.start(intent)
        show("the start")
        val given = System.getProperty("run.steps").orEmpty()
        val steps = if (given.startsWith("@")) File(given.drop(1)).readLines() else given.split(';')
        for (step in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            try {
                act(step)
            } catch (failed: Throwable) {
                show("$step: FAILED")
                throw failed
            }
            show(step)
        }
    }

    private fun act(step: String) {
        val arg = step.substringAfter(':', "")
        when (step.substringBefore(':')) {
            "tap" -> node(arg).performClick()
            "type" -> (compose.onAllNodes(hasSetTextAction() and isFocused()).takeIf { it.fetchSemanticsNodes().isNotEmpty() }
                ?: compose.onAllNodes(hasSetTextAction())).onFirst().performTextInput(arg)
            "grant", "deny" -> {
                val granted = step == "grant"
                val asked = checkNotNull(asked()) { "no permission dialog shows" }.also { answered = it }
                val names = asked.requestedPermissions
                shadowOf(app).run { if (granted) grantPermissions(*names) else denyPermissions(*names) }
                val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
                activity!!.get().onRequestPermissionsResult(asked.requestCode, names, IntArray(names.size) { result })
            }
            // The back key goes to the focused window on top, a dialog's or the activity's.
            "back" -> listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)
                .forEach { ShadowUiAutomation.injectInputEvent(KeyEvent(it, KeyEvent.KEYCODE_BACK)) }
            "wait" -> arg.toLongOrNull()?.let { ms -> repeat((ms / 16).toInt()) { frame() } } ?: node(arg)
            else -> error("unknown step \"$step\": tap:<text>, type:<text>, grant, deny, back, wait:<ms or text>")
        }
    }

    /** The node showing [text] (or described so), once it shows; one in a popup first; in the dialog, while one shows. */
    private fun node(text: String): SemanticsNodeInteraction {
        val shown = hasText(text) or hasContentDescription(text)
        val end = System.currentTimeMillis() + 20_000
        while (compose.onAllNodes(shown).fetchSemanticsNodes(atLeastOneRootRequired = false).isEmpty()) {
            check(System.currentTimeMillis() < end) { "nothing shows \"$text\"" }
            frame()
            Thread.sleep(10)
        }
        val onTop = compose.onAllNodes(shown and hasAnyAncestor(isDialog() or isPopup()))
        if (onTop.fetchSemanticsNodes().isNotEmpty()) return onTop.onFirst()
        check(compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty()) { "\"$text\" is behind a dialog" }
        return compose.onAllNodes(shown).onFirst()
    }

    private fun frame() {
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
    }

    private fun asked() = activity?.get()?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !== answered }

    /** Steps the frames until the windows' text has stayed the same for half a second of the app's time (20 s at most). */
    private fun show(after: String) {
        var text = windows()
        var same = 0
        val end = System.currentTimeMillis() + 20_000
        while (same < 30 && System.currentTimeMillis() < end) {
            frame()
            Thread.sleep(5)
            val now = windows()
            if (now == text) same++ else { text = now; same = 0 }
        }
        out.println("=== after $after\n$text")
        asked()?.let { out.println("system dialog: allow ${it.requestedPermissions.joinToString()}? (grant / deny)") }
        val folder = System.getProperty("run.png") ?: return
        // Robolectric draws every window on top of each other (where one window fills the screen, it calls Java 21's
        // List.getFirst: then the activity's window is copied); under its legacy graphics it draws nothing (null).
        val screen = try {
            InstrumentationRegistry.getInstrumentation().uiAutomation.takeScreenshot()
        } catch (onJava17: ExecutionException) {
            val window = activity!!.get().window
            Bitmap.createBitmap(window.decorView.width, window.decorView.height, Bitmap.Config.ARGB_8888)
                .also { PixelCopy.request(window, it, {}, Handler(Looper.getMainLooper())); shadowOf(Looper.getMainLooper()).idle() }
        }
        if (screen == null) return out.println("(no PNG: legacy graphics draw nothing)")
        val file = File(folder, "screen-${shots++}.png").apply { parentFile.mkdirs() }
        file.outputStream().use { screen.compress(Bitmap.CompressFormat.PNG, 100, it) }
        out.println("(screen: $file)")
    }

    /** The text in sight in every window (a compose root each: the activity's, dialogs, popups); [taps] and [field: text]. */
    private fun windows() = compose.onAllNodes(isRoot()).fetchSemanticsNodes(atLeastOneRootRequired = false).mapIndexed { i, root ->
        val lines = mutableListOf<String>()
        var kind = ""
        fun walk(node: SemanticsNode) {
            val c = node.config
            if (SemanticsProperties.IsDialog in c) kind = " (dialog)" else if (SemanticsProperties.IsPopup in c) kind = " (popup)"
            val words = (c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                c.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" · ")
            val field = c.getOrNull(SemanticsProperties.EditableText)
            when {
                node.boundsInRoot.isEmpty -> {} // out of sight: a closed drawer, the pager's other pages, scrolled away
                field != null -> lines += "  [field: $field] $words"
                words.isEmpty() -> {}
                SemanticsActions.OnClick in c -> lines += "  [$words]"
                else -> lines += "  $words"
            }
            node.children.forEach(::walk)
        }
        walk(root)
        if (i == 0) lines += views(activity!!.get().window.decorView)
        "window ${i + 1}$kind\n" + lines.joinToString("\n")
    }.joinToString("\n")

    /** The text of the activity's own views (an AndroidView in a page, as the dial pad's number field). */
    private fun views(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is EditText -> listOf("  [field: ${view.text}]")
        view is TextView -> listOf("  ${view.text}").filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { views(view.getChildAt(it)) }
        else -> emptyList()
    }

    companion object {
        // The app's own prints (its stores log every event, from the application's start on) would bury the windows'
        // text: they go nowhere. (Robolectric runs @BeforeClass in the sandbox before it creates the application.)
        private val out = System.out
        @BeforeClass @JvmStatic fun quiet() = System.setOut(PrintStream(OutputStream.nullOutputStream()))
        @AfterClass @JvmStatic fun loud() = System.setOut(out)
    }
}
