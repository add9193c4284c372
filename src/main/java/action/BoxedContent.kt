package action

typealias BoxedContent = app.action.BoxedContent
