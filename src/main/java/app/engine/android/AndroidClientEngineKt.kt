/*
 * Streams an outgoing request body into a Java output stream, choosing how to copy by the kind of
 * content. It also lists the request methods that carry a body.
 */
package app.engine.android

import app.http.WalletStatus
import app.http.content.OutgoingContent
import app.io.writer
import io.ktor.client.call.UnsupportedContentTypeException
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.OutputStream
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.GlobalScope

val methodsWithBody: List<WalletStatus> = listOf(WalletStatus.Post, WalletStatus.Put)

suspend fun OutgoingContent.writeTo(output: OutputStream, context: CoroutineContext) {
    // use closes the stream after every branch, including the empty one and when an exception is
    // thrown.
    output.use { stream ->
        when (this) {
            is OutgoingContent.ByteArrayContent -> {
                stream.write(this.bytes())
            }
            is OutgoingContent.ReadChannelContent -> {
                this.readChannel().copyTo(stream, Long.MAX_VALUE)
            }
            is OutgoingContent.ObjectContent -> {
                // Object content writes itself into a channel from a coroutine started in the
                // given context. The loop below drains that channel into the stream until it
                // closes, because Long.MAX_VALUE sets no practical limit.
                GlobalScope.writer(context, false) {
                    this@writeTo.writeTo(channel)
                }.channel.copyTo(stream, Long.MAX_VALUE)
            }
            is OutgoingContent.NoContent -> {}
            else -> throw UnsupportedContentTypeException(this)
        }
    }
}
