/*
 * Defines goals that match an incoming SMS by its sender address and body. Both concrete goals
 * pass matches to SmsMatcher, so the rule is kept in one place: the address must be exactly equal
 * and the goal's TextMatcher must accept the body. RetryingSmsGoal also carries response text and
 * a retry option.
 */
package app.ussd.model

import app.ephone.shared.core.TextMatcher

sealed interface SmsGoal :
    Matchable,
    TaggedGoal {
    val smsAddress: String
    val windowMs: Long

    fun matches(
        smsAddress: String,
        body: String,
    ): Boolean

    /**
     * The address is compared first with &&, so the matcher is never consulted for another sender.
     * For example, a goal with address "A" and a message from "B" gives false at once.
     */
    object SmsMatcher {
        fun matches(
            goal: SmsGoal,
            smsAddress: String,
            body: String,
        ): Boolean = goal.smsAddress == smsAddress && goal.matcher.matches(body)
    }

    class PlainSmsGoal(
        override val tag: String,
        override val id: String,
        override val matcher: TextMatcher,
        override val smsAddress: String,
        override val windowMs: Long,
    ) : MatchableTaggedGoal,
        SmsGoal {
        override fun matches(
            smsAddress: String,
            body: String,
        ): Boolean = SmsMatcher.matches(this, smsAddress, body)
    }

    class RetryingSmsGoal(
        override val tag: String,
        override val id: String,
        override val matcher: TextMatcher,
        override val smsAddress: String,
        override val windowMs: Long,
        override val responseText: String,
        override val retryOption: RetryOption,
    ) : RetryingGoal,
        SmsGoal {
        override fun matches(
            smsAddress: String,
            body: String,
        ): Boolean = SmsMatcher.matches(this, smsAddress, body)
    }
}
