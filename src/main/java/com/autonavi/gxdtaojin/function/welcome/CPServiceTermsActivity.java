/*
 * Shows a service-terms agreement screen with an agree button gated by a checkbox and an inline
 * clickable link to the full terms. Acceptance is stored as the current build's version code under
 * a preferences key. isProtocolAccepted treats any nonzero stored value as accepted, so reopening
 * the screen after accepting skips straight on to CPSecurityTemsActivity. Agreeing saves the
 * version, closes this screen and launches that same next activity, while back just closes it. The
 * activity keeps itself on the login stack for its lifetime.
 */
package com.autonavi.gxdtaojin.function.welcome;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.function.CPAgreeActivity;

import unnamed.H5UrlConst;
import com.autonavi.gxdtaojin.toolbox.utils.CPSharedPreferences;
import unnamed.LogUtil;
import com.autonavi.gxdtaojin.application.ActivityStackUtils;
import com.autonavi.gxdtaojin.BuildConfig;

public class CPServiceTermsActivity extends CPBaseActivity
{
    
    private Button agreeButton;
    private Context context;
    
    private CheckBox agreeCheckBox;
    
    /**
     * Opens CPAgreeActivity with type 1 and the service-terms page; it is attached to the
     * agreement text through ClickableListenerSpan.
     */
    View.OnClickListener agreementListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            LogUtil.log("service", H5UrlConst.SERVICE_TERMS);
            CPAgreeActivity.launchWithType(context, 1, H5UrlConst.SERVICE_TERMS);
        }
    };
    
    View.OnClickListener privacyListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            LogUtil.log("service", H5UrlConst.SERVICE_TERMS);
            CPAgreeActivity.launchWithType(context, 1, H5UrlConst.PRIVACY_TERMS);
        }
    };
    
    public static void start(Context context)
    {
        Intent intent = new Intent(context, CPServiceTermsActivity.class);
        context.startActivity(intent);
    }
    
    /**
     * Adapts a plain View.OnClickListener into a ClickableSpan so an existing listener can be
     * attached to a range of text; clicks arrive only because the TextView uses
     * LinkMovementMethod.
     */
    class ClickableListenerSpan extends ClickableSpan implements View.OnClickListener
    {
        
        private final View.OnClickListener listener;
        
        public ClickableListenerSpan(View.OnClickListener listener)
        {
            this.listener = listener;
        }
        
        @Override
        public void onClick(View widget)
        {
            listener.onClick(widget);
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_terms_activity);
        this.context = this;
        // Paired with popLoginStack in onDestroy, so the stack holds this activity for exactly its
        // lifetime.
        ActivityStackUtils.pushLoginStack(this);
        // When terms are already accepted, the screen closes and moves on, although initViews
        // below still runs on the finishing activity.
        if (isProtocolAccepted(this.context)) {
            finish();
            CPSecurityTemsActivity.launch(this.context);
        }
        initViews();
    }
    
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        ActivityStackUtils.popLoginStack(this);
    }
    
    private void initViews()
    {
        TextView textView = (TextView)findViewById(R.id.service_text);
        this.agreeButton = (Button)findViewById(R.id.service_btn);
        this.agreeCheckBox = (CheckBox)findViewById(R.id.agree_checkbox);
        
        textView.setText(buildAgreementText());
        // Needed for the ClickableSpan to receive touches; without it the link text does not
        // respond.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        
        // Starts checked so the agree button begins enabled; unchecking disables it until the box
        // is checked again.
        agreeCheckBox.setChecked(true);
        agreeCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                agreeButton.setEnabled(isChecked);
            }
        });
        
        this.agreeButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Saved before leaving so that isProtocolAccepted returns true on the next launch.
                saveProtocolVersion(context);
                finish();
                CPSecurityTemsActivity.launch(context);
            }
        });
    }
    
    private SpannableString buildAgreementText()
    {
        SpannableString spannableString = new SpannableString("我已阅读《示例应用服务条款》，并同意该服务条款。");
        int start = 4;
        int end = spannableString.length();
        
        // The range 4 to 14 covers characters 4 through 13, which is the bracketed terms title
        // including both brackets; the same range gets both the link and the orange colour.
        spannableString.setSpan(new ClickableListenerSpan(agreementListener), start, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#fe8b07")), start, 14,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
    
    public static boolean isProtocolAccepted(Context context)
    {
        CPSharedPreferences sharedPrefHelper = new CPSharedPreferences(context);
        // Zero is the default for a missing key, so only an absent or zero value means not
        // accepted; a version saved by any earlier build still counts.
        if (sharedPrefHelper.getIntValue("protocol_version_code", 0) != 0) {
            return true;
        }
        
        return false;
    }
    
    public static void saveProtocolVersion(Context context)
    {
        CPSharedPreferences sharedPrefHelper = new CPSharedPreferences(context);
        sharedPrefHelper.putIntValue("protocol_version_code", BuildConfig.VERSION_CODE);
    }
    
    @Override
    public void onBackPressed()
    {
        // Finishes without saving, so the terms appear again next time.
        finish();
    }
}
