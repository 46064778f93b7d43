/*
 * Shows a full-screen, endlessly swipeable gallery of image URLs passed through the "image_urls"
 * intent extra. The pager reports Int.MAX_VALUE pages and maps each page to a URL with position
 * modulo the list size. It starts near the middle so the user can swipe either way. The
 * "index/total" label follows the same mapping on every page change. An absent or empty list
 * closes the screen before any of this is set up.
 */
package com.autonavi.gxdtaojin.function.preview

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.autonavi.gxdtaojin.base.BaseActivity
import com.autonavi.gxdtaojin.databinding.ActivityImageGalleryBinding
import com.bumptech.glide.Glide
import com.alsavio.basic.utils.StatusBarUtils

class ImageGalleryActivity : BaseActivity() {
    
    companion object {
        /**
         * The extra key must match the one onCreate reads back.
         */
        fun start(context: Context, urls: ArrayList<String>) {
            val intent = Intent(context, ImageGalleryActivity::class.java)
            intent.putStringArrayListExtra("image_urls", urls)

            context.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityImageGalleryBinding
    private var adapter: ImagePagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.applyStatusBarColor(this, Color.BLACK, false)
        
        binding = ActivityImageGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        
        // 获取传入的图片URL列表
        val imageUrls = intent.getStringArrayListExtra("image_urls")
        // Finishing here also keeps an empty list from reaching the modulo operations below, where
        // the list size is the divisor.
        if (imageUrls.isNullOrEmpty()) {
            finish()
            return
        }
        
        // 初始化监听器
        initListeners()
        
        // 初始化ViewPager
        initViewPager(imageUrls)
    }
    
    private fun initListeners() {
        binding.backButton.setOnClickListener {
            finish()
        }
    }
    
    private fun initViewPager(imageUrls: ArrayList<String>) {
        adapter = ImagePagerAdapter(this, imageUrls)
        binding.gallery.adapter = adapter
        
        // 设置默认位置
        var initialPosition = Int.MAX_VALUE / 2
        if (Int.MAX_VALUE / 2 % imageUrls.size != 0) {
            initialPosition += imageUrls.size - Int.MAX_VALUE / 2 % imageUrls.size
        }
        binding.gallery.currentItem = initialPosition
        
        // 更新图片计数器
        binding.imageCountLabel.text = "1/${imageUrls.size}"
        
        // 设置页面切换监听器
        binding.gallery.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            
            override fun onPageSelected(position: Int) {
                // Uses the same modulo mapping as instantiateItem, so the label always names the
                // image on screen.
                val actualPosition = position % imageUrls.size
                binding.imageCountLabel.text = "${actualPosition + 1}/${imageUrls.size}"
            }
            
            override fun onPageScrollStateChanged(state: Int) {}
        })
    }
    
    // 简单的图片页面适配器
    private class ImagePagerAdapter(
        private val context: Context,
        private val imageUrlList: List<String>
    ) : PagerAdapter() {
        
        /**
         * A practically endless page count lets swiping wrap around the list in both directions.
         */
        override fun getCount(): Int = Int.MAX_VALUE
        
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`
        
        /**
         * Builds a fresh ImageView for each page and lets Glide load the mapped URL into it
         * asynchronously. The view itself is returned as the page key that isViewFromObject
         * compares against.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val actualPosition = position % imageUrlList.size
            
            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            
            // 使用Glide加载图片
            Glide.with(context)
                .load(imageUrlList[actualPosition])
                .into(imageView)
                
            container.addView(imageView)
            return imageView
        }
        
        /**
         * Removes the view created in instantiateItem, so only pages the pager keeps alive stay
         * attached.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
