/*
 * Shows one order's record detail: a toolbar title from the launching intent, then an image grid,
 * a list title, a remark and a score. Each of those is filled when the view model emits the
 * matching value after loadDetail runs with the order id. The start helper packs the three extras
 * that this screen reads back. Tapping an image opens a single-photo viewer, and the info icon
 * opens a web page whose title comes from the "from" extra.
 */
package lorvario.task.aoi.pkg.record.detail.single.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import lorvario.task.aoi.AoiCommunityModule
import lorvario.task.aoi.databinding.ActivityAoiSinglePoiRecordDetailBinding
import lorvario.task.aoi.pkg.album.view.ShowOnePhotoActivity
import lorvario.task.aoi.pkg.record.detail.single.viewmodel.SinglePoiRecordDetailViewModel

class SinglePoiRecordDetailActivity : AppCompatActivity(), SinglePoiRecordDetailRvAdapter.OnImageClickListener {

    companion object Launcher{

        /**订单Id*/
        const val EXTRA_ORDER_ID = "orderId"

        /**标题栏显示的名称*/
        const val EXTRA_NAME = "name"

        /**说明页面的标题*/
        const val EXTRA_FROM = "from"

        /**
         * Callers must use these extra keys, because initViews and initViewModel read the values
         * back by the same constants.
         */
        fun start(activity: Activity, orderId: String, name: String , from: String) {
            val intent = Intent(activity, SinglePoiRecordDetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_NAME, name)
            intent.putExtra(EXTRA_FROM, from)
            activity.startActivity(intent)
        }
    }

    lateinit var binding: ActivityAoiSinglePoiRecordDetailBinding

    lateinit var mViewModel: SinglePoiRecordDetailViewModel

    lateinit var mViewAdapter: SinglePoiRecordDetailRvAdapter

    lateinit var mViewManager: RecyclerView.LayoutManager


    /**
     * The binding is inflated and set as content before both init calls, since each of them writes
     * into its views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAoiSinglePoiRecordDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        StatusBarUtils.setLightStatusBar(this)
        initViews()
        initViewModel()
    }


    fun initViews(){
        setSupportActionBar(binding.toolbar)
        // The platform action bar title and up arrow are cleared so that only the custom back
        // image and the title view show.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.title = ""
        binding.toolbar.title = ""
        binding.toolbarTitle.text = intent.getStringExtra(EXTRA_NAME)
        binding.toolbarBackImg.setOnClickListener {
            onBackPressed()
        }

        // If the launcher gave no "from" extra, the web page gets this fixed default title instead
        // of null.
        val from = intent.getStringExtra(EXTRA_FROM)?:"楼栋号"
        binding.toolbarInfoImg.setOnClickListener {
            AoiCommunityModule.getWebNavigator().openWebView(this,
                "https://cache.app.example/activity/lowcode/h5/23mIkg3b/index.html",from)
        }
    }

    /**
     * Each observer is bound to this activity's lifecycle, so updates reach the views only while
     * the screen is active and stop when it is destroyed.
     */
    fun initViewModel(){
        mViewModel = ViewModelProviders.of(this).get(SinglePoiRecordDetailViewModel::class.java)
        mViewModel.itemNames.observe(this,{it -> showDetailList(it)})
        mViewModel.qualityResult.observe(this,{it->showTitle(it)})
        mViewModel.remark.observe(this,{it->showAuditReason(it)})
        mViewModel.score.observe(this,{it->showPrice(it)})
        // The id is read as nullable and passed on unchanged, so a launch without the extra still
        // calls loadDetail, with null.
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        mViewModel.loadDetail(orderId)
    }


    fun showAuditReason(auditReason: String?){
        binding.auditReason.text = auditReason?:""
    }


    /**
     * Every emission builds a new adapter and a three-column vertical grid, replacing the previous
     * ones instead of updating them in place.
     */
    fun showDetailList(detailList: List<String>?){
        mViewAdapter = SinglePoiRecordDetailRvAdapter(this,detailList,this)
        mViewManager = GridLayoutManager(this,3,RecyclerView.VERTICAL,false)
        binding.recordListRv.setHasFixedSize(true)
        binding.recordListRv.layoutManager = mViewManager
        binding.recordListRv.adapter = mViewAdapter
    }


    fun showTitle(title: String?){
        binding.listTitle.text = title?:""
    }


    fun showPrice(price: String?){
        binding.totalPrice.text = price ?: ""
    }

    override fun onImageClick(imageUrl: String?) {
        // A null URL from the adapter is ignored and opens no viewer.
        imageUrl?:return
        ShowOnePhotoActivity.startUrl(this,imageUrl)
    }

}
