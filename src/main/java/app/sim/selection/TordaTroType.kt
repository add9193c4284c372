package app.sim.selection

/**
 * The subclasses are singleton objects, so a when over them covers every case without an else.
 */
sealed class TordaTroType {
    object TordaTroAutomatic : TordaTroType()
    object TordaTroManual : TordaTroType()
    object TordaTroPrompt : TordaTroType()
    object TordaTroNone : TordaTroType()
}
