/*
 * Displays one push message: show() puts the GTPushInfo into the argument bundle under
 * KEY_PUSH_INFO and starts the fragment from the caller, onCreate reads it back, and onCreateView
 * fills in the title, content and date.
 */
package com.autonavi.gxdtaojin.push;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GTMessageDetailFragment extends PlugBaseFragment {

  public static void show(PlugBaseFragment from, GTPushInfo pushInfo) {
    GTMessageDetailFragment fragment = new GTMessageDetailFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(KEY_PUSH_INFO, pushInfo);
    fragment.setArguments(bundle);
    from.startFragment(fragment);
  }

  private static final String KEY_PUSH_INFO = "push_info_param_key";

  private TextView titleBar;
  private TextView titleText;
  private TextView contentText;
  private TextView timeText;
  private ImageView backButton;
  private GTPushInfo pushInfo;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Arguments may be missing; pushInfo then stays null and the text views keep their layout
    // text.
    if (getArguments() != null) {
      pushInfo = (GTPushInfo) getArguments().getSerializable(KEY_PUSH_INFO);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_gtmessage_detail, container, false);
    titleBar = (TextView) view.findViewById(R.id.navigationbar_middleview_textview);
    titleBar.setText("详情");
    backButton = (ImageView) view.findViewById(R.id.navigationbar_leftview_imageview);
    backButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        onBackPressed();
      }
    });
    titleText = (TextView) view.findViewById(R.id.title);
    contentText = (TextView) view.findViewById(R.id.content);
    timeText = (TextView) view.findViewById(R.id.time);
    if (pushInfo != null) {
      titleText.setText(pushInfo.pushTitle);
      // Content is set as plain text here, not rendered as HTML as in the message list.
      contentText.setText(pushInfo.pushContent);
      SimpleDateFormat sdf = new SimpleDateFormat("发布时间: yyyy-MM-dd");
      // pushTime is passed to Date unchanged, so it is read as milliseconds here.
      Date date = new Date(pushInfo.pushTime);
      String timeStr = sdf.format(date);
      timeText.setText(timeStr);
    }
    return view;
  }
}
