/*
 * Builds a feedback screen where the user picks one problem type from a three-column grid, writes
 * a description and a contact, and may attach up to three gallery images, then sends it all as one
 * request. Image slots are shared state: a tap on slot 0–2 sets photoPosition and imageIndex,
 * which preview, delete, retake and the picker result all read, always within the photo set chosen
 * by photoSetIndex in onCreate. Picking runs openImagePicker, then an ACTION_GET_CONTENT result
 * with request code 0, then onActivityResult, which resolves a file path and stores it in
 * photoManager and imageListView. submitFeedback validates the fields, fills a FeedBackInfo,
 * queues it on the feedback model and starts a request task; handleCustomMessage reports success
 * and closes the screen, while handleResponse reports failure.
 */
package com.autonavi.gxdtaojin.function.feedback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPModelTypeDefine;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.adapter.BaseHolder;
import com.autonavi.gxdtaojin.base.photoview.PhotoView;
import com.autonavi.gxdtaojin.base.photoview.PhotoViewAttacher;
import com.autonavi.gxdtaojin.base.view.ImageListView;
import com.autonavi.gxdtaojin.toolbox.utils.PhotoManager;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.hjq.permissions.OnPermissionCallback;
import com.ta.utdid2.device.UTDevice;
import com.yl.lib.privacy_proxy.PrivacyProxyResolver;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BitmapCache;
import unnamed.DeviceHelper;
import unnamed.DeviceInfoUtils;
import unnamed.DisplayUtils;
import unnamed.FeedbackDetailAdapter;
import unnamed.FeedbackDetailItem;
import com.autonavi.gxdtaojin.model.CPFeedBackModelManager;
import unnamed.LocationInfo;
import unnamed.LocationSourceManager;
import unnamed.Logger6;
import com.autonavi.gxdtaojin.data.FeedBackInfo;
import unnamed.NetworkUtil2;
import unnamed.PermissionHelper;
import unnamed.RequestUtils;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.StringNumberUtils;
import unnamed.TitleBarHelper;
import unnamed.ToastUtils;
import com.autonavi.gxdtaojin.data.DeviceInfo;

public class CPFeedBackDetailsActivity extends CPBaseActivity {
    private EditText suggestEditText;
    private EditText contactEditText;
    private ImageListView imageListView;
    private RelativeLayout previewLayout;
    private PhotoView previewImage;
    private BitmapCache imageLoader;
    private final int mode = 0;
    private PhotoManager photoManager;
    /**
     * Photo set passed to every photoManager call; fixed to 1 in onCreate before any view can use
     * it.
     */
    private int photoSetIndex;
    private TextView suggestHintView;
    private Button submitButton;
    /**
     * Slot index passed to imageListView.setImage; the image click listener always sets it to the
     * same value as photoPosition.
     */
    private int imageIndex;
    /**
     * Slot index (0 to 2) used for photoManager paths, preview, delete and replace; it keeps the
     * last tapped slot until another image is tapped.
     */
    private int photoPosition;
    private Context context;
    private String logTag = "feedback";
    /**
     * Created on the first delete request and then reused, so its callbacks read photoPosition
     * when clicked, not when the dialog was built.
     */
    private CPCommonDialog confirmDialog = null;

    private RecyclerView problemTypeList;                  // 问题类型列表
    private FeedbackDetailAdapter problemTypeAdapter;      // 问题类型适配器

