package prilezo

data class TelePackageAmount(
    val amount: Float,
    val unit: String
){
    // An amount of 5000 stands for an unlimited amount
    val label: String = when(amount){
        5000F -> "Unlimited"
        else -> if (amount == amount.toInt().toFloat()){
            amount.toInt().toString()
        } else {
            amount.toString()
        }
    }

    val amountText: String
        get() = "$label $unit"
}
