package redux

typealias Dispatch = EventDispatchFunction
