/*
 * Feeds a producer channel one Unit signal at the start and another on every subscription change
 * that SubscriptionManager reports. The listener is removed when the channel closes.
 */
package telephony.sim

import android.telephony.SubscriptionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.withContext

internal class SimSubscriptionObserver(
    private val subscriptionManager: SubscriptionManager,
) {
    suspend operator fun ProducerScope<Unit>.invoke(): Unit {
        // Sends one signal before registering, so downstream acts at least once even if no change
        // ever arrives.
        trySendBlocking(Unit)
        // The platform listener binds to the Looper of the thread that creates it, so it is
        // constructed on the main dispatcher.
        val listener = withContext(Dispatchers.Main) {
            ListenerProducer(channel = this@invoke).produce()
        }
        subscriptionManager.addOnSubscriptionsChangedListener(listener)
        // Suspends until the channel closes or the producer is cancelled, then removes the
        // listener so no further callbacks send into the channel.
        awaitClose(block = UnregisterListenerAction(subscriptionManager, listener))
    }

    class UnregisterListenerAction(
        private val manager: SubscriptionManager,
        private val listener: SubscriptionsChangedListener,
    ) : () -> Unit {
        override fun invoke(): Unit {
            manager.removeOnSubscriptionsChangedListener(listener)
        }
    }

    class ListenerProducer(
        private val channel: SendChannel<Unit>,
    ) {
        fun produce(): SubscriptionsChangedListener {
            return SubscriptionsChangedListener(channel)
        }
    }

    class SubscriptionsChangedListener(
        private val channel: SendChannel<Unit>,
    ) : SubscriptionManager.OnSubscriptionsChangedListener() {
        override fun onSubscriptionsChanged() {
            super.onSubscriptionsChanged()
            // Blocks the callback thread while the channel buffer is full. The send result is
            // ignored, so a signal sent to a closed channel is dropped.
            channel.trySendBlocking(Unit)
        }
    }
}
