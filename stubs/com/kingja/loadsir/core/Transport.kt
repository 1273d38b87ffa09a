// Stand-in for LoadSir's Transport: a small working replacement written for this project; only the
// members the app calls.
package com.kingja.loadsir.core

import android.content.Context
import android.view.View

/** Gets a state's view handed over by [LoadService.setCallBack], e.g. to change its text. */
fun interface Transport {
    fun order(context: Context, view: View)
}
