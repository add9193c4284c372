package ad

typealias AirtimeBalance = AirtimeDBModel
