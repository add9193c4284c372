package app.action

/**
 * Sealed, so a when over these objects needs no else branch.
 */
sealed interface AppActionType {
    object AppActionTypeFirst : AppActionType

    object AppActionTypeSecond : AppActionType

    object AppActionTypeThird : AppActionType

    object AppActionTypeFourth : AppActionType

    /** The action is registered without a handler. */
    object NoHandler : AppActionType

    /** The handler ran and reported failure. */
    object Failed : AppActionType
}
