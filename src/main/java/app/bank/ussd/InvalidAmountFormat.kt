package app.bank.ussd

object InvalidAmountFormat : BankError
