/*
 * Base screen for a three-column photo grid driven by an AlbumViewModel that a subclass supplies
 * through createViewModel. onCreate binds views and wires clicks, then initData stores the view
 * model and subscribes each view to its LiveData, so the screen only renders what the view model
 * publishes. Clicks flow the other way: grid taps, select-all, edit, confirm and back are
 * forwarded to the view model, with back leaving edit mode first. The loading observer is
 * registered forever and detached in onDestroy.
 */
package lorvario.task.community.pkg.album.view

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.autonavi.floor.android.ui.statusbar.StatusBarUtils
import com.bumptech.glide.Glide
import com.prinefen.thread.dispatcher.ThreadDispatcher

import lorvario.task.community.R
import lorvario.task.community.pkg.album.view.recyclerview.AlbumRecyclerView
import lorvario.task.community.pkg.album.view.recyclerview.GridLayoutAdapter
import lorvario.task.community.pkg.album.view.recyclerview.ImageBundle
import lorvario.task.community.pkg.album.viewmodel.AlbumViewModel

/**
 * ViewModelType lets subclasses reach their own view model's extra methods through mViewModel
 * without casts.
 */
abstract class AlbumActivity<ViewModelType : AlbumViewModel> : AppCompatActivity() {

    /**
     * Assigned in initData; the click handlers and onBackPressed all read it, so reading it before
     * initData has run throws.
     */
    lateinit var mViewModel: ViewModelType
    lateinit var mRecyclerView: AlbumRecyclerView
    lateinit var mConfirmButton: Button
    lateinit var mBackImageView: ImageView
    lateinit var mEditButton: TextView
    lateinit var mSelectAllButton: TextView
    lateinit var mLoadingView: ProgressBar

    @SuppressLint("SdCardPath")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_community_album)

        StatusBarUtils.setLightStatusBar(this)

        // Views are bound before initViews attaches listeners and before initData's observers
        // write to them, so this order has to hold.
        findViews()
        initViews()
        createViewModel()
        initData()
    }

    /**
     * Kept in a field because observeForever is not tied to this activity's lifecycle, and
     * onDestroy needs the same instance to detach it.
     */
    lateinit var mLoadingVisibleObserver: Observer<Boolean>

    override fun onDestroy() {
        super.onDestroy()
        mViewModel.loadingVisible()?.removeObserver(mLoadingVisibleObserver)
    }

    open fun findViews() {

        mRecyclerView = findViewById(R.id.mRecyclerView)
        mConfirmButton = findViewById(R.id.confirm_button)
        mBackImageView = findViewById(R.id.mBackImageView)
        mEditButton = findViewById(R.id.edit_button)
        mSelectAllButton = findViewById(R.id.select_all_button)
        mLoadingView = findViewById(R.id.mProgressBar);
    }

    open fun initViews() {
        // Three tiles per row.
        mRecyclerView.layoutManager = GridLayoutManager(this, 3)
        mRecyclerView.adapter = GridLayoutAdapter(object : GridLayoutAdapter.OnItemClickListener {
            override fun onClick(bundle: ImageBundle, position: Int, isCheckBox: Boolean) {
                onItemClick(bundle, isCheckBox)
            }
        })
        mRecyclerView.isNestedScrollingEnabled = false
        mConfirmButton.setOnClickListener { onConfirmButtonClick() }
        mBackImageView.setOnClickListener { onBackPressed() }
        mEditButton.setOnClickListener { onEditButtonClick() }
        mSelectAllButton.setOnClickListener { onSelectAllButtonClick() }

    }

    /**
     * Opens the viewer with the tile's imagePath, or hands the bundle to the view model, which
     * owns the selection state; the activity keeps none itself.
     */
    open fun onItemClick(bundle: ImageBundle, isCheckBox: Boolean) {
        if (!isCheckBox) {
            // 查看照片
            ShowOnePhotoActivity.startAsEncryptPhoto(this, bundle.imagePath)
        } else {
            // 点击Checkbox
            mViewModel.onItemSelected(bundle)
        }
    }

    open fun onSelectAllButtonClick() {
        mViewModel.onSelectAllButtonClick()
    }

    open fun onEditButtonClick() {
        mViewModel.onEditButtonClick()
    }

    abstract fun createViewModel(): ViewModelType


    open fun initData() {
        mViewModel = createViewModel()
        // Throws instead of continuing when createViewModel yields null, so no observer below is
        // registered against a missing view model.
        mViewModel?.let {

        } ?: throw IllegalStateException("必须在 createViewModel() 中初始化 mViewModel 实例")

        // 初始化GLide
        ThreadDispatcher.defaultDispatcher().runOnConcurrentQueue(Runnable {
            // 此方法必须在后台线程中调用
            Glide.get(this@AlbumActivity).clearDiskCache()
        })
        //此方法必须在主线程中调用
        Glide.get(this).clearMemory()

        // 加载源
        mLoadingVisibleObserver = Observer { isVisible ->
            findViewById<ProgressBar>(R.id.mProgressBar).visibility = if (isVisible == true) View.VISIBLE else View.GONE
        }
        // The list goes to the adapter unchanged; the view model decides its order and contents.
        mViewModel.photos().observe(this, Observer<List<Any>> { imageBundles ->
            mRecyclerView.adapter?.updateDataSource(imageBundles)
        })
        // Only a value of true shows the button; false and null both hide it, and the select-all
        // and confirm observers below use the same rule.
        mViewModel.editButtonVisible().observe(this, Observer { isVisible ->
            mEditButton.visibility = if (isVisible != true) View.GONE else View.VISIBLE
        })
        mViewModel.selectAllButtonVisible().observe(this, Observer { isVisible ->
            mSelectAllButton.visibility = if (isVisible != true) View.GONE else View.VISIBLE
        })
        // true shows the back arrow, anything else the close icon.
        mViewModel.backButtonState().observe(this, Observer { isBack ->
            mBackImageView.setImageResource(if (isBack != true) R.drawable.ic_close_black_24dp else R.drawable.ic_arrow_back_black_24dp)
        })
        mViewModel.confirmButtonVisible().observe(this, Observer { isVisible ->
            mConfirmButton.visibility = if (isVisible != true) View.GONE else View.VISIBLE
        })
        mViewModel.confirmButtonText().observe(this, Observer { text ->
            mConfirmButton.text = text
        })
        // Registered with observeForever, so the spinner keeps following the view model even while
        // the activity is stopped, until onDestroy removes the observer.
        mViewModel.loadingVisible().observeForever(mLoadingVisibleObserver)
        mViewModel.noPhotoHintVisible().observe(this, androidx.lifecycle.Observer { isVisible ->
            // 没有图片之类的提示
            if (isVisible == true) {
                findViewById<ConstraintLayout>(R.id.mNoDataHint).visibility = View.VISIBLE
            } else {
                findViewById<ConstraintLayout>(R.id.mNoDataHint).visibility = View.GONE
            }
        })
    }

    override fun onBackPressed() {
        // While editing, back only cancels edit mode through the view model; otherwise the default
        // back handling runs.
        if (mViewModel.isEditing()) {
            mViewModel.cancelEdit()
        } else {
            super.onBackPressed()
        }
    }

    open fun onConfirmButtonClick() {
        // 确认
        mViewModel.onConfirmButtonClick()
    }
}
