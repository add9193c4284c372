package app.action

/**
 * Sealed, so a when over these four objects needs no else branch.
 */
sealed interface AppActionType {
    object AppActionTypeFirst : AppActionType

    object AppActionTypeSecond : AppActionType

    object AppActionTypeThird : AppActionType

    object AppActionTypeFourth : AppActionType
}
