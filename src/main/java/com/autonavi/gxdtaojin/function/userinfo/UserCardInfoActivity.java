/*
 * Shows the user's card: name, id, usage and forbidden tips taken from the stored profile, a help
 * popup, and an avatar that can be replaced. Tapping the avatar asks for image permission and
 * shows a pick popup, which opens the system content chooser. onActivityResult checks that the
 * picked file exists, is at most 5 MiB and decodes as an image, records clipImagePath and starts
 * ClipImageActivity for a 1:1 crop. When the crop returns, the file is uploaded as multipart, and
 * a valid returned URL is stored in the prefs and reloaded into the view. The help button's
 * selected state stands for whether the tips popup is showing: toggleTips sets it, the dismiss
 * listeners clear it, and back presses close open popups before leaving the page.
 */
package com.autonavi.gxdtaojin.function.userinfo;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.view.BasePopupWindow;
import com.autonavi.gxdtaojin.function.userinfo.clip.ClipImageActivity;
import com.hjq.permissions.OnPermissionCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.autonavi.gxdlib.anynetwork.AnyResponse;
import unnamed.ScreenUtils;
import unnamed.UserInfoManager;
import unnamed.UserProfilePrefs;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import unnamed.Logger6;
import unnamed.PermissionHelper;
import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdtaojin.application.Urls;
import unnamed.ImageLoaderUtils;
import com.autonavi.gxdlib.anynetwork.AnyRequest;
import unnamed.UriUtils;

/**
 * 个人名片信息页面
 */
public class UserCardInfoActivity extends CPBaseActivity implements View.OnClickListener {

    /**
     * Request codes for onActivityResult; PICK and PICK_RETRY take the same path, and only PICK is
     * started here.
     */
    public static final int REQUEST_PICK_IMAGE = 1001;
    public static final int REQUEST_PICK_IMAGE_RETRY = 1002;
    public static final int REQUEST_CLIP_IMAGE = 1003;

    public TextView usernameView;
    public TextView idView;
    public TextView usageView;
    public TextView forbiddenView;
    public ImageView helpButton;
    public BasePopupWindow tipsPopup;
    public ImageView avatarView;
    public BasePopupWindow pickPopup;

    public String username;
    public String userId;
    public String avatarUrl;
    public String usageText;
    public String forbiddenText;
    public String helpText;

    /**
     * Set while handling the pick result, before the crop starts, and read again when
     * REQUEST_CLIP_IMAGE returns, to find the file to upload.
     */
    public String clipImagePath;

    public static void start(@NonNull Context context) {
        context.startActivity(new Intent(context, UserCardInfoActivity.class));
    }

