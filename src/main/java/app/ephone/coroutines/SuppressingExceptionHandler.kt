/*
 * Attaches a suppressed exception to its cause. It calls Throwable.addSuppressed directly unless
 * the Android SDK level read by reflection is below 19, and in that case it defers to
 * PlatformSupport. The level is read once and reused for every later call.
 */
package app.ephone.coroutines

import platform.PlatformSupport

open class SuppressingExceptionHandler : PlatformSupport() {

    // Suppresses directly on SDK level 19 and later, or when no Android SDK level is known
    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if ((SdkVersionHolder.sdkVersion ?: Int.MAX_VALUE) >= 19) {
            cause.addSuppressed(exception)
        } else {
            super.addSuppressed(cause, exception)
        }
    }

    private object SdkVersionHolder {
        /**
         * Read once on first use. A non-positive level or any reflection failure leaves null,
         * which counts as supporting direct suppression.
         */
        val sdkVersion: Int? = readSdkVersion()
            ?.takeIf { it > 0 }

        private fun readSdkVersion(): Int? = try {
            val buildClass = Class.forName("android.os.Build\$VERSION")
            // as? gives null if SDK_INT is not an Int rather than throwing.
            buildClass.getField("SDK_INT").get(null) as? Int
        } catch (_: Throwable) {
            null
        }
    }
}
