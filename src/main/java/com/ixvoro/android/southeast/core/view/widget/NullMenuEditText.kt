package com.ixvoro.android.southeast.core.view.widget

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.AppCompatEditText

/**
 * An input field without the copy/paste menu, so amounts and sizes can only be typed and pass
 * through the field's filters and watchers.
 */
class NullMenuEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    init {
        isLongClickable = false
        customSelectionActionModeCallback = object : ActionMode.Callback {
            override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean = false

            override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = false

            override fun onDestroyActionMode(mode: ActionMode?) {}
        }
    }

    override fun isSuggestionsEnabled(): Boolean = false

    /**
     * Never null, as for a plain EditText once it is built.
     */
    override fun getText(): Editable = super.getText() ?: Editable.Factory.getInstance().newEditable("")
}