    @Override
    public boolean isPermissionRequired() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_cardinfo_layout);
        loadUserInfo();
        initViews();
    }

    public final void loadUserInfo() {
        username = UserProfilePrefs.getName();
        userId = UserProfilePrefs.getUid();
        avatarUrl = UserProfilePrefs.getPhotoUrl();
        usageText = UserProfilePrefs.getAllowTips();
        forbiddenText = UserProfilePrefs.getForbidTips();
        helpText = UserProfilePrefs.getLorvarioTips();
        // The help tips are stored as a JSON array string and joined with newlines, so ["a","b"]
        // becomes "a\nb"; if parsing fails, the raw stored text is shown.
        if (!TextUtils.isEmpty(helpText)) {
            try {
                StringBuilder sb = new StringBuilder();
                JSONArray jsonArray = new JSONArray(helpText);
                for (int i = 0; i < jsonArray.length(); i++) {
                    sb.append(jsonArray.optString(i));
                    // The separator is added only between items, so there is no trailing newline.
                    if (i != jsonArray.length() - 1)
                        sb.append("\n");
                }
                helpText = sb.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // If either value is empty, a placeholder name is shown and a re-verification toast
        // appears; userId itself keeps its value.
        if (TextUtils.isEmpty(username) || TextUtils.isEmpty(userId)) {
            username = "待认证";
            Toast.makeText(CPApplication.mContext, "请您重新进行实名认证，以更新用户名", Toast.LENGTH_SHORT).show();
        }
        // Empty stored tips fall back to the string resources.
        if (TextUtils.isEmpty(usageText)) {
            usageText = getString(R.string.user_info_tjcard_usage);
        }
        if (TextUtils.isEmpty(forbiddenText)) {
            forbiddenText = getString(R.string.user_info_tjcard_forbidden);
        }
    }

    public final void initViews() {

        findViewById(R.id.usercard_left_frame).setOnClickListener(this);
        usernameView = findViewById(R.id.usercard_content_username);
        idView = findViewById(R.id.usercard_content_id);
        usageView = findViewById(R.id.usercard_content_usage);
        forbiddenView = findViewById(R.id.usercard_content_forbidden);

        // Both resources are format strings that take the name and the id as their argument.
        usernameView.setText(getString(R.string.user_info_tjcard_username, username));
        idView.setText(getString(R.string.user_info_tjcard_id, userId));
        usageView.setText(usageText);
        forbiddenView.setText(forbiddenText);
        helpButton = findViewById(R.id.usercard_right_help);
        helpButton.setOnClickListener(this);

        View tipsContent = View.inflate(this, R.layout.activity_user_cardinfo_tips_layout, null);
        tipsPopup = new BasePopupWindow(this, tipsContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup fills the screen without taking focus; the empty BitmapDrawable background and
        // an animation style of -1, the platform's default animation, complete its setup.
        tipsPopup.setFocusable(false);
        tipsPopup.setBackgroundDrawable(new BitmapDrawable());
        tipsPopup.setAnimationStyle(-1);
        tipsPopup.update();
        ((TextView) tipsContent.findViewById(R.id.help_tips)).setText(helpText);
        // The empty listener takes clicks on the tips card itself, so they never reach the
        // full-screen listener below, which would close the popup.
        tipsContent.findViewById(R.id.tipsContent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        tipsContent.findViewById(R.id.iknow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTips();
            }
        });
        // A tap outside the card calls toggleTips; while the popup shows, the help button is
        // selected, so this closes it.
        tipsContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTips();
            }
        });
        // Clearing the selection on every dismissal lets the next toggleTips show the popup again,
        // whatever caused the dismissal.
        tipsPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (helpButton != null) {
                    helpButton.setSelected(false);
                }
            }
        });

        View pickContent = View.inflate(this, R.layout.activity_user_cardinfo_pickpop_layout, null);
        View pickPhotoView = pickContent.findViewById(R.id.user_pick_photo);
        View cancelView = pickContent.findViewById(R.id.user_pick_cancel);
        // The same pattern as the tips popup: taps on the button area are consumed, and taps on
        // the surrounding area close the popup.
        pickContent.findViewById(R.id.button_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        pickContent.findViewById(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickPopup != null && pickPopup.isShowing()) {
                    pickPopup.dismiss();
                }
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickPopup != null && pickPopup.isShowing()) {
                    pickPopup.dismiss();
                }
            }
        });
        pickPhotoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chooser is started before the popup closes; its result arrives in
                // onActivityResult as REQUEST_PICK_IMAGE.
                openGallery();
                pickPopup.dismiss();
            }
        });
        pickPopup = new BasePopupWindow(this, pickContent, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        pickPopup.setBackgroundDrawable(new BitmapDrawable());
        pickPopup.setFocusable(false);
        pickPopup.setAnimationStyle(-1);
        pickPopup.update();
        // Closing the pick popup also clears the help button's selection, as closing the tips
        // popup does.
        pickPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (helpButton != null) {
                    helpButton.setSelected(false);
                }
            }
        });

        avatarView = findViewById(R.id.usercard_content_icon);
        avatarView.setOnClickListener(this);
        // The first avatar load happens once avatarView is bound.
        loadAvatar(true);
    }

    public final void openGallery() {
        Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
        pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
        pickIntent.setType("image/*");
        startActivityForResult(pickIntent, REQUEST_PICK_IMAGE);
    }

    public final void showPickPopup() {
        // The popup shows either when this call returns true or later from the callback once every
        // requested permission is granted; a partial grant shows nothing.
        if (PermissionHelper.Companion.requestImagePermission(this,new OnPermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions, boolean allGranted) {
                if (!allGranted){
                    return;
                }

                if (pickPopup != null) {
                    pickPopup.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
            }

        })){
            if (pickPopup != null) {
                pickPopup.showAtLocation((View) findViewById(R.id.content), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    public final void toggleTips() {
        // helpButton's selected flag stands for the popup's visibility. Dismissing leaves it to
        // the dismiss listener to clear the flag, while showing sets it here.
        if (helpButton != null && tipsPopup != null) {
            if (helpButton.isSelected()) {
                tipsPopup.dismiss();
            } else {
                tipsPopup.showAtLocation((View) findViewById(R.id.content), Gravity.CENTER, 0, 0);
                helpButton.setSelected(true);
            }
        }
    }

    public final void loadAvatar(boolean withLoadingPicture) {
        // Requests the stored URL with the resize suffix, using the loading drawable as
        // placeholder and the default avatar as fallback.
        ImageLoaderUtils.loadSafeTransformSized(this,
                avatarUrl + IMAGE_RESIZE_SUFFIX,
                avatarView, R.drawable.usercard_jiazai_tupian,
                R.drawable.usercard_touxiang_moren);
    }

    /**
     * Begins with '?', so it is appended as the whole query string and asks the server for a 400
     * by 400 image.
     */
    public final static String IMAGE_RESIZE_SUFFIX = "?operate=resize&w=400&h=400";

    public final void uploadAvatar(String imagePath) {
        AnyRequest requestParams = new AnyRequest();
        // The uid comes from UserInfoManager, and the cropped file is sent as the multipart part
        // named photo.
        requestParams.addParam("uid", UserInfoManager.getInstance().getUserInfoId());
        requestParams.addParam("photo", new File(imagePath));
        requestParams.setUrl(Urls.huodongBase + "/huodong/submit_photo");
        requestParams.setRequestType(AnyRequest.Method.MULTIPART);
        AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(requestParams, new IAnyAsyncCallback() {
            @Override
            public void onSuccess(AnyResponse anyResponse) {
                Logger6.log("headerupload","anyResponse:"+anyResponse.getData());
                try {
                    JSONObject object = new JSONObject(anyResponse.getData().toString());
                    // The default of -1 makes a response without errno count as failure.
                    int errno = object.optInt("errno",-1);
                    String errorInfo = object.optString("errinfo");
                    if(errno != 0){
                        Toast.makeText(CPApplication.mContext, "上传失败:" + errorInfo, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    String newUrl = object.optString("photo_url");
                    // Only URLs beginning with "http", which also covers https, are accepted and
                    // saved.
                    if(TextUtils.isEmpty(newUrl) || !newUrl.startsWith("http")){
                        Toast.makeText(CPApplication.mContext, "上传成功，返回链接错误", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    saveAvatarUrl(newUrl);
                } catch (JSONException e) {
                    Toast.makeText(CPApplication.mContext, "上传成功，返回数据格式错误", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable anyError) {
                Toast.makeText(CPApplication.mContext, "网络异常，上传失败", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * The new URL goes into both the field and the prefs, so loadAvatar and later visits show it;
     * the view reloads only while the activity is not finishing, and the success toast shows
     * either way.
     */
    public final void saveAvatarUrl(String newUrl) {
        avatarUrl = newUrl;
        UserProfilePrefs.setPhotoUrl(newUrl);
        if (!isFinishing()) {
            loadAvatar(false);
        }
        Toast.makeText(CPApplication.mContext, "上传成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
            case REQUEST_PICK_IMAGE_RETRY:
                // A cancelled pick or a missing result intent does nothing.
                if (resultCode == RESULT_OK && data != null) {
                    // UriUtils turns the returned content URI into a file path, which the checks
                    // below and the crop input both use.
                    String picPath = UriUtils.getPath(this, data.getData());
                    File file = new File(picPath);
                    if (!file.exists()) {
                        Logger6.log("picture", "picFile absPath:" + file.getAbsolutePath() + " do not exist");
                        Toast.makeText(CPApplication.mContext, "文件不存在", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Logger6.log("picture", "picFile absPath:" + file.getAbsolutePath() + " size:" + file.length());
                    // 5 * 1024 * 1024 is 5,242,880 bytes; a file of exactly that size is accepted.
                    if (file.length() > 5 * 1024 * 1024) {
                        Toast.makeText(CPApplication.mContext, "选取文件不能大于5M", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (!isValidImageFile(file)) {
                        Toast.makeText(CPApplication.mContext, "所选文件非图片", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (!(directory.exists() && directory.canWrite() && directory.isDirectory())) {
                        Toast.makeText(CPApplication.mContext, "当前存储不可写入", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The crop target sits in the app's external pictures directory and is named
                    // by the current millisecond time, such as "<millis>_cliptmp", so each pick
                    // gets a fresh path.
                    clipImagePath = directory.getAbsolutePath() + "/" + System.currentTimeMillis() + "_cliptmp";
                    File clipFile = new File(clipImagePath);
                    // Any file already at that path is removed, so the existence check on the crop
                    // result only passes when the crop has written a new file.
                    if (clipFile.exists())
                        clipFile.delete();

                    // Crops to a 1:1 square no wider than the screen, reading the picked file and
                    // writing to clipImagePath.
                    ClipImageActivity.builder()
                            // 1:1 的矩形
                            .aspectX(1)
                            .aspectY(1)
                            .maxWidth(ScreenUtils.getScreenWidth(this))
                            //原图
                            .inputPath(picPath)
                            //裁剪后图片的绝对路径
                            .outputPath(clipImagePath)
                            .startForResult(this, REQUEST_CLIP_IMAGE);
                }
                break;
            case REQUEST_CLIP_IMAGE:
                // The upload starts only if the crop succeeded and its output file exists;
                // otherwise a toast says which part is missing.
                if (resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(clipImagePath)) {
                        if (new File(clipImagePath).exists()) {
                            uploadAvatar(clipImagePath);
                        } else {
                            Toast.makeText(CPApplication.mContext, "剪切图片不存在", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(CPApplication.mContext, "剪裁图片路径不存在", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
        }
    }

    public final boolean isValidImageFile(File picFile) {
        // Decodes only the bounds, so no pixels are allocated; a positive width and height means
        // the header was read as an image. Read errors return false, and try-with-resources closes
        // the stream.
        try (FileInputStream in = new FileInputStream(picFile)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(in, null, options);
            if (options.outWidth > 0 && options.outHeight > 0) {
                return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // Back closes the tips popup first, then the pick popup, and leaves the page only when
        // neither is open.
        if (helpButton != null && helpButton.isSelected() && tipsPopup != null) {
            tipsPopup.dismiss();
            return;
        }
        if (pickPopup != null && pickPopup.isShowing()) {
            pickPopup.dismiss();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.usercard_left_frame:
                onBackPressed();
                break;
            case R.id.usercard_right_help:
                toggleTips();
                break;
            case R.id.usercard_content_icon:
                showPickPopup();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While the pick popup shows, any touch reaching the activity closes it and is consumed.
        if (pickPopup != null && pickPopup.isShowing()) {
            pickPopup.dismiss();
            return true;
        }
        return super.onTouchEvent(event);
    }


}
