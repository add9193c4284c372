package app.action

/**
 * What an action hands back when it succeeds. The actions only report that they finished, so Done
 * is the one value.
 */
sealed interface BoxedContent {
    data object Done : BoxedContent
}
