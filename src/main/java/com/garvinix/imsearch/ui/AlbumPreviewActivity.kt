/*
 * Shows a swipeable preview of album items passed in the launching intent, with an optional
 * background track. start packs the list, start index, mode and track URL into extras, and the
 * lazy properties read them back; initView then builds the pager, the dot indicator and the
 * "n/total" counter from them. The track starts on each onResume and stops in onStop, while the
 * mute button toggles the shared AudioPlayer state. FULL mode marks the window secure and shows
 * private item pages to logged-out users.
 */
package com.garvinix.imsearch.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.tencent.qcloud.tuikit.tuichat.component.AudioPlayer
import com.garvinix.imsearch.R
import com.garvinix.imsearch.XQuApplication
import com.garvinix.imsearch.databinding.AlbumPreviewBinding
import com.garvinix.imsearch.entity.AlbumEntity
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.fragment.AlbumPrivateItemFragment
import com.garvinix.imsearch.ui.fragment.AlbumPublicItemFragment
import com.garvinix.imsearch.util.setDebouncedClickListener

/**
 * Desc : 相册预览
 */
class AlbumPreviewActivity : BindingActivity<AlbumPreviewBinding>(R.layout.activity_album_preview, null) {
    /**
     * Read lazily on first access; the !! means starting this activity without a "list" extra
     * throws instead of showing an empty pager.
     */
    val data: ArrayList<AlbumEntity> by lazy { intent.getParcelableArrayListExtra<AlbumEntity>("list")!! }
    val position: Int by lazy { intent.getIntExtra("position", 0) }
    /**
     * FULL unless the caller passed ALBUM_ONLY; the mode decides both FLAG_SECURE and which
     * fragment type each page gets.
     */
    val mode: Int by lazy { intent.getIntExtra("mode", AlbumPreviewConfig.FULL) }
    val bgmUrl: String? by lazy { intent.getStringExtra("bgmUrl") }

    companion object AlbumPreviewConfig {

        fun start(
            context: Context,
            albumList: List<AlbumEntity>,
            position: Int = 0,
            mode: Int = FULL,
            bgmUrl: String? = null,
        ) {
            val json = Bundle().apply {
                // Copied into an ArrayList because this Bundle call takes that type, so callers
                // can pass any List.
                putParcelableArrayList("list", ArrayList(albumList))
                putInt("position", position)
                putInt("mode", mode)
                putString("bgmUrl", bgmUrl)
            }
            context.startActivity(
                Intent(context, AlbumPreviewActivity::class.java).putExtras(json)
            )
        }

        const val FULL = 1
        const val ALBUM_ONLY = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // FLAG_SECURE keeps the window out of screenshots and screen recordings; ALBUM_ONLY
        // previews skip it.
        if (mode == FULL) window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        // Runs before super.onCreate; onDestroy makes the paired call on BigImageViewer.
        com.github.piasy.biv.BigImageViewer.initialize(com.github.piasy.biv.loader.glide.GlideImageLoader.with(applicationContext))
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending loads on the shared BigImageViewer loader that onCreate set up.
        com.github.piasy.biv.BigImageViewer.imageLoader().cancelAll()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen restarts the track; the icon is
        // refreshed here because the mute state lives in the shared AudioPlayer singleton.
        if (bgmUrl.isNullOrEmpty()) {
            binding.ivMute.visibility = View.GONE
        } else {
            binding.ivMute.visibility = View.VISIBLE
            binding.ivMute.setImageResource(
                if (AudioPlayer.getInstance().isMute) R.mipmap.ic_mute_yes else R.mipmap.ic_mute_no
            )
            AudioPlayer.getInstance().startPlay(bgmUrl!!, PlaybackCallback())
        }
    }

    override fun onStop() {
        super.onStop()
        // Stops only when playing, pairing with the startPlay in onResume.
        if (AudioPlayer.getInstance().isPlaying) {
            AudioPlayer.getInstance().stopPlay()
        }
    }

    override fun initView() {
        binding.ivMute.setOnClickListener(this::onMuteClick)

        binding.viewPager.adapter = PreviewPagerAdapter(data, mode, supportFragmentManager)
        binding.indicator.setViewPager(binding.viewPager)
        
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(i: Int, v: Float, i2: Int) {}
            override fun onPageScrollStateChanged(i: Int) {}
            // Example: swiping to index 2 of 5 items selects the third dot and shows "3/5".
            override fun onPageSelected(i: Int) {
                binding.indicator.setSelection(i)
                binding.tvIndex.text = "${i + 1}/${data.size}"
            }
        })
        // The jump has no animation; the counter is also set directly below, since no page-change
        // callback comes when position is 0, the pager's starting item.
        binding.viewPager.setCurrentItem(position, false)
        binding.tvIndex.text = "${position + 1}/${data.size}"

        // A single item needs no "1/1" counter.
        if (data.size == 1) binding.tvIndex.visibility = View.GONE

        binding.ivBack.setDebouncedClickListener { onBackPressed() }
    }

    /**
     * Flips the shared AudioPlayer mute state and sets the icon to match the new state.
     */
    private fun onMuteClick(view: View) {
        if (AudioPlayer.getInstance().isMute) {
            AudioPlayer.getInstance().setUnMute()
            binding.ivMute.setImageResource(R.mipmap.ic_mute_no)
        } else {
            AudioPlayer.getInstance().setMute()
            binding.ivMute.setImageResource(R.mipmap.ic_mute_yes)
        }
    }

    // 1: 只有当前页面的 Fragment 进入 RESUMED 状态
    class PreviewPagerAdapter(
        private val data: ArrayList<AlbumEntity>,
        private val mode: Int,
        fm: FragmentManager,
    ) : FragmentStatePagerAdapter(fm, 1) {

        override fun getCount(): Int {
            return data.size
        }

        // POSITION_NONE：刷新时重新创建页面
        override fun getItemPosition(any: Any): Int {
            return -2
        }

        override fun getItem(position: Int): Fragment {
            // Public pages are used in ALBUM_ONLY mode or when XQuApplication reports a logged-in
            // user; a logged-out user in FULL mode gets the private item fragment.
            return if (mode == ALBUM_ONLY || XQuApplication.isLoggedIn) {
                AlbumPublicItemFragment.newInstance(data[position])
            } else {
                AlbumPrivateItemFragment.newInstance(data[position])
            }
        }
    }
}
