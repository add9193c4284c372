package app.dialer.search

import android.app.Application
import optional.Empty
import optional.Loaded
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Runs on a plain Application: EPhoneApplication's onCreate starts the whole app and keeps process-wide state, so only the start tests run it.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DialerPadMatcherTest {

    @Test
    fun keypadDigitsMatchTheLettersOfAContactsName() {
        // 3-2-6 spells d-a-n on the keypad letters; "Smith" has no such run.
        assertEquals(Loaded(AlphabetMatch("Dan Smith", listOf(0..2))), DialerPadMatcher.matchAlphabet("Dan Smith", "326"))
        // 1 has no letters, so no name can match.
        assertEquals(Empty, DialerPadMatcher.matchAlphabet("Dan Smith", "31"))
    }

    @Test
    fun typedDigitsMatchANumberWrittenWithSeparators() {
        assertEquals(Loaded(NumberMatch("0911-234567", 3..7)), DialerPadMatcher.matchPattern("0911-234567", "1234"))
        assertEquals(Empty, DialerPadMatcher.matchPattern("0911-234567", "888"))
    }
}
