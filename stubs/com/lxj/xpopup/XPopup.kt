// Stand-in for XPopup's XPopup and XPopup.Builder: a small working replacement written for this
// project; only the members the app calls.
package com.lxj.xpopup

import android.content.Context
import android.graphics.Color
import android.widget.LinearLayout
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.interfaces.OnSelectListener

class XPopup {

    class Builder(private val context: Context) {

        /** Hands the popup back; it is shown by its own show(). */
        fun asCustom(popupView: BasePopupView): BasePopupView = popupView

        /** A bottom popup with a title and one row per entry; a tap on a row dismisses it and reports the row. */
        fun asBottomList(
            title: CharSequence?,
            data: Array<String>,
            selectListener: OnSelectListener?
        ): BasePopupView = BottomListPopup(context, title, data, selectListener)
    }

    private class BottomListPopup(
        context: Context,
        private val title: CharSequence?,
        private val data: Array<String>,
        private val selectListener: OnSelectListener?
    ) : BottomPopupView(context) {

        override fun addInnerContent() {
            val list = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                setBackgroundColor(Color.WHITE)
            }
            if (!title.isNullOrEmpty()) list.addView(textRow(title, Color.GRAY))
            data.forEachIndexed { position, text ->
                list.addView(textRow(text, Color.BLACK).apply {
                    setOnClickListener {
                        dismiss()
                        selectListener?.onSelect(position, text)
                    }
                })
            }
            bottomPopupContainer.addView(list)
        }
    }
}
