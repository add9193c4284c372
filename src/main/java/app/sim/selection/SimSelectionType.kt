package app.sim.selection

/**
 * The subclasses are singleton objects, so a when over them covers every case without an else.
 */
sealed class SimSelectionType {
    object SimSelectionAutomatic : SimSelectionType()
    object SimSelectionManual : SimSelectionType()
    object SimSelectionPrompt : SimSelectionType()
    object SimSelectionNone : SimSelectionType()
}
