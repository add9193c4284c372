package app.action

typealias ActionResult = BoxedContent