    /**
     * The hint view sits over the description field: it is hidden as soon as the field gains focus
     * and shown again only if the field loses focus while still empty.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            int id = v.getId();
            if (id == R.id.suggest_editText) {
                if (hasFocus) {
                    if (suggestHintView.getVisibility() == View.VISIBLE) {
                        suggestHintView.setVisibility(View.GONE);
                    }
                } else {
                    if (suggestEditText.getText().toString().length() == 0) {
                        suggestHintView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Launches this screen from any Context; no extras are passed.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, CPFeedBackDetailsActivity.class));
    }

    /**
     * One listener serves the submit button and every control of the image preview overlay,
     * dispatching on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.submit_button:
                    //提交
                    submitFeedback();
                    break;
                case R.id.photograph_del_btn:
                    showDeleteConfirm();
                    break;
                // Opens the picker before closing the preview, and photoPosition is left
                // unchanged, so the chosen image replaces the slot being previewed.
                case R.id.photograph_retake_btn:
                    openImagePicker();
                    hidePreview();
                    break;
                case R.id.preview_close:
                    hidePreview();
                    break;
                case R.id.feedback_preview_layout:
                    hidePreview();
                    break;
            }
        }
    };

    /**
     * Only slots 0, 1 and 2 react, matching the limit of three images set in initViews; each hides
     * both keyboards before showing the slot, and any other index is ignored.
     */
    private ImageListView.OnImageClickListener imageClickListener = new ImageListView.OnImageClickListener() {
        @Override
        public void onImageClick(int index, boolean flag, ImageListView listView) {
            Logger6.debug(logTag, "imageClickListener...............");
            if (index == 0) {
                hideAllInputKeyboards();
                CPFeedBackDetailsActivity.this.imageIndex = index;
                photoPosition = 0;
                showPhotoPreview();
            } else if (index == 1) {
                hideAllInputKeyboards();
                CPFeedBackDetailsActivity.this.imageIndex = index;
                photoPosition = 1;
                showPhotoPreview();
            } else if (index == 2) {
                hideAllInputKeyboards();
                CPFeedBackDetailsActivity.this.imageIndex = index;
                photoPosition = 2;
                showPhotoPreview();
            }
        }
    };

    /**
     * Shows the stored image for the current slot full screen when its file exists; otherwise it
     * clears a stale entry and opens the picker, so tapping an empty slot goes straight to image
     * selection.
     */
    private void showPhotoPreview() {
        String filePath = photoManager.getPath(this.photoPosition, this.photoSetIndex);
        Logger6.debug(logTag, "path is " + filePath);
        Logger6.debug(logTag, "photoManager.fileExist(path) is " + photoManager.fileExist(filePath));
        if (photoManager.fileExist(filePath)) {
            Bitmap bitmap = imageLoader.getPreviewBitmap(filePath);

            Logger6.debug(logTag, "bitmap is " + bitmap);
            previewImage.setImageBitmap(bitmap);
            previewLayout.setVisibility(View.VISIBLE);
        } else {
            // A non-empty path whose file is gone is a stale entry: it is removed from the list
            // view, its cached bitmap is evicted unless it is an origin photo, and it is removed
            // from photoManager before the picker opens.
            if (!TextUtils.isEmpty(filePath)) {
                // 路径不为空 删除路径
                ToastUtils.show(getResources().getString(R.string.verify_file_exist_tip));
                imageListView.removeImage(photoPosition);
                if (!photoManager.isOriginPhoto(filePath)) {
                    imageLoader.removeBitmap(filePath);
                }
                photoManager.removeFileFromList(photoPosition, photoSetIndex);
            }
            openImagePicker();
        }
    }

    /**
     * The image view is cleared before the cache releases the preview bitmap, so the view is no
     * longer pointing at that bitmap when it is released.
     */
    private void hidePreview() {
        previewLayout.setVisibility(View.GONE);
        previewImage.setImageBitmap(null);
        imageLoader.releasePreviewBitmap();
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }

    private void initTitleBar(){
        FrameLayout mTitleLayout = (FrameLayout) findViewById(R.id.title_layout);
        TitleBarHelper mTitleContainerHelper = new TitleBarHelper(CPFeedBackDetailsActivity.this, mTitleLayout);
        mTitleContainerHelper.setOnBackListener(new TitleBarHelper.OnBackListener() {
            @Override
            public void onBack() {
                // 返回
                onBackPressed();
            }
        });
        mTitleContainerHelper.getTitleView().setText("产品建议");
    }

