/*
 * Lists the three states an approval can be in: pending, approved or declined.
 */
package approval

enum class ApprovalStatus {
    PENDING,

    APPROVED,

    DECLINED,
}
