package com.ixbelix.suishentingfm.ui.listener

import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

/**
 * Calls [after] with the view and its text after each change.
 */
class TextWatcher(val view: TextView, val after: (TextView, Editable) -> Unit) : android.text.TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    /**
     * Fires after every change, including changes made by setText.
     */
    override fun afterTextChanged(s: Editable) = after(view, s)
}

/**
 * Runs [onSearch] on the keyboard's search action or the Enter key.
 */
class OnSearchEditorActionListener(val onSearch: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // event is null for IME actions, hence the safe call; returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || event?.keyCode == KeyEvent.KEYCODE_ENTER) {
            onSearch()
            return true
        }
        return false
    }
}
