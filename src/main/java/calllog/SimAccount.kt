package calllog

typealias SimAccount = SimAccountViewModel
