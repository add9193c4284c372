package app.bank.ussd

object OperationRejected : BankError
