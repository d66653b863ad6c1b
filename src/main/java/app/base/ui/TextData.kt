package app.base.ui

/**
 * One piece of text a screen hands back, such as a scanned code.
 */
class TextData(val text: String?)