    // 问题类型点击
    private void onProblemTypeClick(BaseHolder holder, FeedbackDetailItem item, int position) {
        // 取消其他选中
        problemTypeAdapter.getData().forEach(value -> {
            // Clears every other item whose name differs; the tapped item's own flag is then
            // toggled, so tapping the selected type again leaves no type selected and submit will
            // refuse to continue.
            resetOtherSelection(item, value);
        });
        // 选中当前
        item.selected = !item.selected;
        // A full refresh is used because any number of cells may have changed their selection
        // state.
        problemTypeAdapter.notifyDataSetChanged();
    }

    /**
     * The submit button is hidden while the soft keyboard is visible and shown otherwise; the
     * insets are returned unchanged so other views still receive them.
     */
    private WindowInsetsCompat updateSubmitVisibility(View v, WindowInsetsCompat insets) {
        if (insets.isVisible(WindowInsetsCompat.Type.ime())) {
            submitButton.setVisibility(View.GONE);
        } else {
            submitButton.setVisibility(View.VISIBLE);
        }
        return insets;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity_details);
        context = this;
        imageLoader = BitmapCache.getInstance();
        // Auto recycling stays off while this screen holds bitmaps for the list and preview;
        // onDestroy clears the cache and turns it back on.
        imageLoader.setAutoRecycle(false);
        photoManager = PhotoManager.newInstance();
        // 初始化图片
        photoSetIndex = 1;
        // Must follow setContentView and the photoSetIndex assignment, since it looks up views and
        // wires listeners that read photoManager state.
        initViews();
        setupWindowInsets();
    }

    // 软键盘弹出时隐藏提交按钮
    private void setupWindowInsets() {
        // The listener is placed on the decor view so it sees the insets of the whole window,
        // including the keyboard.
        View rootView = getWindow().getDecorView();
        ViewCompat.setOnApplyWindowInsetsListener(rootView, (v, insets) -> {
            return updateSubmitVisibility(v, insets);
        });
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, so a visible image preview is closed by onKeyDown rather than here.
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the list view's images, then empties the shared bitmap cache and restores its auto
     * recycling before the base class tears down.
     */
    @Override
    public void onDestroy() {
        if (imageListView != null) {
            imageListView.release();
        }
        if (imageLoader != null) {
            imageLoader.clearAll();
            imageLoader.setAutoRecycle(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KeyEvent.KEYCODE_BACK; while the preview is open, back only closes the
        // preview and the screen stays.
        if (keyCode == 4 && previewLayout.getVisibility() == View.VISIBLE) {
            hidePreview();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    private void hideInputKeyboard(EditText editText) {
        if (context != null) {
            DeviceHelper.hideKeyboard(editText, context);
        }
    }

    /**
     * Both fields are checked for null because the image click listener may call this before or
     * after the views are bound.
     */
    private void hideAllInputKeyboards() {
        if (suggestEditText != null) {
            hideInputKeyboard(suggestEditText);
        }
        if (contactEditText != null) {
            hideInputKeyboard(contactEditText);
        }
    }

    private void initViews() {
        initTitleBar();

        //add image bitmap
        imageListView = (ImageListView) findViewById(R.id.imageListView);
        // Three slots match the indices 0 to 2 handled by the image click listener and the three
        // picture fields filled on submit.
        imageListView.setMaxCount(3);
        imageListView.setOnImageClickListener(imageClickListener);
        imageListView.setImageSize(80, 10);
        imageListView.setAddImageResource(R.drawable.feedback_add_picture_bg);
        imageListView.setEmptyImageResource(R.drawable.feedback_add_picture_bg);

        suggestEditText = (EditText) findViewById(R.id.suggest_editText);
        suggestEditText.setOnFocusChangeListener(focusChangeListener);
        contactEditText = (EditText) findViewById(R.id.contract_method);

        submitButton = (Button) findViewById(R.id.submit_button);
        submitButton.setOnClickListener(clickListener);

        suggestHintView = (TextView) findViewById(R.id.suggest_hit_textView);


        previewLayout = (RelativeLayout) findViewById(R.id.feedback_preview_layout);
        View deleteBtn = previewLayout.findViewById(R.id.photograph_del_btn);
        View retakeBtn = previewLayout.findViewById(R.id.photograph_retake_btn);
        previewImage = (PhotoView) previewLayout.findViewById(R.id.preview_image);
        // A tap anywhere on the zoomable photo closes the preview, as does a tap on the overlay
        // background.
        previewImage.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                hidePreview();
            }
        });
        ImageView closeImageView = (ImageView) previewLayout.findViewById(R.id.preview_close);
        previewLayout.setOnClickListener(clickListener);
        retakeBtn.setOnClickListener(clickListener);
        deleteBtn.setOnClickListener(clickListener);
        closeImageView.setOnClickListener(clickListener);

        // 初始化问题类型列表
        problemTypeList = findViewById(R.id.rv_problem_type);
        // Three columns; the item decoration below hard-codes the same count to spread spacing
        // evenly.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        problemTypeList.setLayoutManager(layoutManager);
        problemTypeAdapter = new FeedbackDetailAdapter();
        // Each item carries a display name and a code string that becomes mType on submit; names
        // must stay distinct because selection reset compares names.
        problemTypeAdapter.addItem(new FeedbackDetailItem("账号问题", "11002"));
        problemTypeAdapter.addItem(new FeedbackDetailItem("作业问题", "11003"));
        problemTypeAdapter.addItem(new FeedbackDetailItem("审核问题", "11004"));
        problemTypeAdapter.addItem(new FeedbackDetailItem("提现问题", "11001"));
        problemTypeAdapter.addItem(new FeedbackDetailItem("其他", "11000"));
        problemTypeAdapter.setItemClickListener((holder, item, position) -> {
            onProblemTypeClick(holder, item, position);
        });
        problemTypeList.addItemDecoration(new RecyclerView.ItemDecoration() {
            private final int spacing = DisplayUtils.dipToPx(12);

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every cell gets the full spacing on top; horizontally the spacing is split so
                // each column's left and right offsets sum to two thirds of it and neighbours add
                // up to one full gap. With spacing 36 px: column 0 gets left 0, right 24; column 1
                // left 12, right 12; column 2 left 24, right 0.
                outRect.top = spacing;
                final int SPAN_COUNT = 3; // 每行3个

                // 获取当前item在行中的位置
                int column = parent.getChildAdapterPosition(view) % SPAN_COUNT;

                // 计算间距：总间距分成span_count份，每份一般等于spacing/span_count
                outRect.left = column * spacing / SPAN_COUNT;
                outRect.right = spacing - (column + 1) * spacing / SPAN_COUNT;
            }
        });
        problemTypeList.setAdapter(problemTypeAdapter);
    }

    /**
     * Scans from the last character to the first and fails on the first non-digit; an empty string
     * returns true, and Character.isDigit also accepts non-ASCII digits.
     */
    public boolean isAllDigits(String str) {
        for (int i = str.length(); --i >= 0; ) {
            if (!Character.isDigit(str.charAt(i)))
                return false;
        }
        return true;
    }

    private boolean isDescriptionEmpty() {
        if (suggestEditText.getText().toString().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isContactEmpty() {
        if (contactEditText.getText().toString().length() == 0) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isNetworkAvailable() {
        return NetworkUtil2.isConnected(context);
    }

    /**
     * Accepts a contact made only of digits, such as a phone number, or text that
     * StringNumberUtils treats as an email; submit checks emptiness first, so the empty-string
     * case of isAllDigits never applies here.
     */
    public boolean isContactValid() {
        String text = contactEditText.getText().toString();
        return isAllDigits(text) || StringNumberUtils.isEmailLike(text);
    }

    /**
     * Checks run in order (network, problem type, description, contact present, contact format)
     * and the first failure shows a toast and stops, so no request object is built until all pass.
     */
    private void submitFeedback() {
        // check internet
        if (!isNetworkAvailable()) {
            Toast.makeText(context, "请检查你的网络", Toast.LENGTH_LONG).show();
            return;
        }

        FeedbackDetailItem selectedItem = getSelectedProblemType();
        if (selectedItem == null) {
            Toast.makeText(context, "你还没有选择问题类型", Toast.LENGTH_LONG).show();
            return;
        }

        // check description
        if (isDescriptionEmpty()) {
            Toast.makeText(context, "你还没有填写所遇到的问题", Toast.LENGTH_LONG).show();
            return;
        }

        // check contact method
        if (isContactEmpty()) {
            Toast.makeText(context, "请留下你的联系方式", Toast.LENGTH_LONG).show();
            return;
        }

        if (!isContactValid()) {
            Toast.makeText(context, "请正确填写联系方式", Toast.LENGTH_LONG).show();
            return;
        }

        FeedBackInfo messageBoardRequest = new FeedBackInfo();

        // request type
        messageBoardRequest.mType = selectedItem.code;
        // description
        JSONObject desObj = new JSONObject();
        // The description is a JSON string such as
        // {"uDes":"text","reDes":[{"des":"utdid:<id>\ntext"}]}; on JSONException the stack trace
        // is printed and whatever was already put is still sent.
        try {
            desObj.put("uDes", suggestEditText.getText());
            JSONArray array = new JSONArray();
            // add utdid to backdes
            JSONObject deviceInfo = new JSONObject();
            deviceInfo.put("des", "utdid:"+ UTDevice.getUtdid(this) +"\n"+suggestEditText.getText());
            array.put(deviceInfo);
            desObj.put("reDes",array);
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        messageBoardRequest.mDescription = desObj.toString();
        Logger6.debug(logTag, "mDescription is " + messageBoardRequest.mDescription);

        // set sign
        String sign = RequestUtils.sign(messageBoardRequest.mType, messageBoardRequest.mDescription);
        // The sign is computed from the final type and description, so both must be set before
        // this call and left unchanged afterwards.
        Logger6.debug(logTag, "sign is " + sign);

        messageBoardRequest.mSign = sign;
        // contact method
        messageBoardRequest.mContact = contactEditText.getText().toString();
        // GUID
        if (TextUtils.isEmpty(DeviceInfoUtils.getDeviceId())) {
            // Reached only when the device id is empty: the utdid is used instead, and the GUID
            // from DeviceInfo only when both are empty.
            if (TextUtils.isEmpty(DeviceInfoUtils.getUtdid())) {
                messageBoardRequest.mDiu = DeviceInfo.getGuid();
            } else {
                messageBoardRequest.mDiu = DeviceInfoUtils.getUtdid();
            }
        } else {
            messageBoardRequest.mDiu = DeviceInfoUtils.getDeviceId();
        }

        // location info
        LocationInfo location = LocationSourceManager.getInstance().getBestLocation();
        // Without a best location the longitude and latitude fields stay at their defaults and the
        // request is still sent.
        if (null != location) {
            messageBoardRequest.mLongitude = String.valueOf(location.longitude);
            messageBoardRequest.mLatitude = String.valueOf(location.latitude);
        }

        // image
        messageBoardRequest.picture = photoManager.getPath(0, photoSetIndex);
        // All three slots are copied as photoManager returns them, including slots the user left
        // empty.
        messageBoardRequest.picture1 = photoManager.getPath(1, photoSetIndex);
        messageBoardRequest.picture2 = photoManager.getPath(2, photoSetIndex);

        // The task reports back through messageHandler with a fresh request code; the loading
        // dialog's cancel button cancels this same task.
        final CPFeedBackModelManager.FeedBackManagerReqInfoTask task =
            new CPFeedBackModelManager.FeedBackManagerReqInfoTask(CPModelTypeDefine.AUTONAVI_FEED_BACK_MODEL,
                1,
                20, -1L,
                messageHandler, nextRequestCode());

        // show dialog
        showLoadingWithCancel(context.getResources().getString(R.string.cpphotographactivity_submit),
            new NewBaseFragment.CancelCallback() {

                @Override
                public void onCancel() {
                    // cancel task
                    task.cancel();
                }
            });

        // add task into task queue
        ((CPFeedBackModelManager) RequestDataEngine.getInstance().findByInfo(CPModelTypeDefine.AUTONAVI_FEED_BACK_MODEL)).mInput.put(messageBoardRequest);
        // The request object is placed on the feedback model's input before the engine is asked to
        // run the task.
        int ret = RequestDataEngine.getInstance().RequestData(task);
        // On -1 or any of the three engine failure codes the loading dialog is closed and the code
        // is shown in a toast; any other result waits for handleResponse or handleCustomMessage.
        if (ret == -1 ||
            ret == RequestDataEngine.ENGINE_HAVE_THE_REQUEST ||
            ret == RequestDataEngine.ENGINE_CREATE_MODEL_FAILURE ||
            ret == RequestDataEngine.ENGINE_MODEL_REQEUESTDATA_FAILURE) {
            dismissDialog();
            Logger6.debug(logTag, "数据请求失败 .........");
            // dismiss loading dialog, and show error message
            ToastUtils.show("数据请求失败: " + ret);
        }
    }

    /**
     * Treated as the failure path: the loading dialog is closed, a retry toast is shown and the
     * message is still passed to the base class.
     */
    @Override
    public void handleResponse(int nTaskType, Object obj) {
        // network failed
        Logger6.debug(logTag, "onNetworkFailure .........");
        dismissDialog();
        Toast.makeText(context, "反馈不成功，请重试", Toast.LENGTH_LONG).show();
        super.handleResponse(nTaskType, obj);
    }

    /**
     * Treated as the success path: the dialog is closed, a confirmation toast is shown and the
     * screen finishes; returning true marks the message as handled.
     */
    @Override
    public boolean handleCustomMessage(int nTaskType, Object obj) {
        // update success
        Logger6.debug(logTag, "updateSuccessData .........");
        dismissDialog();
        // show success message
        Toast.makeText(context, "已收到你的反馈，我们将尽快处理", Toast.LENGTH_LONG).show();
        finish();
        return true;
    }

    /**
     * Only results from openImagePicker, which uses request code 0, are handled; cancelled or
     * failed picks are logged and ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            Logger6.debug(logTag, "ActivityResult resultCode error");
            return;
        }
        // Any exception while resolving, decoding or storing the image, including a null intent,
        // ends in a generic failure toast instead of a crash.
        if (requestCode == 0) {
            Bitmap bitmap;
            try {
                Uri uri = data.getData();
                String imagepath = getRealPathFromUri(uri, this);
                if (imagepath == null) {
                    Toast.makeText(context, "无此相册权限，无法添加图片", Toast.LENGTH_LONG).show();
                    return;
                }
                // Rejects an image whose path already exists in the set, compared without case, so
                // the same file cannot fill two slots.
                List<String> paths = photoManager.getPathList(photoSetIndex);
                if (paths != null && paths.size() > 0) {
                    for (String path : paths) {
                        if (!TextUtils.isEmpty(path) && path.equalsIgnoreCase(imagepath)) {
                            Toast.makeText(context, "此图片已经添加，请重新选择", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                }
                // A null bitmap is taken to mean the image was too large to load, and the slot is
                // left unchanged.
                bitmap = imageLoader.getBitmap(imagepath, false);
                if (bitmap == null) {
                    Toast.makeText(context, "选择的图片太大，请重新选择", Toast.LENGTH_LONG).show();
                    return;
                }

                // The old path is read before addOrUpdate overwrites the slot, so the replaced
                // image's bitmap can be evicted afterwards unless it is an origin photo.
                String oldPath = photoManager.getPath(photoPosition, this.photoSetIndex);
                photoManager.addOrUpdate(imagepath, this.photoPosition, photoSetIndex);
                imageListView.setImage(imageIndex, bitmap);
                if (!photoManager.isOriginPhoto(oldPath)) {
                    imageLoader.removeBitmap(oldPath);
                }
            } catch (Exception e) {
                Logger6.debug(logTag, e.toString());
                Toast.makeText(context, "图片添加失败，请重新选择", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * When the permission helper returns true the picker starts at once; otherwise it starts from
     * onGranted, and only if every requested permission was granted.
     */
    private void openImagePicker() {
        if (PermissionHelper.Companion.requestImagePermission(this, new OnPermissionCallback(){
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                    intent.setType("image/*");
                    startActivityForResult(intent, 0);
                }
            }
        })) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Confirming removes the current slot's image from the list view, evicts its bitmap unless it
     * is an origin photo, then removes the path from photoManager; the path is read before removal
     * because removal would lose it.
     */
    private void showDeleteConfirm() {
        if (null == confirmDialog) {
            confirmDialog = new CPCommonDialog(context);
            confirmDialog.showTwoButtonDialog(null, "确认要删除此图片", "确定", "取消",
                new CPCommonDialog.ConfirmCallback() {
                    @Override
                    public void onLeftClick() {
                        confirmDialog.dismiss();
                    }

                    @Override
                    public void onRightClick() {

                        imageListView.removeImage(photoPosition);
                        String path = photoManager.getPath(photoPosition, photoSetIndex);
                        if (!photoManager.isOriginPhoto(path)) {
                            imageLoader.removeBitmap(path);
                        }

                        photoManager.removeFileFromList(photoPosition, photoSetIndex);
                        confirmDialog.dismiss();
                        hidePreview();

                        ToastUtils.show(getResources()
                            .getString(R.string.cpphotographactivity_has_delete));


                    }
                }
            ).showInQueue();
        } else {
            // On later requests the same dialog is queued again only if it is not already showing,
            // so repeated taps do not stack dialogs.
            if (!confirmDialog.isShowing())
                confirmDialog.showInQueue();
        }


    }

    /**
     * Resolves a content Uri to a file path through the MediaStore DATA column; the result stays
     * empty when no cursor or row is found, and is null only when the matched row's DATA value is
     * null.
     */
    @SuppressLint("NewApi")
    public static String getRealPathFromUri(Uri contentUri, Activity context) {
        // Stays empty when the query returns no cursor or finds no row.
        String res = "";

        // Document Uris from the media documents provider carry an id instead of a path, so the
        // image is looked up in the external images table by that id.
        if (DocumentsContract.isDocumentUri(context, contentUri)
            && "com.android.providers.media.documents".equals(contentUri.getAuthority())) {
            // 如果是document类型的 uri, 则通过Id来处理

            String wholeId = DocumentsContract.getDocumentId(contentUri);
            // A document id such as "image:42" yields "42"; an id without a colon throws, which
            // onActivityResult turns into its failure toast.
            String[] split = wholeId.split(":");
            String id = split[1];

            String[] projection = {MediaStore.Images.Media.DATA};
            String where = MediaStore.Images.Media._ID + "=?";
            String[] selectionArgs = new String[] {id};
            Cursor cursor = PrivacyProxyResolver.query(
                context.getContentResolver(),
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, where, selectionArgs,
                null);
            if (cursor != null) {
                int columnIndex = cursor.getColumnIndex(projection[0]);
                if (cursor.moveToFirst()) {
                    res = cursor.getString(columnIndex);
                }
                cursor.close();
            }
        } else {
            // Any other Uri is queried directly for its DATA column; getColumnIndexOrThrow throws
            // if the provider lacks that column, and the finally block still closes the cursor.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = PrivacyProxyResolver.query(context.getContentResolver(), contentUri, proj, null,
                null, null);

            if (cursor != null) {
                try {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    if (cursor.moveToFirst()) {
                        res = cursor.getString(column_index);
                    }
                } finally {
                    cursor.close();
                }
            }
        }

        return res;
    }

    /**
     * 重置其他项的选中状态
     */
    public static void resetOtherSelection(FeedbackDetailItem currentItem, FeedbackDetailItem checkItem) {
        // Items are matched by name, so only items whose name differs from the tapped item are
        // cleared.
        if (!currentItem.name.equals(checkItem.name)) {
            checkItem.selected = false;
        }
    }

    /**
     * Returns the first selected item in adapter order, or null when none is selected; the click
     * handler keeps at most one selected.
     */
    private FeedbackDetailItem getSelectedProblemType() {
        for (FeedbackDetailItem item : problemTypeAdapter.getData()) {
            if (item.selected) {
                return item;
            }
        }
        return null;
    }
}
