package app.bank.ussd

object InvalidAccountNumberFormat : BankError
