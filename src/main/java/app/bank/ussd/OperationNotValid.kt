package app.bank.ussd

object OperationNotValid : BankError
