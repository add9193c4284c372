/*
 * Closed set of five singleton message actions, usable in exhaustive when expressions.
 */
package app.sms.messagelist

sealed class MessageAction {
    object Reply: MessageAction()
    object Forward: MessageAction()
    object Delete: MessageAction()
    object Archive: MessageAction()
    object Star: MessageAction()
}
