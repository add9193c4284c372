/*
 * Puts the id first and appends the highlights joined by commas, with no separator between them:
 * id 7 with highlights [a, b] gives "7a,b".
 */
package app.sms.messagelist

object ActionLabelFormatter : Function1<SmsMessageItemViewModel, Any> {
    override fun invoke(msg: SmsMessageItemViewModel): String {
        val highlights = msg.highlights.joinToString(",")
        return "${msg.id}$highlights"
    }
}
