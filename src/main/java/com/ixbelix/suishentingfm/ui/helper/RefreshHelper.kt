/*
 * Joins a RecyclerView, its adapter, an optional RefreshLayout and a LoadSir LoadService into one
 * paged list. Pull-to-refresh, load-more and the LoadSir retry all go through onRefresh or
 * onLoadMore, which set page and isOnRefresh and then call listener. The observer from
 * handApiObserver reads the same two fields to choose the status view, roll back page, set the
 * no-more-data flag, and replace or append the adapter data.
 */
package com.ixbelix.suishentingfm.ui.helper

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.helper.loadsir.EmptyCallback
import com.ixbelix.suishentingfm.ui.helper.loadsir.ErrorCallback
import com.ixbelix.suishentingfm.ui.helper.loadsir.LoadSirHelper
import com.ixbelix.suishentingfm.ui.helper.loadsir.LoadingCallback

/**
 *    desc   :  绑定刷新LoadService
 */
class RefreshHelper<T> constructor(
    val refreshLayout: RefreshLayout? = null,
    val recyclerView: RecyclerView,
    val mBaseRecyclerAdapter: BaseRecyclerAdapter<*, T>,
    val isMultipleItem: Boolean = false, var mLoadService: LoadService<*>? = null,
    var listener: (() -> Unit)? = null
) {
    /**
     * Pages are counted from 1; page is sent by the listener and rolled back when a load returns
     * nothing or fails.
     */
    var page: Int = 1
    /**
     * This is true for a first-page load and false for load-more. It decides whether results
     * replace or append, and whether an empty result shows the empty view.
     */
    var isOnRefresh = true
    private val firstPage = 1

    companion object {
        const val DEFAULT_LIMIT = 10
    }

    init {
        // When no LoadService is supplied, one is registered on the refresh layout if there is
        // one, else on the list, and its retry reloads from the first page.
        if (mLoadService == null) {
            val view = refreshLayout ?: recyclerView
            mLoadService = LoadSirHelper.register(
                target = view,
                listener = {
                    onRefresh()
                })
        }


        recyclerView.adapter = mBaseRecyclerAdapter
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        refreshLayout?.setOnRefreshListener {
            onRefresh()
        }
        refreshLayout?.setOnLoadMoreListener {
            onLoadMore()
        }
        // The loading view shows at once, before any request is made.
        mLoadService?.showCallback(
            LoadingCallback::class.java
        )
    }



    fun onRefresh() {
        isOnRefresh = true
        page = firstPage
        listener?.invoke()
    }

    fun onLoadMore() {
        isOnRefresh = false
        page++
        listener?.invoke()
    }


    /**
     * 获取最后一个
     */
    fun getLastBean(): T? {
        val datas = mBaseRecyclerAdapter.datas
        // Returns the last loaded item only during a load-more, and null on a refresh or when the
        // list is empty.
        if (datas.isNotEmpty() && !isOnRefresh) {
            return datas.get(datas.size - 1)
        }
        return null
    }

    fun handApiObserver(complete: (() -> Unit)? = null): ApiObserver<List<T>?> {

        return object : ApiObserver<List<T>?>(
            context = recyclerView.context,
            loadService = mLoadService,
            refreshLayout = refreshLayout
        ) {
            override fun start() {
                // The loading view covers the list only when it has no items, so a refresh over
                // existing items keeps them visible.
                if (mBaseRecyclerAdapter.itemCount == 0)
                    mLoadService?.showCallback(
                        LoadingCallback::class.java
                    )
            }

            override fun success(t: List<T>?) {
                super.success(t)
                if (isMultipleItem) {
                    recyclerView.adapter = mBaseRecyclerAdapter
                }
                // An empty result shows the empty view only on a refresh. An empty load-more
                // leaves the list as it is.
                if (isOnRefresh && t.isNullOrEmpty()) {
                    mLoadService?.showCallback(
                        EmptyCallback::class.java
                    )
                } else {
                    mLoadService?.showSuccess()
                }
                // Example: load-more moves page from 2 to 3, an empty answer sets it back to 2,
                // and the layout is then marked as having no more data.
                if (t.isNullOrEmpty() && page > firstPage) {
                    page--
                }
                if (refreshLayout != null) {
                    if (t.isNullOrEmpty()) {
                        refreshLayout.setNoMoreData(true)
                    } else {
                        refreshLayout.setNoMoreData(false)
                    }
                }

                if (!t.isNullOrEmpty()) {
                    if (isOnRefresh) {
                        mBaseRecyclerAdapter.datas = t.toMutableList()
                        mBaseRecyclerAdapter.notifyDataSetChanged()
                    } else {
                        mBaseRecyclerAdapter.addAll(t)
                    }
                }

                complete?.invoke()
            }

            override fun doError(e: Throwable?) {
                // A failed page is not kept either, so the next load-more asks for it again.
                if (page > firstPage) {
                    page--
                }
                // The error view appears only when nothing is listed, so a failed load-more keeps
                // the items already shown.
                if (mBaseRecyclerAdapter.itemCount == 0)
                    mLoadService?.showCallback(
                        ErrorCallback::class.java
                    )
            }

        }
    }

}
