package airtime.balancetransfer.effectflows

import binding.ResultChannel
import channels.ProducerScope
import channels.SendChannel
import result.Result

/**
 * Adapter class which transforms a [ProducerScope] into a [ResultChannel]
 */
internal class ProducerAdapter<E, A>(
    private val producer: ProducerScope<Result<E, A>>,
) : ResultChannel<E, A> {

    /**
     * Hands back the producer itself, so sends use its channel with no extra buffering.
     */
    override fun channel(): SendChannel<Result<E, A>> = producer
}
