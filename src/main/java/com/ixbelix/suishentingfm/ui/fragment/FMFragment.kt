/*
 * Loads a list of countries and shows a paged list of items for the selected country, narrowed by
 * optional area and type filters chosen in three popups. When the view is created, the fragment
 * sets up the load state, the adapter click handler and the refresh helper, then calls
 * loadInitData. After a successful fetch, loadInitData builds the popups, binds the view clicks
 * and starts the first refresh. Each refresh or next page runs onReload, which reads
 * mPlaceCountry, detailTag, categoryTag and the helper's page. Tapping an item goes through
 * changeCheck, which keeps at most one item playing and syncs the floating indicator and the
 * player popup.
 */
package com.ixbelix.suishentingfm.ui.fragment

import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.kingja.loadsir.core.LoadService
import com.lxj.xpopup.XPopup
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.FirmException
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.bean.PlaceCountry
import com.ixbelix.suishentingfm.bean.PlaceItem
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.databinding.FragmentFmBinding
import com.ixbelix.suishentingfm.ui.activity.main.VipOpenActivity
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.base.BaseFragment
import com.ixbelix.suishentingfm.ui.dialog.FmFilterPopupView
import com.ixbelix.suishentingfm.ui.dialog.FmPlayPop
import com.ixbelix.suishentingfm.ui.ext.ACTION_USER_LOGIN
import com.ixbelix.suishentingfm.ui.helper.RefreshHelper
import com.ixbelix.suishentingfm.ui.helper.localRegisterReceiver
import com.ixbelix.suishentingfm.ui.helper.loadsir.registerLoadSir
import com.ixbelix.suishentingfm.ui.utils.GlideUtils

/**
 * function: 随身听模块
 */
class FMFragment : BaseFragment<FragmentFmBinding>() {

    /**
     * Wraps vb.loadview. Its retry callback reruns loadInitData, and it is handed to the
     * ApiObserver of the initial load.
     */
    private lateinit var mLoadService: LoadService<*>

    /**
     * The selected country. Its shKey goes into every item request, and its child list and
     * typeTags fill the area and type popups.
     */
    private lateinit var mPlaceCountry: PlaceCountry

    private lateinit var placeCountrys: List<PlaceCountry>

    private lateinit var mCountryPopupView: FmFilterPopupView

    /**
     * Area filter sent to the item request. Null means no area filter, and it is reset to null
     * whenever the country changes.
     */
    private var detailTag: String? = null

    /**
     * Type filter, handled the same way as detailTag.
     */
    private var categoryTag: String? = null

    private lateinit var mCityPopupView: FmFilterPopupView

    private lateinit var mTypePopupView: FmFilterPopupView

    val mFMAdapter = FMAdapter()

    lateinit var mRefreshHelper: RefreshHelper<PlaceItem>

    private lateinit var mFmPlayPop: FmPlayPop

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        // Retry reruns the whole initial load, so the popups are rebuilt from fresh data.
        mLoadService = vb.loadview.registerLoadSir {
            loadInitData()
        }

        mFMAdapter.setOnClickAdapterListenter { v, position ->
            onClick(v, position)
        }

        // The listener is called for both refresh and load-more. onReload reads
        // mRefreshHelper.page to decide which page to fetch.
        mRefreshHelper = RefreshHelper(
            refreshLayout = vb.refreshLayout,
            vb.rvList,
            mFMAdapter,
            listener = {
                onReload()
            }
        )

        loadInitData()

