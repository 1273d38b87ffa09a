package com.ixbelix.suishentingfm.ui.listener

import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Stops a pull-to-refresh or load-more animation when a request ends.
 */
interface RefreshListener {
    fun stopRefresh()
}

class SmartRefreshListener(private val layout: RefreshLayout) : RefreshListener {
    /**
     * Finishes both, since either animation may be the one running when a request ends.
     */
    override fun stopRefresh() {
        layout.finishRefresh()
        layout.finishLoadMore()
    }
}
