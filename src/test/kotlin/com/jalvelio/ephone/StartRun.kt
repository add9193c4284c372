package com.jalvelio.ephone

import android.app.Activity
import android.app.role.RoleManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.provider.BlockedNumberContract
import android.provider.CallLog
import android.provider.ContactsContract
import android.provider.MediaStore
import android.provider.Telephony
import android.telephony.SmsManager
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import androidx.test.platform.app.InstrumentationRegistry
import app.ephone.contacts.testing.saveOnDevice
import app.ephone.defaultsms.infrastructure.services.SmsIncomingReceiverTest
import app.ephone.testing.SettledMainLooper
import com.jalvelio.ephone.modules._main.presentation.MainActivity
import device.blocking.BlockedNumbersProviderStandIn
import device.calllog.CallLogProviderStandIn
import device.contacts.ContactsProviderStandIn
import device.sms.SmsMmsProvider
import device.ussd.ShadowCarrierUssd
import java.io.File
import java.io.OutputStream
import java.io.PrintStream
import java.net.URLConnection
import java.time.Duration
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowUiAutomation
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * No test (surefire's includes leave it out): the README's "Running the app". It starts the app as the start tests do,
 * MainActivity from the launcher's intent or the one given (run.action, run.data, run.extras), takes the user's steps
 * (run.steps) and after each prints every window's text; with run.png (a folder) it also writes the screen as a PNG,
 * where Robolectric draws (its native graphics). The device's stand-ins (stubs/device) hold what run.contacts and
 * run.calllog give; run.sim puts one SIM on the carrier stand-in, whose line run.carrier sets up; run.location is the
 * device's last known location; the app's toasts and the sign-in codes that the phone-auth stand-in sent are printed
 * too, and the system's pages that the app opens (the picker's answer is run.pick's file).
 */
@RunWith(StartTest.Runner::class)
// A phone's screen (Robolectric's default leaves buttons below the fold), and the carrier's USSD answers.
@Config(qualifiers = "w411dp-h891dp", shadows = [ShadowCarrierUssd::class])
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
    private val taps = mutableListOf<SemanticsNode>()
    private var codesShown = 0
    private var toastsShown = 0
    private val radioed = mutableListOf<Any>()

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
        Robolectric.setupContentProvider(ContactsProviderStandIn::class.java, ContactsContract.AUTHORITY)
        Robolectric.setupContentProvider(CallLogProviderStandIn::class.java, CallLog.AUTHORITY)
        ShadowContentResolver.registerProviderInternal("mms-sms", Robolectric.setupContentProvider(SmsMmsProvider::class.java, "sms"))
        Robolectric.setupContentProvider(BlockedNumbersProviderStandIn::class.java, BlockedNumberContract.AUTHORITY)
        // As on a phone, the app may ask for the dialer and SMS roles (the system's role dialog: grant / deny).
        listOf(RoleManager.ROLE_DIALER, RoleManager.ROLE_SMS).forEach(roles::addAvailableRole)
        list("run.contacts").map { it.split('|') }.forEach { saveOnDevice(app, it[0], *it.drop(1).toTypedArray()) }
        // number|type|seconds, the type as CallLog.Calls numbers them (1 incoming ... 6 blocked), the first call the latest.
        list("run.calllog").map { it.split('|') }.forEachIndexed { i, (number, type, seconds) ->
            app.contentResolver.insert(CallLog.Calls.CONTENT_URI, ContentValues().apply {
                put(CallLog.Calls.NUMBER, number); put(CallLog.Calls.DATE, System.currentTimeMillis() - i * 3_600_000L)
                put(CallLog.Calls.TYPE, listOf("incoming", "outgoing", "missed", "voicemail", "rejected", "blocked").indexOf(type) + 1)
                put(CallLog.Calls.DURATION, seconds.toLong())
            })
        }
        if (System.getProperty("run.sms-app") != null) shadowOf(app.getSystemService(RoleManager::class.java)).addHeldRole(RoleManager.ROLE_SMS)
        list("run.location").takeIf { it.isNotEmpty() }?.let { (latitude, longitude) ->
            shadowOf(app.getSystemService(LocationManager::class.java)).run {
                setProviderEnabled(LocationManager.GPS_PROVIDER, true)
                simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { this.latitude = latitude.toDouble(); this.longitude = longitude.toDouble() })
            }
        }
        list("run.carrier").map { it.substringBefore('=') to it.substringAfter('=').split('|') }.forEach { (what, value) ->
            when (what) {
                "balance" -> ShadowCarrierUssd.setBalance(value[0].toDouble())
                "number" -> ShadowCarrierUssd.setPhoneNumber(value[0])
                "bank" -> ShadowCarrierUssd.setBankAccount(value[0], value[1].toDouble())
                "account" -> ShadowCarrierUssd.addBankAccount(value[0], value[1])
                "voucher" -> ShadowCarrierUssd.addVoucher(value[0], value[1].toDouble())
                else -> error("unknown run.carrier \"$what\": balance=BIRR, number=NUMBER, bank=PIN|BIRR, account=NUMBER|OWNER, voucher=NUMBER|BIRR")
            }
        }
        val sim = System.getProperty("run.sim")
        activity = if (sim == null) StartTest.start(intent) else runBlocking { StartTest.startOnCarrier(operator = sim, intent = intent) }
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
            "tap" -> tap(arg)
            "hold" -> tap(arg, held = true)
            // The code as the user reads it off the stand-in's SMS (which the output shows).
            "code" -> act("type:" + checkNotNull(codes().lastOrNull()) { "no sign-in code was sent" }.substringAfterLast(' '))
            "type" -> {
                val fields = roots().reversed().map { root -> root.all().filter { SemanticsActions.SetText in it.config } }
                val field = fields.flatten().firstOrNull { it.config.getOrNull(SemanticsProperties.Focused) == true } ?: fields.first { it.isNotEmpty() }[0]
                field.config.getOrNull(SemanticsActions.RequestFocus)?.action?.invoke()
                field.config[SemanticsActions.SetText].action!!(AnnotatedString(arg))
            }
            "grant", "deny" -> {
                val granted = step == "grant"
                // The dialog on top: a role's is answered as the system does, a permission's below.
                (dialogs().removeLastOrNull() as? Intent)?.let { role ->
                    if (granted) roles.addHeldRole(role.getStringExtra(Intent.EXTRA_ROLE_NAME)!!)
                    return shadowOf(activity!!.get()).receiveResult(role, if (granted) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
                }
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
            // A link opened in another app while this one runs: MainActivity's new intent.
            "open" -> activity!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(arg)))
            // The platform names the receiving SIM's subscription (run.sim's is 1).
            "sms" -> app.sendBroadcast(Intent(Telephony.Sms.Intents.SMS_DELIVER_ACTION).putExtra("format", "3gpp").putExtra("subscription", 1)
                .putExtra("pdus", arrayOf(SmsIncomingReceiverTest.deliverPdu(arg.substringBefore('|'), arg.substringAfter('|')))))
            else -> error("unknown step \"$step\": tap:<text or #N>, hold:<text or #N>, type:<text>, code, grant, deny, back, wait:<ms or text>, sms:<+number>|<text>, open:<link>")
        }
    }

    /**
     * The node showing [text] (or described so) in sight, once it shows, in the window on top that has one (while a
     * dialog shows, in the dialog). "#N": the printout's tap N.
     */
    private fun node(text: String): SemanticsNode {
        if (text.startsWith("#")) return taps.getOrNull(text.drop(1).toInt() - 1) ?: error("no tap $text")
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val windows = roots()
            val shown = windows.indices.reversed().firstNotNullOfOrNull { i -> windows[i].all().firstOrNull { shows(it, text) }?.let { i to it } }
            if (shown != null) {
                check(windows.drop(shown.first + 1).none { kind(it) == " (dialog)" }) { "\"$text\" is behind a dialog" }
                return shown.second
            }
            check(System.currentTimeMillis() < end) { "nothing shows \"$text\"" }
            frame()
            Thread.sleep(10)
        }
    }

    private fun shows(node: SemanticsNode, text: String) = !node.boundsInRoot.isEmpty &&
        (node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            text in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() ||
            node.config.getOrNull(SemanticsProperties.EditableText)?.text == text)

    /**
     * A finger's tap on the middle of [target]'s node (see [node]) once the app takes it there ([held]: a long press, held
     * for a second of the app's time): the node has stood still for three frames (a page, list or animation still moving
     * it takes a touch to stop itself, and the tap is lost), and its window takes the press (one that has not laid the
     * node out for input yet lets it fall through); until then the frames go on and the node is found again.
     */
    private fun tap(target: String, held: Boolean = false) {
        val end = System.currentTimeMillis() + 20_000
        var at: Offset? = null
        var still = 0
        while (true) {
            val node = node(target)
            val center = node.boundsInRoot.center
            still = if (center == at) still + 1 else 0
            at = center
            if (still >= 3) {
                val view = (node.root as ViewRootForTest).view
                val time = SystemClock.uptimeMillis()
                val (pressed, _) = listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).map {
                    if (held && it == MotionEvent.ACTION_UP) repeat(60) { frame(); Thread.sleep(16) }
                    view.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), it, center.x, center.y, 0))
                }
                if (pressed) return
                still = 0
            }
            check(System.currentTimeMillis() < end) { "\"$target\" takes no tap" }
            frame()
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    private fun frame() {
        compose.mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        // Robolectric's legacy graphics draw no frame: each window is measured and laid out as a device's draw does.
        composeRoots().forEach { it.measureAndLayoutForTest() }
        // The radio reports each SMS that the app sent (on the SIM or the default line) sent, as a device's does.
        val sms = app.getSystemService(SmsManager::class.java)!!
        for (line in listOf(sms, sms.createForSubscriptionId(1)).map { shadowOf(it) }) {
            val sent = line.lastSentMultipartTextMessageParams?.takeIf { params -> radioed.none { it === params } } ?: continue
            radioed += sent
            sent.sentIntents.forEach { app.sendOrderedBroadcast(shadowOf(it).savedIntent, null, null, null, Activity.RESULT_OK, null, null) }
        }
        // An activity that the app starts for an intent of its own manifest (smsto: from a message button) is MainActivity.
        // The system's pages that the app opens are printed; the picker (GET_CONTENT) answers with run.pick's file as the
        // system returns a picked file: its content URI in the device's media store (Robolectric's, whose files would need
        // java.io opened to reflection: the file's bytes are read from run.pick).
        generateSequence { shadowOf(app).nextStartedActivity }.forEach { started ->
            if (app.packageManager.resolveActivity(started, 0)?.activityInfo?.packageName == app.packageName) { activity!!.newIntent(started); return@forEach }
            if (started.action != ROLE_DIALOG) out.println(listOfNotNull("the app opens", started.action ?: started.component?.className, started.data).joinToString(" "))
            val pick = System.getProperty("run.pick")?.let(::File)?.takeIf { started.action == Intent.ACTION_GET_CONTENT } ?: return@forEach
            val picked = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, pick.name); put(MediaStore.MediaColumns.MIME_TYPE, URLConnection.guessContentTypeFromName(pick.name))
            })!!
            shadowOf(app.contentResolver).registerInputStreamSupplier(picked) { pick.inputStream() }
            shadowOf(activity!!.get()).receiveResult(started, Activity.RESULT_OK, Intent().setData(picked))
        }
    }

    /**
     * Every window's compose root (the activity's, dialogs, popups, in the order they opened: the last on top). The
     * screen is read from them as it is, not through the compose rule's reads, which first wait for every window's
     * layout: a dialog's text field under Robolectric's window manager is measured again on every layout pass.
     */
    private fun roots(): List<SemanticsNode> = composeRoots().map { it.semanticsOwner.rootSemanticsNode }

    private fun composeRoots() = Shadow.extract<ShadowWindowManagerImpl>(app.getSystemService(Context.WINDOW_SERVICE))
        .views.filter { it.isAttachedToWindow }.flatMap(::composeViews)

    private fun composeViews(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun kind(root: SemanticsNode) = root.all().firstNotNullOfOrNull {
        if (SemanticsProperties.IsDialog in it.config) " (dialog)" else if (SemanticsProperties.IsPopup in it.config) " (popup)" else null
    }.orEmpty()

    private fun asked() = activity?.get()?.let { shadowOf(it).lastRequestedPermission }?.takeIf { it !== answered }

    private val roles get() = shadowOf(app.getSystemService(RoleManager::class.java))
    private val dialogs = mutableListOf<Any>()

    /**
     * The system's dialogs that the app opened and that are not answered, the last on top: a role's (its request) and
     * the last permission's (a request of permissions ends the one before).
     */
    private fun dialogs() = dialogs.apply {
        val page = shadowOf(activity?.get() ?: return@apply)
        addAll(generateSequence { page.nextStartedActivityForResult }.map { it.intent }.filter { it.action == ROLE_DIALOG })
        // A role that the app holds is granted at once, with no dialog, as the system does.
        filterIsInstance<Intent>().filter { app.getSystemService(RoleManager::class.java)!!.isRoleHeld(it.getStringExtra(Intent.EXTRA_ROLE_NAME)!!) }
            .forEach { remove(it); page.receiveResult(it, Activity.RESULT_OK, null) }
        asked()?.takeIf { none { shown -> shown === it } }?.let { removeAll { it !is Intent }; add(it) }
    }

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
        codes().drop(codesShown).forEach { out.println("SMS from the sign-in stand-in: the code for $it"); codesShown++ }
        if (ShadowToast.shownToastCount() > toastsShown) out.println("toast: ${ShadowToast.getTextOfLatestToast()}")
        toastsShown = ShadowToast.shownToastCount()
        asked()?.let { out.println("system dialog: allow ${it.requestedPermissions.joinToString()}? (grant / deny)") }
        dialogs().filterIsInstance<Intent>().forEach { out.println("system dialog: the app as ${it.getStringExtra(Intent.EXTRA_ROLE_NAME)}? (grant / deny)") }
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

    /** The comma-separated values of the setting [name]. */
    private fun list(name: String) = System.getProperty(name)?.split(',').orEmpty().filter { it.isNotBlank() }

    /** The codes that the phone-auth stand-in sent, as it logs them ("<number> is <code>"). */
    private fun codes() = ShadowLog.getLogsForTag("PhoneAuthProvider").map { it.msg.substringAfter("code for ") }

    /**
     * The text in sight in every window (a compose root each: the activity's, dialogs, popups); [N: taps] (the [taps] of
     * tap:#N) and [field: text].
     */
    private fun windows() = roots().mapIndexed { i, root ->
        if (i == 0) taps.clear()
        val lines = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            val c = node.config
            val words = (c.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                c.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" · ")
            val field = c.getOrNull(SemanticsProperties.EditableText)
            when {
                node.boundsInRoot.isEmpty -> {} // out of sight: a closed drawer, the pager's other pages, scrolled away
                field != null -> lines += "  [field: $field] $words"
                SemanticsActions.OnClick in c -> lines += "  [${taps.apply { add(node) }.size}: $words]"
                words.isEmpty() -> {}
                else -> lines += "  $words"
            }
            node.children.forEach(::walk)
        }
        walk(root)
        if (i == 0) lines += views(activity!!.get().window.decorView)
        "window ${i + 1}${kind(root)}\n" + lines.joinToString("\n")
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
        private const val ROLE_DIALOG = "android.app.role.action.REQUEST_ROLE"
        @BeforeClass @JvmStatic fun quiet() = System.setOut(PrintStream(OutputStream.nullOutputStream()))
        @AfterClass @JvmStatic fun loud() = System.setOut(out)
    }
}
