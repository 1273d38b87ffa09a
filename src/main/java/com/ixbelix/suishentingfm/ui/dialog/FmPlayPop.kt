/*
 * Plays a list of PlaceItem audio streams one at a time in a bottom sheet, with a visualizer and a
 * countdown that pauses playback at zero. play(position) detaches the previous ExoPlayerWrap,
 * creates a new one from ExoVisualizerHelper, attaches a listener that swaps the status icons, and
 * fills the title and image views. changeDatas must run before any play with a non-negative
 * position, because datas is lateinit. A play call made before onCreate only stores the position,
 * which onCreate then plays. The countdown popup's callback starts a coroutine Job that ticks once
 * per second and calls pause at the end.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.bean.PlaceItem
import com.ixbelix.suishentingfm.databinding.PopFmPlayBinding
import com.ixbelix.suishentingfm.ui.ext.bindViewClick
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.helper.ExoPlayerWrap
import com.ixbelix.suishentingfm.ui.helper.ExoVisualizerHelper
import com.ixbelix.suishentingfm.ui.helper.ILifecycleOwnerActivity
import com.ixbelix.suishentingfm.ui.utils.GlideUtils
import com.ixbelix.suishentingfm.ui.utils.Logger
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * lastCallback and nextCallback receive the position after it has been stepped, not the one
 * before.
 */
