/*
 * Shows a paged grid of sound effects that the user downloads and mixes, with up to three looping
 * at once. onReload fetches a page and gives each item a download task, a target file and a
 * downloaded flag. A grid click sends a non-VIP user with identity 0 to the VIP screen, starts a
 * missing download, or toggles the item through changeCheck. changeCheck keeps the select slots,
 * the grid's check flags, each item's MediaPlayer and the volume popup in step. onDestroy cancels
 * downloads and releases players.
 */
package com.ixbelix.suishentingfm.ui.fragment

import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.StatusUtil
import com.liulishuo.okdownload.core.cause.EndCause
import com.liulishuo.okdownload.kotlin.enqueue4WithSpeed
import com.lxj.xpopup.XPopup
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.bean.AudioAccess
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.databinding.ActivityMoreSoundEffectBinding
import com.ixbelix.suishentingfm.ui.activity.main.VipOpenActivity
import com.ixbelix.suishentingfm.ui.base.BaseFragment
import com.ixbelix.suishentingfm.ui.dialog.SoundVolumePopupView
import com.ixbelix.suishentingfm.ui.ext.ACTION_USER_LOGIN
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.helper.RefreshHelper
import com.ixbelix.suishentingfm.ui.helper.localRegisterReceiver
import com.ixbelix.suishentingfm.ui.utils.FullyGridLayoutManager
import com.ixbelix.suishentingfm.ui.utils.Logger
import okhttp3.HttpUrl.Companion.toHttpUrl
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

