package app.ephone.banking.core.domain.models

fun List<BankAction>.expand(): List<BankAction.Category> {
    return buildList {
        this@expand.forEach { action ->
            if (action is BankAction.Category) {
                // Descendants are added before their category; plain actions are dropped.
                addAll(action.children.expand())
                add(action)
            }
        }
    }
}

fun List<BankAction>.toTree(): List<BankAction> {
    val categories = this@toTree.filterIsInstance<BankAction.Category>()
    val actionsByParent = this@toTree.filterIsInstance<BankAction.Action>().groupBy { it.parentAction }

    fun buildNode(category: BankAction.Category): BankAction.Category {
        val children = actionsByParent[category.id].orEmpty()
        val subCategories = categories.filter { it.parentAction == category.id }
            .map { buildNode(it) }

        // Sub-categories come before plain actions.
        return category.copy(children = subCategories + children)
    }

    // Categories whose parent id matches no category never appear.
    return categories.filter { it.parentAction == null }.map { buildNode(it) }
}