class FmPlayPop(
    context: Context,
    private val loa: ILifecycleOwnerActivity,
    private val lastCallback: ((Int) -> Unit),
    private val nextCallback: ((Int) -> Unit),
) : BottomPopupView(context), View.OnClickListener {

    private lateinit var mFmCountDownPop: FmCountDownPop
    var job: Job? = null

    private lateinit var vb: PopFmPlayBinding

    /**
     * A value of -1 means nothing is selected, and play skips it.
     */
    private var position = -1

    private lateinit var datas: List<PlaceItem>

    /**
     * The only wrapper that the buttons and the timer act on; play replaces it each time it
     * switches items.
     */
    private var lastExoPlayerWrap: ExoPlayerWrap? = null

    override fun getMaxHeight(): Int {
        // Caps the sheet at 90% of the app height, so 2000 px gives 1800.
        return (XPopupUtils.getAppHeight(context) * 0.9f) .toInt()
    }

    override fun addInnerContent() {
        vb = PopFmPlayBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
        bottomPopupContainer.addView(vb.root)
    }

    override fun onCreate() {
        super.onCreate()
        //初始化 倒计时的弹框
        mFmCountDownPop = FmCountDownPop(
            context
        ) {
            // The clock stays hidden until the first progressFun call shows it.
            vb.tvShizhong.visibility = View.INVISIBLE
            //终止之前的倒计时
            job?.cancel()
            // Shows the remaining seconds as hh:mm:ss
            val progressFun: (Int) -> Unit = { seconds ->
                val minute = seconds / 60
                val hour = minute / 60
                val minuteRest = minute % 60
                val second = seconds % 60
                vb.tvShizhong.visibility = View.VISIBLE
                vb.tvShizhong.text = "${String.format("%02d", hour)}:${String.format("%02d", minuteRest)}:${String.format("%02d", second)}"
            }
            // A positive value starts a countdown. Zero or less only hides the clock and cancels
            // any running Job.
            if (it.second > 0) {
                // If mBaseActivity is null, the safe call leaves job null and no countdown runs.
                job = loa.mBaseActivity?.launchUI(
                    {
                        val total = it.second
                        progressFun(total)
                        val interval = 1.toDuration(DurationUnit.SECONDS)
                        // With total 3, the clock shows 3, 2, 1 and then 0, one second apart.
                        // pause fires only on the last pass, where i equals total.
                        for (i in 1..total) {
                            Logger.e("定时关闭开始;一共：${total}分钟")
                            delay(interval)
                            Logger.e("剩余：${total - i}分钟")
                            progressFun(total - i)
                            if (total - i <= 0) {
                                pause()
                            }
                        }
                    },
                    complete = {
                        //finish时将job置空
                        job = null
                    }
                )
            } else {
                vb.tvShizhong.visibility = View.INVISIBLE
                //终止之前的倒计时
                job?.cancel()
            }
        }

        // Builds the popup with XPopup's settings so that show() in onClick can display it.
        XPopup.Builder(context).asCustom(mFmCountDownPop)
        // The visualizer reads from the processor shared through ExoVisualizerHelper.
        vb.visualizer.processor = ExoVisualizerHelper.fftAudioProcessor
        vb.visualizer.updateProcessorListenerState(true)
        // Plays the position stored before creation. The default of -1 plays nothing.
        play(position)
        bindViewClick(this@FmPlayPop, vb.ivBofang, vb.ivXiala, vb.ivZuo, vb.ivYou, vb.ivShizhong)
    }


    override fun onClick(v: View?) {
        when (v) {
            vb.ivShizhong -> {
                mFmCountDownPop.show()
            }
            vb.ivXiala -> {
                dismiss()
            }
            vb.ivZuo -> {
                // The guard stops at the first item. Because play updates position first, the
                // callback gets the new index.
                if (position > 0) {
                    play(position - 1)
                    lastCallback.invoke(position)
                }
            }
            vb.ivYou -> {
                // The guard stops at the last index, datas.size - 1.
                if (position < datas.size - 1) {
                    play(position + 1)
                    nextCallback.invoke(position)
                }
            }
            vb.ivBofang -> {
                // playWhenReady counts as the playing state. A null wrapper counts as not playing,
                // and the safe calls then do nothing.
                val playing = lastExoPlayerWrap?.player?.playWhenReady == true
                if (playing) {
                    vb.ivBofang.setImageResource(R.mipmap.bofang)
                    lastExoPlayerWrap?.pause()
                } else {
                    lastExoPlayerWrap?.start()
                    vb.ivBofang.setImageResource(R.mipmap.bofang_in)
                }
            }
        }
    }

    //更换数据
    fun changeDatas(datas:List<PlaceItem>){
        // Resets the selection and detaches the old player. The views keep their old content until
        // play is called again.
        this.datas = datas
        this.position = -1
        lastExoPlayerWrap?.unObserver()
    }


    fun play(position: Int) {
        this.position = position
        // The binding only exists after onCreate, so earlier calls just store the position.
        if (isCreated) {
            if (position >= 0) {
                vb.ivBofang.setImageResource(R.mipmap.bofang)
                // The old wrapper is detached before a new one replaces it.
                lastExoPlayerWrap?.unObserver()
                val placeItem = datas[position]
                lastExoPlayerWrap = ExoVisualizerHelper.createPlayer(loa, placeItem.audioUrl)
                vb.ivDot.setImageResource(R.mipmap.icon_dot_huang)
                lastExoPlayerWrap?.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // Only STATE_READY switches the dot and the play icon. Other states leave
                        // the loading icons in place.
                        if (Player.STATE_READY == playbackState) {
                            vb.ivDot.setImageResource(R.mipmap.icon_dot_lu)
                            vb.ivBofang.setImageResource(R.mipmap.bofang_in)
                        }
                    }

                    // A failure shows a toast and puts the dot back to icon_dot_huang.
                    override fun onPlayerError(error: PlaybackException) {
                        Logger.e(error)
                        toastMessageLong("播放失败")
                        vb.ivDot.setImageResource(R.mipmap.icon_dot_huang)
                    }
                })
                lastExoPlayerWrap?.start()
                //先加载图片 再设置文字
                GlideUtils.intoRoundedCorners(vb.ivImage.context , placeItem.imgUrl , vb.ivImage, roundingRadius = 8)
                vb.tvTitle.text = placeItem.title
                vb.tvVisualizerTitle.text = placeItem.title
                vb.tvProgramName.text = "正在收听：${placeItem.programName}"
                // At either end of the list, the arrow icons switch to their "_no" images.
                vb.ivZuo.setImageResource(if (position == 0) R.mipmap.zuo_no else R.mipmap.zuo)
                vb.ivYou.setImageResource(if (position == datas.size - 1) R.mipmap.you_no else R.mipmap.you)
            }
        }
    }

    fun pause() {
        // Pauses only when playWhenReady is true, so the countdown ending has no effect on a
        // stopped player.
        val playWhenReady = lastExoPlayerWrap?.player?.playWhenReady ?: false
        if (playWhenReady) {
            vb.ivBofang.setImageResource(R.mipmap.bofang)
            lastExoPlayerWrap?.pause()
        }
    }

}
