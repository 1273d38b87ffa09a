/*
 * Settings screen that sends clicks from its rows and switches to a single onClick and saves three
 * switch states in SPUtils. initView restores those switches, defaulting to on when nothing is
 * stored, and shows the sound effect lock grid. Tapping any grid item or the unlock row opens
 * VipOpenActivity. The share row builds a web card and opens a share panel limited to WeChat chats
 * and Moments.
 */
package com.ixbelix.suishentingfm.ui.activity.main

import android.content.Intent
import android.view.View
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.databinding.ActivitySettingBinding
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.activity.commom.FeedbackActivity
import com.ixbelix.suishentingfm.ui.adapter.SoundEffectLockAdapter
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.toColor
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.utils.FullyGridLayoutManager
import com.ixbelix.suishentingfm.ui.utils.SPUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.yanzhenjie.sofia.Utils

/**
 * 设置
 */
class SettingActivity : BaseActivity<ActivitySettingBinding>() {


    override fun initView() {
        Utils.invasionStatusBar(this)
        Utils.setNavigationBarColor(this, R.color.main_bg.toColor())

        // Grid item clicks go to the two-argument onClick, which ignores both the view and the
        // position and always opens the VIP screen.
        mAdapter.setOnClickAdapterListenter { view, position ->
            onClick(view, position)
        }
        // The item list comes from SoundEffectLockAdapter's shared soundEffectLocks and is set
        // before the adapter is attached to the list.
        mAdapter.datas = SoundEffectLockAdapter.soundEffectLocks
        vb.rvXiaoguo.setAdapter(mAdapter)
        // Four columns, so six lock items would lay out as two rows.
        vb.rvXiaoguo.setLayoutManager(FullyGridLayoutManager(mThis, 4))

        // Every view passed here is told apart in the overridden onClick(v) below by comparing it
        // with each binding field in turn.
        bindViewClick(
            vb.ivClose, vb.tvUser, vb.clUnLock, vb.rlFeedback, vb.rlMine, vb.rlShare,
            vb.switchVoiceEffect,
            vb.switchReverb,
            vb.switchAlarm,
            vb.switchBreathingLight
        )
        vb.tvVersionName.text = "v1.0.5"
        // With nothing stored, all three switches start checked and stay on until the user turns
        // one off.
        vb.switchVoiceEffect.isChecked = SPUtils.getBoolean("key_switch_sound", true)
        vb.switchReverb.isChecked = SPUtils.getBoolean("key_switch_reverb", true)
        vb.switchAlarm.isChecked = SPUtils.getBoolean("key_switch_alarm", true)
    }

    private val mAdapter = SoundEffectLockAdapter()
    fun onClick(view: View, positionAdapter: Int) {
        //解锁音效
        startActivity(Intent(this, VipOpenActivity::class.java))
    }


    /**
     * A CompoundButton toggles before calling its click listener, so the switch branches read and
     * store the new checked state.
     */
    override fun onClick(v: View?) {
        if (v == vb.ivClose) {
            onBackPressedDispatcher.onBackPressed()
        } else if (v == vb.tvUser) {
            // The user label opens MineActivity only when logged in and LoginActivity otherwise,
            // while the mine row always opens MineActivity.
            val intent = if (UserCache.isLogin()) {
                Intent(this, MineActivity::class.java)
            } else {
                Intent(this, LoginActivity::class.java)
            }
            startActivity(intent)
        } else if (v == vb.rlMine) {
            //个人中心
            startActivity(Intent(this, MineActivity::class.java))
        } else if (v == vb.rlFeedback) {
            //反馈 意见
            startActivity(Intent(this, FeedbackActivity::class.java))
        } else if (v == vb.switchVoiceEffect) {
            //声音
            SPUtils.put("key_switch_sound", vb.switchVoiceEffect.isChecked)
        } else if (v == vb.switchReverb) {
            //混响
            SPUtils.put("key_switch_reverb", vb.switchReverb.isChecked)
        } else if (v == vb.switchAlarm) {
            //闹钟
            SPUtils.put("key_switch_alarm", vb.switchAlarm.isChecked)
        } else if (v == vb.switchBreathingLight) {
            // The breathing light switch stores nothing and only shows a toast.
            toastMessageLong("暂时无法关闭呼吸灯")
        } else if (v == vb.clUnLock) {
            //开通vip
            startActivity(Intent(this, VipOpenActivity::class.java))
        } else if (v == vb.rlShare) {
            //分享
            val web = UMWeb("http://share.example")
            // The share card takes its title from the app name string and its thumbnail from the
            // logo mipmap.
            web.title = resources.getString(R.string.app_name)//标题
            web.thumb = UMImage(mThis, R.mipmap.logo)  //缩略图
            web.description = "随身听FM-白噪音睡眠桌面时钟冥想，极简复古的广播电台收音机助眠减压"//描述
            ShareAction(mThis)
                .setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE) //传入平台
                .withMedia(web)
                .open()
        }
    }


}
