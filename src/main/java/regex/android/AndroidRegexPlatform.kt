/*
 * Overrides the random-generator and named-group hooks of SuppressingExceptionHandler, choosing
 * the generator from an Android API level read once through reflection.
 */
package regex.android

import app.ephone.coroutines.SuppressingExceptionHandler
import app.random.RandomNumberGenerator
import app.random.ThreadRandomSource
import random.threadlocal.ThreadLocalRandomProvider
import java.util.regex.Matcher

internal open class AndroidRegexPlatform : SuppressingExceptionHandler() {

    /** Uses the thread-local generator unless running on Android below API 34. */
    final override fun newRandomGenerator(): RandomNumberGenerator {
        // A null level also selects the thread-local generator.
        return if (SdkVersion.sdkInt == null || SdkVersion.sdkInt >= 34) {
            ThreadLocalRandomProvider()
        } else ThreadRandomSource()
    }

    final override fun findGroup(matchResult: Matcher, name: String): MatchGroup? {
        val first = matchResult.start(name)
        // Matcher.end is exclusive, so a group at indices 3..5 reports start 3, end 6, giving the
        // range 3..5.
        val last = matchResult.end(name) - 1
        // A start of -1 means the named group took no part in the match, so the result is null.
        return if (first >= 0) MatchGroup(matchResult.group(name), IntRange(first, last)) else null
    }

    /** Reflectively reads Android SDK_INT only when needed. */
    object SdkVersion {
        /**
         * Evaluated once, when the object is first used; a missing class, any thrown error, a
         * non-Int value or a level of zero or below all leave null.
         */
        val sdkInt: Int? = try {
            val clazz = Class.forName("android.os.Build\$VERSION")
            val field = clazz.getField("SDK_INT")
            val value = field.get(null)
            value as? Int
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
    }
}
