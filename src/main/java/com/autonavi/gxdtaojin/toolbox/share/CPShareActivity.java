/*
 * Shows a share page whose title-bar right button opens a share panel, which onCreate prepares
 * with a fixed link and message. ShareHelper is initialised with this activity before the content
 * is set. The Umeng social service field receives activity results, so single-sign-on
 * authorisation started from the panel can complete. Two helpers turn a media content URI into a
 * file path and save the displayed image into the gallery, reporting the outcome through
 * ShareSaveCallback.
 */
package com.autonavi.gxdtaojin.toolbox.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import unnamed.TitleBarHelper;
import unnamed.ShareHelper;
import unnamed.SocialServiceFactory;

public class CPShareActivity extends CPBaseActivity
{
    private Context context;
    private Activity activity;
    private final String shareTag = "sampleapp";
    private ImageView shareImage = null;
    private FrameLayout titleLayout;
    private Button shareButton = null;
    /**
     * Obtained once per activity instance from the factory under a fixed descriptor;
     * onActivityResult relies on it.
     */
    UMSocialService umSocialService = SocialServiceFactory.getSocialService("com.umeng.login");
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_share_layout);
        context = this;
        activity = this;
        initViews();
        // Initialisation has to come before setShareContent, which configures the link and text
        // that the panel shares.
        ShareHelper.init(activity);
        ShareHelper.setShareContent(activity, "http://app.example/static/app/share_out.html", "示例应用，走在路上变土豪！");
    }
    
    /**
     * 初始化控件
     */
    
    private void initViews()
    {
        titleLayout = (FrameLayout)findViewById(R.id.share_title_layout);
        // Runs after titleLayout is found, because the title bar helper is built on that layout.
        initTitleBar();
        shareImage = (ImageView)findViewById(R.id.share_img);
    }
    
    /**
     * Null or empty input yields an empty string. Otherwise the URI is queried for the DATA column
     * and the first row's value is returned, and managedQuery leaves the cursor's lifecycle to the
     * activity.
     */
    private String getImagePath(String uri)
    {
        if (TextUtils.isEmpty(uri)) {
            return "";
        } else {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = managedQuery(Uri.parse(uri), projection, null, null, null);
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        }
    }
    
    private void initTitleBar()
    {
        TitleBarHelper titleHelper = new TitleBarHelper(context, titleLayout);
        titleHelper.getTitleView().setText(getResources().getText(R.string.myprofile_share));
        titleHelper.getBackView().setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });
        
        titleHelper.showRightButton(true);
        
        titleHelper.setRightButtonStyle(23);
        titleHelper.setRightButtonListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Opens the panel with the content configured in onCreate.
                ShareHelper.openSharePanel(activity, true);
            }
        });
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
    }
    
    interface ShareSaveCallback
    {
        void onResult(boolean success, String content);
    }
    
    /**
     * Expects the image view to hold a BitmapDrawable. insertImage returns the new entry's URI
     * string, or null when saving fails, so success means a non-empty URI; the callback may be
     * null.
     */
    private void saveImageToGallery(String title, String description, ShareSaveCallback callback)
    {
        Bitmap bitmap = ((BitmapDrawable)shareImage.getDrawable()).getBitmap();
        String url = MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, title, description);
        boolean retValue = true;
        if (TextUtils.isEmpty(url)) {
            retValue = false;
        }
        if (null != callback) {
            callback.onResult(retValue, url);
        }
    }
    
    public static void start(Context context)
    {
        Intent intent = new Intent(context, CPShareActivity.class);
        context.startActivity(intent);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        /** SSO授权回调 */
        UMSsoHandler ssoHandler = umSocialService.c().a(requestCode);
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
        }
    }
}