class MoreSoundEffectFragment :
    BaseFragment<ActivityMoreSoundEffectBinding>() {

    /**
     * Number of slots in the select list; initView creates this many empty slots, and changeCheck
     * keeps that count whenever it fills, replaces or frees a slot.
     */
    private val max = 3          //最多同时播放

    private lateinit var mSoundVolumePopupView: SoundVolumePopupView

    private lateinit var mRefreshHelper: RefreshHelper<AudioAccess>

    private val mAdapter = MoreSoundEffectAdapter()
    private val mSelectAdapter = MoreSoundEffectSelectAdapter()

    override fun initView(rootView: View?, savedInstanceState: Bundle?) {
        bindViewClick(
            vb.ivVolume,
            vb.ivClose
        )
        mAdapter.setOnClickAdapterListenter { v, pos -> onClick(v, pos) }
        mRefreshHelper =
            RefreshHelper(vb.refreshLayout, vb.rvList, mAdapter) { onReload() }
        vb.rvList.layoutManager = GridLayoutManager(requireContext(), 4)
        mRefreshHelper.onRefresh()

        mSelectAdapter.setOnClickAdapterListenter { v, pos -> onSelectClick(v, pos) }
        //添加最大的可播放数量
        for (i in 0 until max) {
            // An AudioAccessSelect with a null logo is an empty slot, which changeCheck fills
            // before evicting anything.
            mSelectAdapter.datas.add(AudioAccessSelect())
        }
        vb.rvSelectList.adapter = mSelectAdapter
        vb.rvSelectList.layoutManager = FullyGridLayoutManager(requireContext(), 3)


        mSoundVolumePopupView = SoundVolumePopupView(requireContext())
        // asCustom registers the popup with XPopup, so the later show() in onClick can display it.
        XPopup.Builder(requireContext())
            .asCustom(mSoundVolumePopupView)

        // After a login the whole grid is rebound so items drawn from the user's state are
        // redrawn.
        localRegisterReceiver(ACTION_USER_LOGIN) {
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        if (v == vb.ivVolume) {
            mSoundVolumePopupView.show()
        } else if (v == vb.ivClose) {
            super.onBackPressed()
        }
    }

    private fun onReload() {
        launchUI({
            api.audioAccessUrls(mRefreshHelper.page)
                .toData()?.onEach {
                    // runCatching is applied per item, so an address toHttpUrl rejects leaves only
                    // that item without a task or file instead of failing the page.
                    runCatching {
                        val dir = File(requireContext().filesDir, "audio")
                        // pathSegments excludes the query, so ".../fx/rain.mp3?t=1" saves as
                        // "rain.mp3" and downloads from the address cut before "?".
                        val fileName = it.audioUrl.toHttpUrl().pathSegments.last()
                        val task = DownloadTask.Builder(it.audioUrl.substringBeforeLast("?"), dir)
                            .setFilename(fileName)
                            .setMinIntervalMillisCallbackProcess(300)
                            .setConnectionCount(1)
                            .build()
                        it.downloadTask = task
                        it.saveFilePath = File(dir.path, fileName)
                        // Only COMPLETED counts; an unknown status leaves the item to be
                        // downloaded on click.
                        it.isDownload = StatusUtil.isCompletedOrUnknown(task) == StatusUtil.Status.COMPLETED
                    }
                }
        }, mRefreshHelper.handApiObserver())
    }

    private fun onClick(view: View, position: Int) {
        val bean = mAdapter.getItem(position)
        //含到VIP音效没有权限
        if (bean.isVip == 1 && UserCache.getUserInfoBean().identity == 0) {
            startActivity(Intent(requireContext(), VipOpenActivity::class.java))
            return
        }
        //如果没下载
        if (!bean.isDownload) {
            // A non-zero progress marks the item as loading before any length or offset is known.
            bean.progress = 0.01
            mAdapter.notifyItemChanged(position, MoreSoundEffectAdapter.LOAD)
            // Captured by both callbacks: onInfoReadyWithSpeed sets it and onProgressWithSpeed
            // divides by it.
            var contentLength = 0L
            bean.downloadTask?.enqueue4WithSpeed(
                onTaskEndWithSpeed = { task, cause, realCause, model ->
                    task.tag = null
                    if (cause == EndCause.COMPLETED) {
                        bean.isDownload = true
                        bean.faild = false
                        bean.progress = 1.00
                        mAdapter.notifyItemChanged(position, MoreSoundEffectAdapter.LOAD)
                        // The sound is selected only after its file is complete, so changeCheck
                        // never builds a player for a partial file; a screen already left selects
                        // nothing.
                        if (isAdded) changeCheck(bean, position)
                    } else if (cause != EndCause.CANCELED) {
                        bean.faild = true
                        // A failure also sets progress to 1.00 so the loading state ends, with
                        // faild marking the outcome.
                        bean.progress = 1.00
                        mAdapter.notifyItemChanged(position, MoreSoundEffectAdapter.LOAD)
                        toastMessageLong("下载失败，稍后重试。。。")
                    }
                    if (realCause != null) {
                        Logger.e(realCause)
                    }
                },
                onInfoReadyWithSpeed = { _, infoModel, _, _ ->
                    contentLength = infoModel.totalLength
                },
                onProgressWithSpeed = { _, currentOffset, _ ->
                    // Without a known length (no Content-Length) the share cannot be computed.
                    if (contentLength > 0) {
                        // Rounded to two places with HALF_UP: 512000 of 1024000 gives 0.50, and
                        // 1023 of 1024 already gives 1.00.
                        bean.progress =
                            BigDecimal(currentOffset).divide(BigDecimal(contentLength), 2, RoundingMode.HALF_UP).toDouble()
                        mAdapter.notifyItemChanged(position, MoreSoundEffectAdapter.LOAD)
                    }
                }
            )
        } else {
            changeCheck(bean, position)
        }
    }

    /**
     * Toggles one item and redistributes the slots. Example: slots hold A, B, C and D is checked;
     * the first slot is dropped, giving B, C, D, and the reconcile loop then unchecks A and pauses
     * and rewinds its player.
     */
    private fun changeCheck(bean: AudioAccess, position: Int) {
        bean.check = !bean.check
        mAdapter.notifyItemChanged(position, MoreSoundEffectAdapter.CHECK)
        var list = mSelectAdapter.datas
        if (bean.check) {
            val firstNull = list.firstOrNull { it.logo == null }
            if (firstNull != null) {
                firstNull.logo = bean.clickLogo
                firstNull.position = position
            } else {
                mSelectAdapter.datas = list.subList(1, list.size)
                mSelectAdapter.datas.add(AudioAccessSelect(bean.clickLogo, position = position))
            }
        } else {
            // Unchecking removes the slot with this logo and appends an empty one at the end, so
            // the remaining selections shift left.
            list.removeAll {
                it.logo == bean.clickLogo
            }
            //这里如果没有位置就添加一个播放View
            list.add(AudioAccessSelect())
        }
        mSelectAdapter.notifyDataSetChanged()
        list = mSelectAdapter.datas
        val logoList = list.mapNotNull { it.logo }
        // Any checked item whose logo no longer occupies a slot, such as an evicted one, is
        // unchecked and its player stopped at the start.
        mAdapter.datas.forEachIndexed { index, audioAccess ->
            if (audioAccess.check && !logoList.contains(audioAccess.clickLogo)) {
                audioAccess.check = false
                mAdapter.notifyItemChanged(index, MoreSoundEffectAdapter.CHECK)
                audioAccess.mediaPlayer?.pause()
                audioAccess.mediaPlayer?.seekTo(0)
            }
        }
        mSelectAdapter.datas.forEach {
            // Attached once per slot; the callback maps the slot's stored grid position back to
            // that item's player and applies one volume to both channels.
            if (it.volumeChangeCallback == null)
                it.volumeChangeCallback = { item ->
                    item.position?.let { pos ->
                        mAdapter.getItem(pos).mediaPlayer?.setVolume(item.volume, item.volume)
                    }
                }
        }
        // The popup receives the current slots, whose volumeChangeCallback routes its changes to
        // the players.
        mSoundVolumePopupView.changeAudio(mSelectAdapter.datas)
        if (bean.saveFilePath == null) return
        // The player is created on first selection and reused afterwards; looping keeps the effect
        // playing until it is unselected.
        if (bean.mediaPlayer == null) {
            bean.mediaPlayer = MediaPlayer.create(
                requireContext(),
                bean.saveFilePath?.let { Uri.fromFile(it) }
            ).apply {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                isLooping = true
            }
        }
        if (bean.check)
            bean.mediaPlayer?.start()
        else {
            bean.mediaPlayer?.pause()
            bean.mediaPlayer?.seekTo(0)
        }
    }

    private fun onSelectClick(v: View, position: Int) {
        val bean = mSelectAdapter.getItem(position)
        // Empty slots are ignored; a filled slot toggles its grid item, which unselects it and
        // frees the slot.
        if (bean.logo == null || bean.position == null) return
        changeCheck(mAdapter.getItem(bean.position!!), bean.position!!)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Every player created in changeCheck is stopped and released here, since they are not
        // released anywhere else; a download still running is cancelled with the screen.
        mAdapter.datas.forEach {
            it.downloadTask?.cancel()
            it.mediaPlayer?.stop()
            it.mediaPlayer?.release()
        }
        // Clearing the callbacks leaves no slot holding a lambda that refers to this fragment's
        // adapter.
        mSelectAdapter.datas.forEach {
            it.volumeChangeCallback = null
        }
    }

}
