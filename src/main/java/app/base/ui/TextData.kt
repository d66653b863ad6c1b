package app.base.ui

class TextData(@JvmField var text: String){

    fun getText(): String {
        return text
    }
}
