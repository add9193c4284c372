/*
 * Holds one category as an immutable value. Equality, hashing and the readable string are all
 * written out by hand over the five constructor values, in declaration order.
 */
package app.sms.model

import sms.ContactLabel

class CategoryDbModel(
        val id: String,
        val name: String,
        val icon: ContactLabel?,
        val order: Int,
        val threadIds: List<String>
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CategoryDbModel) {
            return false
        }
        if (this.id != other.id) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.icon != other.icon) {
            return false
        }
        if (this.order != other.order) {
            return false
        }
        // List equality goes element by element, so the same thread ids in a different order make
        // two categories unequal.
        if (this.threadIds != other.threadIds) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash, wrapping on Int overflow.
        // With an id hash of 2 and a name hash of 3, the first two steps give 2*31+3 = 65. A null
        // icon adds 0.
        var result = this.id.hashCode()
        result = result * 31 + this.name.hashCode()
        result = result * 31 + (this.icon?.hashCode() ?: 0)
        result = result * 31 + this.order
        result = result * 31 + this.threadIds.hashCode()
        return result
    }

    override fun toString(): String {
        return buildString {
            // The printed label is SmsCategoryDBModel, not the class name.
            append("SmsCategoryDBModel(")
            append("id=")
            append(this@CategoryDbModel.id)
            append(", ")
            append("name=")
            append(this@CategoryDbModel.name)
            append(", ")
            append("icon=")
            append(this@CategoryDbModel.icon)
            append(", ")
            append("order=")
            append(this@CategoryDbModel.order)
            append(", ")
            append("threadIds=")
            append(this@CategoryDbModel.threadIds)

            append(')')
        }
    }
}
