/*
 * Function object passing each received string list to the sink's push.
 */
package app.calllog2

class PushLambda(private val sink: SyncSink) : (List<String>) -> Unit {
    override fun invoke(data: List<String>) { sink.push(data) }
}
