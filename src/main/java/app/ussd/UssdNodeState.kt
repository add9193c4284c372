/*
 * Represents one step on a USSD path: a base goal, an input node, or a chosen item of a menu.
 * resolve turns a step into the text to send. Menu items map to a computed position unless they
 * carry their own value. Equality and hashing use only the wrapped goal data, so equal steps
 * compare equal across separate instances.
 */
package app.ussd

import app.ephone.core.models.nodes.UssdInputNode
import app.ussd.model.BaseGoal
import app.ussd.model.InputType
import app.ussd.model.MenuGoal
import app.ussd.model.TaggedGoal
import app.ussd.model.UssdMenuItem

sealed interface UssdNodeState {

    val node: TaggedGoal

    fun resolve(inputs: UssdInputs): UssdInput {
        return when (val state = this) {
            is BaseState -> UssdInput(state.node.name)
            is InputState -> {
                // The caller's input for this tag wins, then the node's default. If neither is
                // present, this step throws IllegalArgumentException.
                val value = inputs.value[state.node.tag]
                    ?: state.node.defaultInput
                    ?: throw IllegalArgumentException("Input not found for ${state.node.tag}")

                // PIN-type inputs are always marked sensitive, even when the node itself is not
                // flagged.
                val isSensitive = state.node.isSensitive || state.node.inputType == InputType.pin
                UssdInput(value, isSensitive)
            }

            is MenuItemState -> {
                val menuGoal = state.menu
                val index = menuGoal.menuItems
                    .indexOfFirst { it.tag == state.item.tag }
                    .takeIf { it >= 0 }
                    ?: throw IllegalArgumentException("Menu item not found by tag")

                // Counts only the items lacking an explicit value.
                val itemsSize = menuGoal.menuItems.filter {
                    it.value.isNullOrBlank()
                }.size

                // Position is capped by the number of items without an explicit value
                val value = minOf(itemsSize, index) + menuGoal.maxLength

                UssdInput(state.item.value ?: value.toString())
            }
        }
    }

    class InputState(override val node: UssdInputNode) : UssdNodeState {

        override fun equals(other: Any?): Boolean {
            return other is InputState && node == other.node
        }

        override fun hashCode(): Int {
            return node.hashCode()
        }

        override fun toString(): String = node.tag
    }

    class BaseState(override val node: BaseGoal) : UssdNodeState {
        override fun equals(other: Any?): Boolean {
            return other is BaseState && node == other.node
        }

        override fun hashCode(): Int {
            return node.hashCode()
        }

        override fun toString(): String = node.toString()
    }

    class MenuItemState(val menu: MenuGoal, val item: UssdMenuItem) : UssdNodeState {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is MenuItemState) return false

            if (menu != other.menu) return false
            if (item != other.item) return false

            return true
        }

        override fun hashCode(): Int {
            var result = menu.hashCode()
            result = 31 * result + item.hashCode()
            return result
        }

        /**
         * A menu item step reports its menu as the node, so steps for different items of one menu
         * share the same node.
         */
        override val node: TaggedGoal get() = menu
        override fun toString(): String = "${menu.tag}:${item.tag}"
    }

    companion object
}
