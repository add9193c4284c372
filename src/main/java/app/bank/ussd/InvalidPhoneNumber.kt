package app.bank.ussd

object InvalidPhoneNumber : BankError
