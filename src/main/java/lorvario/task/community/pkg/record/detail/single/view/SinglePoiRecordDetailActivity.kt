/*
 * Shows the photos, title, audit reason and total price of one order record. start packs the order
 * id, display name and origin label into the Intent. onCreate sets up the toolbar from those
 * extras, binds four LiveData streams of SinglePoiRecordDetailViewModel to their views, and only
 * then asks it to load the order. Tapping a photo comes back through the adapter's callback and
 * opens the image in ShowOnePhotoActivity.
 */
package lorvario.task.community.pkg.record.detail.single.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.autonavi.gxdtaojin.router.RouterUtils
import lorvario.task.community.R
import lorvario.task.community.pkg.album.view.ShowOnePhotoActivity
import lorvario.task.community.pkg.record.detail.single.viewmodel.SinglePoiRecordDetailViewModel
import java.util.HashMap

class SinglePoiRecordDetailActivity : AppCompatActivity(), SinglePoiRecordDetailRvAdapter.OnItemClickListener {

    /**
     * showRecordList replaces this adapter on every list emission; as a lateinit property, reading
     * it before the first emission throws.
     */
    private lateinit var adapter: SinglePoiRecordDetailRvAdapter
    private lateinit var layoutManager: RecyclerView.LayoutManager
    private lateinit var viewModel: SinglePoiRecordDetailViewModel

    /**
     * These keys are shared by start and the reads in setupToolbar and initViews, so a change on
     * one side breaks the lookup on the other.
     */
    companion object {
        private const val EXTRA_ORDER_ID = "orderId"
        private const val EXTRA_NAME = "name"
        private const val EXTRA_FROM = "from"

        fun start(activity: Activity, orderId: String, name: String, from: String) {
            val intent = Intent(activity,
                SinglePoiRecordDetailActivity::class.java)
            intent.putExtra(EXTRA_ORDER_ID, orderId)
            intent.putExtra(EXTRA_NAME, name)
            intent.putExtra(EXTRA_FROM, from)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_single_poi_record_detail)
        StatusBarUtils.setLightStatusBar(this)

        setupToolbar()
        initViews()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.mToolbar)
        setSupportActionBar(toolbar)
        // The default up arrow is hidden because back navigation is handled by the custom back
        // image below.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        // Both built-in titles are blanked so that only the custom title TextView shows the name.
        supportActionBar?.title = ""
        toolbar.title = ""

        val titleTv = findViewById<TextView>(R.id.mToolbarTitle)
        titleTv.text = intent.getStringExtra(EXTRA_NAME)

        val backIv = findViewById<ImageView>(R.id.mToolbarBackImg)
        backIv.setOnClickListener {
            onBackPressed()
        }

        val infoIv = findViewById<ImageView>(R.id.mToolbarInfoImg)
        // When the caller passed no origin label, the info page gets a fixed fallback title.
        val from = intent.getStringExtra(EXTRA_FROM) ?: "院内包任务"
        infoIv.setOnClickListener(InfoClickListener(from))
    }

    private fun initViews() {
        viewModel = ViewModelProviders.of(this).get(SinglePoiRecordDetailViewModel::class.java)
        // The observers are registered before the request below, so the first results are not
        // missed.
        viewModel.recordDetailList.observe(this, Observer { list ->
            showRecordList(list)
        })

        viewModel.recordDetailListTitle.observe(this, Observer {
            showRecordListTitle(it)
        })

        viewModel.recordDetailAuditReason.observe(this, Observer {
            showAuditReason(it)
        })

        viewModel.recordTotalPrice.observe(this, Observer {
            showTotalPrice(it)
        })

        // getStringExtra returns null when the extra is missing, and that null is passed straight
        // to the view model.
        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        viewModel.requestRecordDetailItemList(orderId)
    }

    private fun showRecordList(detailList: List<String>?) {
        // A null list gives an empty grid, because the adapter counts a null list as zero items.
        adapter = SinglePoiRecordDetailRvAdapter(this, detailList, this)
        // The grid has three columns and scrolls vertically.
        layoutManager = GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false)

        findViewById<RecyclerView>(R.id.mRecordListRv).apply {
            setHasFixedSize(true)
            // Inside apply, a bare layoutManager would refer to the RecyclerView's own property,
            // so the activity's field is named explicitly.
            layoutManager = this@SinglePoiRecordDetailActivity.layoutManager
            adapter = this@SinglePoiRecordDetailActivity.adapter
        }
    }

    private fun showRecordListTitle(title: String?) {
        // Null clears the text rather than leaving the previous value on screen.
        findViewById<TextView>(R.id.mRecordListTitle).text = title ?: ""
    }

    private fun showTotalPrice(price: String?) {
        findViewById<TextView>(R.id.mRecordTotalPrice).text = price ?: ""
    }

    private fun showAuditReason(auditReason: String?) {
        findViewById<TextView>(R.id.mRecordAuditReason).text = auditReason ?: ""
    }

    override fun onItemClicked(imageUrl: String?) {
        // Taps on cells without a URL are ignored.
        imageUrl ?: return
        ShowOnePhotoActivity.startAsNetworkPhoto(this, imageUrl)
    }

    /**
     * As a nested class rather than an inner one, it holds only the title and no reference to the
     * activity.
     */
    private class InfoClickListener(private val title: String) : View.OnClickListener {
        override fun onClick(v: View?) {
            val map: HashMap<String, String> = hashMapOf()
            map["key_url"] = "https://activity.example/static/app/yuannei_package/index.html?tab=jljs"
            map["key_title"] = title
            // Opens a fixed web page through the router, using the origin label as the page title.
            RouterUtils.startActivity("/app/WebViewActivity", map)
        }
    }

}
