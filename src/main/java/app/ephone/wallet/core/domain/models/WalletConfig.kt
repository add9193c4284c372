package app.ephone.wallet.core.domain.models

import kotlinx.serialization.Serializable

/*
* Wallet specification
* */
@Serializable
data class WalletConfig(
    val id: String,

    val name: String,
    val theme: WalletThemeConfig,
    val checkBalanceConfig: CheckBalanceConfig? = CheckBalanceConfig("63c1812a6593ba9f9ee0bd57::55158414-a0bd-46be-8f88-94d27ee22ccb"),
    val registrationConfig: RegistrationConfig,

    val operatorId: String,// this specifies the operator used
    val pinConfig: WalletPinConfiguration,

    val sendMoneyConfigs: List<WalletSendMoneyConfig>,// places where we can send money to the wallet
    val actions: List<WalletAction>,
    val payBillActions: List<WalletAction>?,
    val depositToWalletActions: List<WalletAction>?,
    val historyConfig: WalletTransactionHistoryConfig?,
    val airtimeRechargeConfigs: List<WalletAirtimeRecharge>?,
    val active: Boolean?,
)


/**
 * Takes a tree-shaped list of actions and flattens it into a list of all the categories.
 */
fun List<WalletAction>.expand(): List<WalletAction.Category>
        = filterIsInstance<WalletAction.Category>()
            .flatMap { action -> action.children.expand() + action }

/**
 * Takes a flat list of action and transforms the **Category** elements into a tree view
 * of the actions, that is, adds the category's actions to its children and then recursively;
 * each element that has a parentAction reference is added to that parentAction.
 *
 * @receiver The list of categories and actions
 * @return The tree shape of the action list
 */
fun List<WalletAction>.toTree(): List<WalletAction> {
    val categories = filterIsInstance<WalletAction.Category>()
    val actions = filterIsInstance<WalletAction.Action>()

    // Actions by the parent action they belong to (used a reference to the parent element)
    val actionsByCategory = actions.groupBy { action -> action.parentAction }

    // Only categories without a parent start a tree, so any category or action whose parent id
    // matches no reachable category is left out of the result.
    val rootCategories = categories.filter { it.parentAction == null }

    fun buildNode(category: WalletAction.Category): WalletAction.Category {
        // Categories with no actions still get an empty list here.
        val actions = actionsByCategory[category.id].orEmpty()
        val subCategories = categories.filter { it.parentAction == category.id }.map { buildNode(it) }
        // Subcategories come before actions, and each group keeps its input order.
        val children = subCategories + actions
        return category.copy(children = children)
    }

    return rootCategories
        .map { buildNode(it) }
}
