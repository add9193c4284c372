/*
 * Gathers helpers of several kinds. The color math turns CIE L* lightness into a gray ARGB and
 * linearizes sRGB channels. There is also a Base64 SHA-1 list of the app's signing signatures, a
 * check of native key codes against Compose key events, and Compose helpers that remember an
 * activity-result launcher and a saveable scroll state. The companion also holds conversion
 * matrices, coroutine completion-state symbols and three separate AppUtils instances. Instance
 * methods implement three interfaces: they build an hz.l_2 from registry lookups, log
 * model-preload failures, and forward zza to zznn.zzm().
 */
package app.core

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Color
import android.util.Base64
import android.util.Log
import androidx.activity.compose.ActivityResultLauncherHolder
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.key
import androidx.compose.ui.platform.LocalContext
import androidx.core.graphics.ColorUtils
import com.google.android.gms.internal.measurement.zznn
import com.google.mlkit.vision.common.internal.MobileVisionBase
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.UUID
import kotlin.math.pow
import kotlinx.coroutines.Empty
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.internal.Symbol

class AppUtils :
    dt.v1_2,
    kt.e_2,
    uv.g_2 {

    companion object {
        @JvmField
        val toLmsMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(.401288f, .650173f, -.051461f),
            floatArrayOf(-.250268f, 1.204414f, .045854f),
            floatArrayOf(-.002079f, .048952f, .953127f)
        )

        @JvmField
        val fromLmsMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(1.8620678f, -1.0112547f, .14918678f),
            floatArrayOf(.38752654f, .62144744f, -.00897398f),
            floatArrayOf(-.0158415f, -.03412294f, 1.0499644f)
        )

        /**
         * This is the XYZ reference white, scaled so that Y is 100. labLToArgb multiplies its
         * normalized components by these values, because ColorUtils.XYZToColor expects the 0–100
         * range.
         */
        @JvmField
        val whitePoint: FloatArray = floatArrayOf(95.047f, 100.0f, 108.883f)

        /**
         * The middle row holds the luminance weights for linear R, G and B. They sum to 1, so
         * linear white (1, 1, 1) gives Y = 1.
         */
        @JvmField
        val rgbToXyzMatrix: Array<FloatArray> = arrayOf(
            floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
            floatArrayOf(0.2126f, 0.7152f, 0.0722f),
            floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
        )

        @JvmField
        val defaultInstance = AppUtils()

        @JvmField
        val alternateInstance = AppUtils()

        @JvmField
        val fallbackInstance = AppUtils()

        /**
         * These are marker objects meant to be compared by reference, and each string only names
         * the marker.
         */
        @JvmField
        val completingAlreadyState = Symbol("COMPLETING_ALREADY")

        @JvmField
        val completingWaitingChildrenState = Symbol("COMPLETING_WAITING_CHILDREN")

        @JvmField
        val completingRetryState = Symbol("COMPLETING_RETRY")

        @JvmField
        val tooLateToCancelState = Symbol("TOO_LATE_TO_CANCEL")

        @JvmField
        val sealedState = Symbol("SEALED")

        @JvmField
        val falseResult = Empty(false)

        @JvmField
        val trueResult = Empty(true)

        /**
         * Compares an Android native key code with a Compose KeyEvent. For example, keyCode 66
         * matches a key whose value is 66 shl 32.
         */
        @JvmStatic
        fun matchesKeyCode(keyCode: Int, keyEvent: KeyEvent): Boolean {
            // The native key code sits in the upper 32 bits of the key value
            return (keyEvent.key.keyCode shr 32).toInt() == keyCode
        }

        /**
         * Joins the Base64 SHA-1 digests of each signing signature with ':'. It returns "" when
         * the package is not found, when SHA1 is unavailable, or when there are no signatures.
         */
        @JvmStatic
        fun getAppSignatureSha1(context: Context): String {
            try {
                val builder = StringBuilder()
                val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                val signatureArray = packageInfo.signatures
                val messageDigest = MessageDigest.getInstance("SHA1")
                val iterator = signatureArray.iterator()

                while (iterator.hasNext()) {
                    val signatureDigest = iterator.next().toByteArray()
                    messageDigest.update(signatureDigest)
                    // digest() resets the MessageDigest, so each entry hashes only its own
                    // signature and not a running total. In DEFAULT mode, each Base64 entry ends
                    // with a newline before its ':'.
                    builder.append(Base64.encodeToString(messageDigest.digest(), Base64.DEFAULT))
                    builder.append(":")
                }

                // This drops the ':' after the last entry. The length check keeps an empty builder
                // from being set to length -1.
                if (builder.length > 0) {
                    builder.setLength(builder.length - 1)
                }

                return builder.toString()
            } catch (e: PackageManager.NameNotFoundException) {
                return ""
            } catch (e: NoSuchAlgorithmException) {
                return ""
            }
        }

        /**
         * Converts CIE L* to the sRGB gray of that lightness, with a* = b* = 0, and clamps values
         * below 1 to black and values above 99 to white.
         */
        @JvmStatic
        fun labLToArgb(l: Float): Int {
            if (l < 1.0f) return Color.BLACK
            if (l > 99.0f) return Color.WHITE
            // This is f = (L+16)/116 from the standard Lab inverse. For example, L = 50 gives f =
            // 0.5690 and f³ = 0.1842, so Y = 18.42 and the gray is about 119 per channel.
            val y = (l + 16.0f) / 116.0f
            // At or below L = 8, the cube would fall in the linear segment, so x becomes
            // L/903.2963 instead. For example, L = 4 gives 0.00443.
            val x = if (l > 8.0f) y * y * y else l / 903.2963f
            val z = y * y * y
            // With a* and b* zero, the X and Z terms reuse the same f as Y. The 0.008856452
            // threshold chooses between the cube and the linear form.
            val xCubed = if (z > 0.008856452f) z else (y * 116.0f - 16.0f) / 903.2963f
            val yCubed = if (z <= 0.008856452f) (y * 116.0f - 16.0f) / 903.2963f else z
            val whitePoint = this.whitePoint
            return ColorUtils.XYZToColor(
                (xCubed * whitePoint[0]).toDouble(),
                (x * whitePoint[1]).toDouble(),
                (yCubed * whitePoint[2]).toDouble()
            )
        }

        /**
         * Linearizes one 0–255 sRGB channel and scales the result to 0–100. For example, 255 gives
         * 100, and 10 gives 10/255 = 0.0392, which is at most 0.04045, so 0.0392/12.92×100 ≈ 0.30.
         */
        @JvmStatic
        fun channelToLuminance(channel: Int): Float {
            val normalized = channel.toFloat() / 255.0f
            return (if (normalized <= 0.04045f) normalized / 12.92f else ((normalized + 0.055f) / 1.055f).toDouble().pow(2.4000000953674316)
                .toFloat()) * 100.0f
        }

        @JvmStatic
        @Composable
        fun <I, O> rememberActivityLauncher(
            contract: ActivityResultContract<I, O>,
            onResult: (O) -> Unit
        ): ManagedActivityResultLauncher<I, O> {
            // Updated state lets the registered callback and the launcher use the newest contract
            // and onResult without registering again on each recomposition.
            val currentContract = rememberUpdatedState(contract)
            val currentOnResult = rememberUpdatedState(onResult)
            // rememberSaveable keeps the same registry key across activity recreation, so a result
            // delivered afterwards still reaches this callback.
            val key = rememberSaveable { UUID.randomUUID().toString() }
            // Without a provided owner, this walks the ContextWrapper chain from LocalContext
            // until it finds an ActivityResultRegistryOwner. If the chain runs out, it throws.
            val registryOwner = LocalActivityResultRegistryOwner.current
                ?: run {
                    var ctx: Context? = LocalContext.current
                    var owner: ActivityResultRegistryOwner? = null
                    while (ctx is ContextWrapper) {
                        if (ctx is ActivityResultRegistryOwner) {
                            owner = ctx
                            break
                        }
                        ctx = ctx.baseContext
                    }
                    owner
                }
                ?: throw IllegalStateException("No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner")

            val registry = registryOwner.activityResultRegistry
            // The holder and the launcher are each created once. The launcher calls whatever
            // registration the holder holds at that moment.
            val holder = remember { ActivityResultLauncherHolder<I>() }
            val launcher = remember { ManagedActivityResultLauncher(holder, currentContract) }
            // This registers again whenever the registry, key or contract changes. The old
            // registration is unregistered in onDispose before the new one replaces it.
            DisposableEffect(registry, key, contract) {
                holder.launcher = registry.register(key, contract) { currentOnResult.value(it) }
                onDispose { holder.unregister() }
            }
            return launcher
        }

        /**
         * Returns a ScrollState built with 0, 0 that is saved and restored through
         * ScrollState.Saver. The initializer runs only when there is no saved value.
         */
        @JvmStatic
        @Composable
        fun rememberDefaultState(): ScrollState {
            // The constant keys mean the initializer is created once for this call site.
            val initializer = remember(0, 0) { ScrollStateInitializer(0, 0) }
            return rememberSaveable(saver = ScrollState.Saver, init = initializer)
        }

        /**
         * Returns the inner state of an IncompleteStateBox. A non-box, or a box whose inner state
         * is null, comes back unchanged, so a box holding null returns the box.
         */
        @JvmStatic
        fun unwrapCompletion(state: Any?): Any? {
            val unwrapped = if (state is IncompleteStateBox) state.state else null
            return unwrapped ?: state
        }

        /**
         * This is Y for L* = 50: ((50+16)/116)³ × 100 ≈ 18.42, the same Y that labLToArgb computes
         * for 50.
         */
        @JvmStatic
        fun defaultLuminance(): Float {
            return ((50.0f + 16.0) / 116.0).pow(3.0).toFloat() * 100.0f
        }
    }

    /**
     * Builds hz.l_2 from the registry's instances for hz.m_2 and cz.d_2, looked up by class in
     * that order.
     */
    override fun e(registry: uv.r_2): Any {
        return hz.l_2(
            registry.e(hz.m_2::class.java),
            registry.e(cz.d_2::class.java)
        )
    }

    /**
     * Logs only when MobileVisionBase.q's tag is loggable at level 6, which is Log.ERROR.
     * logger.b, when non-null, is put in front of the message.
     */
    override fun onFailure(exception: Exception) {
        val logger = MobileVisionBase.q
        if (Log.isLoggable(logger.a, 6)) {
            Log.e(
                "MobileVisionBase",
                logger.b?.plus("Error preloading model resource") ?: "Error preloading model resource",
                exception
            )
        }
    }

    override fun zza(): Any {
        val settings = dt.x1_2.a
        return zznn.zzm()
    }
}
