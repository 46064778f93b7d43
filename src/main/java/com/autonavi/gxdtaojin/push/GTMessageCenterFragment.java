/*
 * Shows the user's push messages in a list, starting from messages read from the local store and
 * then replacing them with the server's list. onCreate reads the stored messages, and onCreateView
 * builds the list and calls loadMessages. loadMessages parses the reply on a worker thread,
 * carries local read marks onto the new messages, rewrites the database and hands the list to the
 * handler for display. pushList, readStatusList and adapter are shared by the adapter, the handler
 * and the click handlers. Tapping a row marks it read and opens its link or text; the right bar
 * button sends the pending read marks to the server and then marks all rows read.
 */
package com.autonavi.gxdtaojin.push;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.autonavi.gxdlib.anynetwork.AnyNetworkManager;
import com.autonavi.gxdlib.anynetwork.AnyResponse;
import com.autonavi.gxdlib.anynetwork.IAnyAsyncCallback;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.function.main.PushDataCenter;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.message.view.MessageDetailActivity;
import com.autonavi.gxdtaojin.push.database.PushInfoDataManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GTMessageCenterFragment extends NewBaseFragment implements View.OnClickListener {

  /**
   * Binds pushList to the rows and reads the outer field on each call, so swapping pushList and
   * calling notifyDataSetChanged is enough to show a new list; a null list counts as empty.
   */
  public class PushAdapter extends BaseAdapter {

    @Override
    public int getCount() {
      if (pushList == null) {
        return 0;
      }
      return pushList.size();
    }

    @Override
    public GTPushInfo getItem(int i) {
      return pushList.get(i);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, final ViewGroup viewGroup) {
      ViewHolder holder = null;
      final GTPushInfo pushInfo = getItem(i);
      // Rows are reused: a new row finds its child views once and keeps them in a ViewHolder tag,
      // and a reused row takes them back from the tag, so every field below must be set on each
      // call to clear the previous item's state.
      if (view == null) {
        holder = new ViewHolder();
        view = inflater.inflate(R.layout.item_message_center_list, null);
        holder.rootLayout = (LinearLayout) view.findViewById(R.id.push_root);
        holder.redDot = (ImageView) view.findViewById(R.id.push_red_tip);
        holder.titleView = (TextView) view.findViewById(R.id.push_title);
        holder.contentView = (TextView) view.findViewById(R.id.push_content);
        holder.timeView = (TextView) view.findViewById(R.id.push_time);
        view.setTag(holder);
      } else {
        holder = (ViewHolder) view.getTag();
      }
      final ViewHolder finalHolder = holder;
      holder.titleView.setText(pushInfo.pushTitle);
      // Read rows hide the dot and use grey title text; any other status shows the dot with dark
      // text.
      if (pushInfo.readStatus == pushInfo.PUSH_HAS_READ) {
        holder.redDot.setVisibility(View.INVISIBLE);
        holder.titleView.setTextColor(Color.parseColor("#999999"));
      } else {
        holder.redDot.setVisibility(View.VISIBLE);
        holder.titleView.setTextColor(Color.parseColor("#333333"));
      }

      // Content is rendered as HTML; an empty one is reset to "" so a reused row does not keep the
      // old text.
      if (!TextUtils.isEmpty(pushInfo.pushContent)) {
        holder.contentView.setText(Html.fromHtml(pushInfo.pushContent));
      } else {
        holder.contentView.setText("");
      }
      // pushTime is taken as seconds and multiplied by 1000 for Date's milliseconds, so a stored
      // 1234567001 becomes 1234567001000 ms.
      SimpleDateFormat sdf = new SimpleDateFormat("发布时间: yyyy-MM-dd");
      Date date = new Date(pushInfo.pushTime * 1000);
      String timeStr = sdf.format(date);
      holder.timeView.setText(timeStr);
      // The listener is set again on every bind so it acts on the item this row currently shows.
      holder.rootLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The row and the item are marked read before any navigation, so a row is marked even
          // when it has nothing to open; setting readStatus on the item keeps that state when the
          // row is rebound.
          finalHolder.redDot.setVisibility(View.INVISIBLE);
          finalHolder.titleView.setTextColor(Color.parseColor("#999999"));
          PushUtil.updateReadedStatus2SqlAndServer(pushInfo);
          pushInfo.readStatus = pushInfo.PUSH_HAS_READ;
          if (pushInfo.featureName == null) {
            return;
          }
          // A non-empty url wins and opens in a web page; otherwise non-empty message_text opens
          // the detail screen, and with neither nothing opens.
          if (!TextUtils.isEmpty(pushInfo.url)) {
            WebViewActivity.openUrlWithTitle(getActivity(), pushInfo.url, "消息详情");
          } else {
            if (!TextUtils.isEmpty(pushInfo.message_text)) {
              MessageDetailActivity.Companion.showMessageDetailActivtiy(getActivity(), pushInfo.pushTitle, pushInfo.message_text);
            }
          }
        }
      });

      return view;
    }
  }

  /**
   * Child views of one row, found once when the row is inflated.
   */
  public class ViewHolder {

    public LinearLayout rootLayout;
    public ImageView redDot;
    public TextView titleView;
    public TextView contentView;
    public TextView timeView;
  }

  /**
   * The what code of the refresh message posted from the loading thread.
   */
  private static final int MESSAGE_REFRESH = 34824;

  private List<GTPushInfo> pushList;
  private ListView listView;
  private PushAdapter adapter;
  private LayoutInflater inflater;
  private ImageView leftButton;
  private TextView rightButton;
  private TextView titleView;
  /**
   * Built without a Looper argument, so it runs on the thread that creates the fragment; there it
   * swaps in the new list, redraws the rows and closes the loading dialog, away from the worker
   * thread that parsed the list.
   */
  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      if (msg.what == MESSAGE_REFRESH) {
        pushList = (List<GTPushInfo>) msg.obj;
        adapter.notifyDataSetChanged();
        dismissDialog();
      }
    }
  };
  /**
   * Read marks waiting to go to the server: filled by syncReadStatus with locally read items the
   * server still lists and by the bar button with unread items, and cleared only after a
   * successful sync.
   */
  private List<MessageReadStatusInfo> readStatusList;


  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.navigationbar_rightview_textview:
        // Each unread row adds a read mark to those already pending; read rows are skipped.
        if (pushList.size() > 0) {
          for (GTPushInfo info: pushList) {
            if (info.readStatus != info.PUSH_HAS_READ) {
              readStatusList.add(PushUtil.getReadedStatusInfoFromPushInfo(info));
            }
          }
        }

        // The server is only contacted when some mark is pending; otherwise the user is told
        // everything is read.
        if (readStatusList.size() > 0) {
          showDialog(getResources().getString(R.string.cppoidetailsactivity_get));
          PushUtil.syncLocalReadedMsgs(readStatusList, new IAnyAsyncCallback() {
            @Override
            public void onFailure(Throwable throwable) {
              dismissDialog();
              showCustomToast("请求失败");
            }

            @Override
            public void onSuccess(AnyResponse anyResponse) {
              markAllLocalRead();
              PushInfoDataManager.getInstance().updateAllPushStatus(pushList);
              readStatusList.clear();
              adapter.notifyDataSetChanged();
              dismissDialog();
            }
          });
        } else {
          showCustomToast("全部均已读");
        }
        break;

      case R.id.navigationbar_leftview_imageview:
        onBackPressed();
        break;
      default:
        break;
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Stored messages fill the list at once, before the server reply arrives; readStatusList must
    // exist before any click or load touches it.
    pushList = PushInfoDataManager.getInstance().getTop15Push();
    readStatusList = new ArrayList<>();
    inflater = LayoutInflater.from(getContext());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    mContentView = inflater.inflate(R.layout.fragment_gtmessage_center, container, false);

    titleView = (TextView) mContentView.findViewById(R.id.navigationbar_middleview_textview);
    titleView.setText(getResources().getString(R.string.myprofile_message));

    rightButton = (TextView) mContentView.findViewById(R.id.navigationbar_rightview_textview);
    rightButton.setText(getResources().getString(R.string.read_all));
    rightButton.setTextColor(Color.parseColor("#ffa312"));
    rightButton.setVisibility(View.VISIBLE);
    rightButton.setOnClickListener(this);

    leftButton = (ImageView) mContentView.findViewById(R.id.navigationbar_leftview_imageview);
    leftButton.setOnClickListener(this);

    listView = (ListView) mContentView.findViewById(R.id.msg_list);
    listView.setEmptyView(mContentView.findViewById(R.id.roadimg_empty_layout));
    // The adapter must be set before loadMessages, since the handler calls notifyDataSetChanged on
    // it.
    adapter = new PushAdapter();
    listView.setAdapter(adapter);

    loadMessages();

    return mContentView;
  }

  public static void show() {

  }

  private List<GTPushInfo> buildSamplePushList() {
    List<GTPushInfo> pushList = new ArrayList<>();

    String pushTestUrl1 = "androidgdtj://openFeature?sourceApplication=dataMining&messageBox=1&FeatureName=openWebURL&url=44db8a318bcd5c602f6ac902ad84e3efebd4f49365b3139d9b9db6249c42f6803f3998c7d393a790f618455c059686daa0935f12974d2a4c20a46e1a77e1888711dcb62fd38d6b14886c8be0e11df9c163aee1ea867d822371671315d2e1ce5d57b042c0e339921f30d83fd0d2839dd0a4055f87a005903ec91b496514659a0966af054d9c3269b3803119a75183d31a3352583ae8a3e01e0b0c29754aa6a657d52e4ac1db3d7527ac9652feb39ec692bd5db77ec7a2dec5d73ba2afdbe48e075bc3b37fc4d099e8ebccca487906b4dfa592818f3c050d4c250f76a76576ee71ddd956f3a5b5214f2a6ea6591a939f57957985420a68f7ed69a33e4bf27f423df89c2618f5aff77fc734097cb64521d3d1661f5fafd1cf0527045bef42e39ab00325dd41ca197ac92cbc307858e3d6ecbc772f00569bc48c01450355d25a61024bc5f437f7f77601c2c816cf1dc29053baa509c7a4822317f7a4a69cb757537e1b7539962351107cbe7dab5255fef07ab62e9283e4cd134b2e7feedf4f13719aa59717f32f301bc47c7fc9c062d635c6&pushTime=1234567001&userId=30885776&webName=编辑大闯关&title=高小德淘金";
    PushDataCenter.setPushOriginalInfo(pushTestUrl1);
    pushList.add(PushDataCenter.getPushOriginalInfo());

    String pushTestUrl2 = "androidgdtj://openFeature?sourceApplication=dataMining&messageBox=0&FeatureName=openWebURL&url=a346a74d9cbc59fe88812fa49988fff7b40c1405c0444ae093cadf131fed5cf29aba6cfd1af4a41c7bf2a3914033d4b7b841f1e54170c5e144e187bc73b5a580b62d080675fe74ed5359757cef68e472&userId=1713643&pushId=1234567001&pushTime=1234567001&webName=任务教程&title=高小德淘金";
    PushDataCenter.setPushOriginalInfo(pushTestUrl2);
    pushList.add(PushDataCenter.getPushOriginalInfo());

    String pushTestUrl3 = "androidgdtj://openFeature?sourceApplication=dataMining&messageBox=1&FeatureName=roadGet&roadId=1100003273M22141111L&pushId=1234567001&pushTime=1234567001&title=高小德淘金";
    PushDataCenter.setPushOriginalInfo(pushTestUrl3);
    pushList.add(PushDataCenter.getPushOriginalInfo());

    String pushTestUrl4 = "androidgdtj://openFeature?sourceApplication=dataMining&messageBox=0&FeatureName=openWebURL&url=5662b3961c3abe9a07c0962e152e461782c7292d5cb0f520f27b7a681b53e07ff0854a0480fa73f7fdf50870beb2479b6c82d3f89f32a3337659b38cdcf2b2403f8795fb8b49a8784943903ba8cf4812f021405ba6caf81ef66f87c265cb8ca7f1d76e77066beca565dacb92a972bb04e8f3a09f22605aac923810eba9634267d006123bcb71c7137ef5a6b4f8ebacd3&userId=30885776&pushId=1234567001&pushTime=1234567001&webName=淘金风云榜&title=高小德淘金";
    PushDataCenter.setPushOriginalInfo(pushTestUrl4);
    pushList.add(PushDataCenter.getPushOriginalInfo());

    String pushTestUrl5 = "androidgdtj://openFeature?sourceApplication=dataMining&messageBox=1&FeatureName=areaGet&areaId=1100003273M1611&pushId=1234567010&pushTime=1234567001&title=高小德淘金";
    PushDataCenter.setPushOriginalInfo(pushTestUrl5);
    pushList.add(PushDataCenter.getPushOriginalInfo());

    String pushTestUrl6 = "androidgdtj://openFeature?sourceApplication=dataMining&messageBox=0&FeatureName=openWebURL&url=a346a74d9cbc59fe88812fa49988fff7b40c1405c0444ae093cadf131fed5cf29aba6cfd1af4a41c7bf2a3914033d4b7b841f1e54170c5e144e187bc73b5a580b62d080675fe74ed5359757cef68e472&userId=1713643&pushId=1234567001&pushTime=1234567001&webName=任务教程&title=高小德淘金";
    PushDataCenter.setPushOriginalInfo(pushTestUrl6);
    pushList.add(PushDataCenter.getPushOriginalInfo());

    return pushList;
  }

  /**
   * A failure closes the dialog and shows a toast; a null reply or a reply without data only
   * closes the dialog and keeps the stored list.
   */
  private void loadMessages() {
    showDialog(getResources().getString(R.string.cppoidetailsactivity_get));
    AnyNetworkManager.getInstance().getGlobalAnyNetwork().asyncRequest(PushUtil.getLoadMsgRequest(false),
        new IAnyAsyncCallback() {
          @Override
          public void onFailure(Throwable throwable) {
            dismissDialog();
            showCustomToast("请求失败");
          }

          @Override
          public void onSuccess(AnyResponse anyResponse) {
            if (anyResponse == null || anyResponse.getData() == null) {
              dismissDialog();
              return;
            }
            final String responseJson = anyResponse.getData().toString();
            // Parsing and database work run on a new thread; read marks are merged from the
            // current pushList before it is replaced, and the stored messages are deleted and then
            // replaced by the server list.
            new Thread(new Runnable() {
              @Override
              public void run() {
                List<GTPushInfo> temp = PushUtil.praseJsonDataFromServer(responseJson);
                syncReadStatus(pushList, temp);

                PushInfoDataManager.getInstance().deleteAllPush();
                PushInfoDataManager.getInstance().insearSomePush(temp);
                // Handed to the main thread, where the handler replaces pushList and calls
                // notifyDataSetChanged.
                handler.obtainMessage(MESSAGE_REFRESH, temp).sendToTarget();
              }
            }).start();
          }
        });
  }

  /**
   * 将本地已读消息的状态同步到服务器返回的消息，并记录这些已读状态
   *
   * @param old    本地消息
   * @param newses 从服务器获取的消息
   */
  private void syncReadStatus(List<GTPushInfo> old, List<GTPushInfo> newses) {
    // With no local list there is nothing to carry over and pending marks are kept. Example: local
    // A is read and the server lists A as unread, so the server's A is set read and a mark for A
    // is queued; local read items the server no longer lists are dropped.
    if (old != null && old.size() > 0) {
      // Earlier pending marks, including any added by the bar button, are cleared before the new
      // ones are collected.
      readStatusList.clear();
      for (GTPushInfo oldPush : old) {
        if (oldPush.readStatus == oldPush.PUSH_HAS_READ) {
          for (GTPushInfo push : newses) {
            if (oldPush.pushId.equals(push.pushId)) {
              push.readStatus = push.PUSH_HAS_READ;
              readStatusList.add(PushUtil.getReadedStatusInfoFromPushInfo(oldPush));
              // Stops at the first server item with the same pushId.
              break;
            }
          }
        }
      }

    }
  }

  /**
   * Changes memory state only; the caller writes it to the database.
   */
  private void markAllLocalRead() {
    for (GTPushInfo push : pushList) {
      push.readStatus = push.PUSH_HAS_READ;
    }
  }
}
