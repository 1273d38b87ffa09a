// Stand-in for LoadSir's SuccessCallback: a small working replacement written for this project;
// only the members the app calls.
package com.kingja.loadsir.callback

/**
 * The "content" state: showing it shows the registered target itself, so it has no layout.
 */
class SuccessCallback : Callback() {
    override fun onCreateView(): Int = 0
}