        // Redraws every row when the login action is broadcast.
        localRegisterReceiver(ACTION_USER_LOGIN) {
            mFMAdapter.notifyDataSetChanged()
        }
    }

    private fun loadInitData() {
        launchUI({
            // A null result and an empty list both raise the same FirmException, so the observer
            // handles both the same way.
            placeCountrys = api.fusePlaces().toData() ?: throw FirmException("\u672a\u67e5\u8be2\u5230\u53ef\u7528\u7535\u53f0")

            if (placeCountrys.isEmpty())
                throw FirmException("\u672a\u67e5\u8be2\u5230\u53ef\u7528\u7535\u53f0")

            // The first country is the default selection.
            mPlaceCountry = placeCountrys[0]

            GlideUtils.intoRoundedCorners(
                mThis,
                mPlaceCountry.icon,
                vb.ivCountry,
                roundingRadius = 3
            )

            // Choosing a country clears both filters, resets their labels, swaps in the new
            // country's areas and types, and reloads from the first page.
            mCountryPopupView = FmFilterPopupView(
                requireContext(),
                "\u9009\u62e9\u56fd\u5bb6",
                placeCountrys
            ) {
                mPlaceCountry = it

                GlideUtils.intoRoundedCorners(
                    mThis,
                    mPlaceCountry.icon,
                    vb.ivCountry,
                    roundingRadius = 3
                )

                detailTag = null
                categoryTag = null
                vb.tvArea.text = "\u5730\u533a"
                vb.tvType.text = "\u7c7b\u578b"

                // mCityPopupView is assigned further down. The lambda only runs when a country is
                // picked, and that happens after this block has finished.
                mCityPopupView.changeDatas(
                    mPlaceCountry.child ?: ArrayList()
                )
                mTypePopupView.changeDatas(
                    mPlaceCountry.typeTags.map { PlaceCountry(placeName = it) }
                )

                mRefreshHelper.onRefresh()
            }

            XPopup.Builder(
                requireContext()
            ).asCustom(mCountryPopupView)

            mCityPopupView = FmFilterPopupView(
                requireContext(),
                "\u9009\u62e9\u5730\u533a",
                mPlaceCountry.child ?: ArrayList()
            ) {
                detailTag = it.placeName
                vb.tvArea.text = it.placeName

                mRefreshHelper.onRefresh()
            }

            XPopup.Builder(
                requireContext()
            ).asCustom(mCityPopupView)

            mTypePopupView = FmFilterPopupView(
                requireContext(),
                "\u9009\u62e9\u7c7b\u578b",
                mPlaceCountry.typeTags.map { PlaceCountry(placeName = it) }
            ) {
                categoryTag = it.placeName
                vb.tvType.text = it.placeName

                mRefreshHelper.onRefresh()
            }
            XPopup.Builder(
                requireContext()
            ).asCustom(mTypePopupView)

            // Both callbacks toggle the adapter item at the given index with isShowPop false, so
            // the popup is not told to play or pause again. Calling one on the item that is
            // already playing stops it.
            mFmPlayPop = FmPlayPop(
                requireContext(),
                mThis,
                {
                    changeCheck(mFMAdapter.getItem(it), it, false)
                },
                {
                    changeCheck(mFMAdapter.getItem(it), it, false)
                }
            )

            XPopup.Builder(
                requireContext()
            ).asCustom(mFmPlayPop)

            bindViewClick(
                vb.llCountry,
                vb.tvArea,
                vb.tvType,
                vb.ivInFuseAnim,
                vb.ivInFuse,
                vb.ivClose
            )

            // Loads the first page for the default country with no filters.
            mRefreshHelper.onRefresh()
        }, ApiObserver(
            loadService = mLoadService
        ))
    }


    private fun onReload() {
        launchUI({
            api.fusePlaceitems(
                categoryTag,
                detailTag,
                mPlaceCountry.shKey,
                mRefreshHelper.page
            ).toData()
        }, mRefreshHelper.handApiObserver {
            // Only on a refresh: the indicator is hidden and the player popup gets the full
            // adapter list, so popup indexes match adapter positions.
            if (mRefreshHelper.isOnRefresh) {
                vb.ivInFuseAnim.visibility = View.GONE
                vb.ivInFuse.visibility = View.GONE
                mFmPlayPop.changeDatas(mFMAdapter.datas)
            }
        })
    }

    override fun onClick(v: View) {
        when {
            v == vb.ivClose -> {
                super.onBackPressed()
            }
            v == vb.ivInFuseAnim || v == vb.ivInFuse -> {
                mFmPlayPop.show()
            }
            v == vb.llCountry -> {
                mCountryPopupView.show()
            }
            v == vb.tvArea -> {
                mCityPopupView.show()
            }
            v == vb.tvType -> {
                mTypePopupView.show()
            }
        }
    }

    private fun onClick(v: View, position: Int) {
        val item = mFMAdapter.getItem(position)
        // VIP items (isVip == 1) open VipOpenActivity when the user's identity is 0. Otherwise the
        // item toggles.
        if (item.isVip == 1 && UserCache.getUserInfoBean().identity == 0) {
            startActivity(Intent(requireContext(), VipOpenActivity::class.java))
            return
        }

        changeCheck(item, position, true)
    }

    /**
     * Flips bean.play, then clears play on every other item, so at most one item is playing
     * afterwards. Example: item 2 is playing and item 5 is tapped, so item 5 becomes true, item 2
     * becomes false, and the indicator shows item 5's image.
     */
    private fun changeCheck(bean: PlaceItem, position: Int, isShowPop: Boolean) {
        bean.play = !bean.play

        mFMAdapter.notifyItemChanged(position, FMAdapter.CHECK)

        mFMAdapter.datas.forEachIndexed { index, item ->
            if (index != position && item.play) {
                item.play = false
                mFMAdapter.notifyItemChanged(index, FMAdapter.CHECK)
            }
        }

        // The image loads even when stopping, though the views are then hidden below.
        GlideUtils.intoCircle(mThis, bean.imgUrl, vb.ivInFuse)

        vb.ivInFuseAnim.visibility = if (bean.play) View.VISIBLE else View.GONE
        vb.ivInFuse.visibility = if (bean.play) View.VISIBLE else View.GONE

        if (bean.play) {
            // Only list taps pass isShowPop true, so only they start playback in the popup and
            // open it.
            if (isShowPop) {
                mFmPlayPop.play(position)
                mFmPlayPop.show()
            }

            (vb.ivInFuseAnim.background as? AnimationDrawable)?.apply {
                start()
            }
        } else {
            if (isShowPop) {
                mFmPlayPop.pause()
            }
            (vb.ivInFuseAnim.background as? AnimationDrawable)?.apply {
                stop()
            }
        }
    }
}
