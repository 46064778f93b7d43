/*
 * Contract preview screen: a map area plus a selectable list of cities. The presenter created by
 * createPresent gets the map scale view and the fragment arguments in onCreateView. It reloads
 * data for cityIndex on every onResume, on city selection and on refresh, then reports back
 * through updateCityListView, loading/dismissLoading, updateTips and gotoApply. cityIndex is the
 * state shared between list clicks, reloads and the title shown. A per-user preference counts the
 * "nearest city" hint so it appears at most three times.
 */
package com.autonavi.gxdtaojin.function.contract.preview;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.Urls;
import com.autonavi.gxdtaojin.base.fragment.PlugBaseFragment;
import com.autonavi.gxdtaojin.function.contract.apply.ui.ApplyFragment;
import com.autonavi.gxdtaojin.function.contract.list.record.CPContractApplyHistoryFragment;
import com.autonavi.gxdtaojin.function.contract.preview.model.ContractPreviewCityInfoData;
import com.autonavi.gxdtaojin.function.contract.preview.views.CPContractCityList;
import com.autonavi.gxdtaojin.function.contract.preview.views.CPContractCityListAdapter;
import com.autonavi.gxdtaojin.function.myprofile.mytasks.view.CPMVPFragment;
import com.autonavi.gxdtaojin.function.settings.messageremind.userpreference.GTSharedPreferenceByUser;
import com.autonavi.gxdtaojin.function.webview.WebViewActivity;
import com.autonavi.gxdtaojin.widget.CPCommonDialog;
import com.alsavio.basic.utils.KxToast;

public class CPContractPreviewFragment extends CPMVPFragment<IContractPreviewContract.IView, IContractPreviewContract.IPresent>
        implements IContractPreviewContract.IView {

  @BindView(R.id.back_button)
  public ImageView mBackBtn;

  @BindView(R.id.title_text_view)
  public TextView mTitleText;

  @BindView(R.id.goto_list)
  public ImageView mInfoList;

  @BindView(R.id.showListMark)
  public ImageView mShowListMark;

  @BindView(R.id.help_image_view)
  public AppCompatImageView help;

  @BindView(R.id.contract_city_list)
  public CPContractCityList mCityList;

  @BindView(R.id.empty_city)
  public RelativeLayout mEmptyCity;

  @BindView(R.id.msv_scale)
  public View mViewMapScale;

  private Unbinder unbinder;
  public CPCommonDialog mChryProgressDlg;
  private Handler handler = new Handler(Looper.getMainLooper());
  private SharedPreferences preferences;

  private Toast toast;

  public static final String CONTRACT_PREVIEW_PREFERENCE = "contract_preview_preference";
  public static final String CONTRACT_PREVIEW_TOAST_COUNT = "contract_preview_toast_count";
  public static final int    CONTRACT_PREVIEW_TOAST_COUNT_DEFUALT = 0;

  /**
   * The data string is stored under "input_data_key", and onCreateView passes these arguments to
   * the presenter's handleInputData.
   */
  public static void show(PlugBaseFragment from,String data){
    CPContractPreviewFragment fragment = new CPContractPreviewFragment();
    Bundle bundle = new Bundle();
    bundle.putString("input_data_key",data);
    fragment.setArguments(bundle);
    from.startFragment(fragment);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Opened in onCreate so it exists before updateCityListView reads the hint counter from it.
    preferences = GTSharedPreferenceByUser.sharedPreferences(getContext(),CONTRACT_PREVIEW_PREFERENCE);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    // Inflating through a Theme_AppCompat wrapper gives the layout's AppCompat widgets an
    // AppCompat theme whatever the host activity's theme is.
    ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(getContext(),R.style.Theme_AppCompat);
    LayoutInflater   myInFlater = LayoutInflater.from(contextThemeWrapper);
    View   view = myInFlater.inflate(R.layout.fragment_contract_preview_layout,container,false);
    unbinder = ButterKnife.bind(this,view);

    // Must follow ButterKnife.bind, because mViewMapScale is null until binding assigns it.
    currentPresent().initMapAssembler(mViewMapScale);
    currentPresent().handleInputData(getArguments());

    //点击返回
    mBackBtn.setOnClickListener((v)->onBackClick(v));

    //点击标题
    mTitleText.setOnClickListener((v)->onTitleClick(v));

    //点击列表标志
    mShowListMark.setOnClickListener((v)->onListMarkClick(v));

    //点击已抢单信息
    mInfoList.setOnClickListener((v)->onInfoListClick(v));

    // A picked city closes the list and updates the title. cityIndex is stored before the reload
    // so that later onResume and refresh calls request the same city. The arrow icon is then reset
    // to its closed image.
    mCityList.setItemOnClick(new CPContractCityList.OnItemClickListener() {
      @Override
      public void onClick(CPContractCityListAdapter.ItemBundle bundle) {
        mCityList.setVisibility(View.GONE);
        mTitleText.setText(bundle.city);
        cityIndex = bundle.position;
        currentPresent().handleRequestData(bundle.position);
        mCityList.setSelectedItem(bundle.position);

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.category_select_open);
        mShowListMark.setImageBitmap(bitmap);
      }
    });
    //帮助
    help.setOnClickListener((v)->onHelpClick(v));

    // A tap on the list container itself, outside any item, closes it the same way an item pick
    // does, without changing cityIndex.
    mCityList.setOnClickListener((v)->onCityListClick(v));

    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter restores the map and pending handler messages are dropped before unbind nulls
    // the bound views that they could touch.
    currentPresent().recoverMapView();
    handler.removeCallbacksAndMessages(null);
    unbinder.unbind();
  }

  @Override
  public void onResume() {
    super.onResume();
    // A reload on every resume covers both first display (cityIndex 0) and returning from the
    // history or apply screens.
    currentPresent().handleRequestData(cityIndex);
  }

  /**
   * Position in the city list last chosen; updateCityListView uses it to index cityInfoList, so it
   * must be below that list's size.
   */
  private int cityIndex = 0;

  private void onBackClick(View view){
    ComponentActivity activity = getActivity();
    if(activity != null){
      activity.onBackPressed();
    }
  }

  private void onTitleClick(View view){
    expandCityList();
  }

  private void onListMarkClick(View view){
    expandCityList();
  }

  private void onInfoListClick(View view){
    CPContractApplyHistoryFragment.show(this);
  }

  private void onHelpClick(View view){
    WebViewActivity.openUrl(getActivity(), Urls.URL_CONTRACT_TASK_APPLY);
  }

  private void onCityListClick(View view){
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.category_select_open);
    mShowListMark.setImageBitmap(bitmap);
    mCityList.setVisibility(View.GONE);
  }

  /**
   * Opens the list and switches to the up-arrow icon; item picks and onCityListClick switch back
   * to category_select_open.
   */
  private void expandCityList(){
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(),R.drawable.tab_arrow_up_2x);
    mShowListMark.setImageBitmap(bitmap);
    mCityList.setVisibility(View.VISIBLE);
  }


  @Override
  public void updateTips(String mess) {
    KxToast.show(mess);
  }

  @Override
  public void updateCityListView(@Nullable ContractPreviewCityInfoData cityInfoData) {
    // Null data means the screen cannot be shown, so a tip is given and the fragment closes.
    if(cityInfoData == null){
      updateTips("数据异常");
      finishFragment();
      return;
    }
    // An empty list returns before cityIndex is used, so get(cityIndex) is never called on an
    // empty list.
    if(cityInfoData.cityInfoList.size() == 0){
      mTitleText.setText("");
      mEmptyCity.setVisibility(View.VISIBLE);
      mShowListMark.setVisibility(View.GONE);
      return;
    }
    mEmptyCity.setVisibility(View.GONE);
    mShowListMark.setVisibility(View.VISIBLE);
    // The counter is read as 0, 1 and 2 on the first three non-empty loads, and each time the hint
    // shows and the counter is stored incremented. Once 3 is stored, the hint no longer appears.
    // Reloads from onResume count too.
    int count = preferences.getInt(CONTRACT_PREVIEW_TOAST_COUNT,CONTRACT_PREVIEW_TOAST_COUNT_DEFUALT);
    if(count < 3){
      KxToast.show("已推荐距离您最近的城市");
      count ++;
      preferences.edit().putInt(CONTRACT_PREVIEW_TOAST_COUNT,count).apply();
    }
    // Requires cityIndex < cityInfoList.size() for the freshly loaded list.
    mTitleText.setText(cityInfoData.cityInfoList.get(cityIndex).cityName);
    mCityList.setCityBundles(cityInfoData.cityInfoList);
    mCityList.setSelectedItem(cityIndex);
  }
  @Override
  public IContractPreviewContract.IPresent createPresent() {
    return new CPContractPreviewPresenter(getContext());
  }

  @Override
  public void gotoApply(ApplyFragment.Bundle model) {
    ApplyFragment applyFragment = new ApplyFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable("BUNDLE",model);
    applyFragment.setArguments(bundle);
    startFragment(applyFragment);
  }

  @Override
  public void loading() {
    showDialog("正在加载数据...");
  }

  /**
   * Any exception thrown by dismiss is caught and only printed, so hiding the loader cannot crash
   * the screen.
   */
  @Override
  public void dismissLoading() {
    try {
      if(mChryProgressDlg != null) {
        mChryProgressDlg.dismiss();
      }
    }catch (Exception e){
      e.printStackTrace();
    }

  }

  /**
   * One dialog instance is reused; if it is already showing it is dismissed, re-prepared with the
   * new message and shown again, and touches outside it do not close it.
   */
  public void showDialog(@NonNull String msg) {
    if(mChryProgressDlg == null) {
      mChryProgressDlg = new CPCommonDialog(getActivity(), R.style.custom_chry_dlg, ViewGroup.LayoutParams.WRAP_CONTENT,70);
    }
    if(mChryProgressDlg.isShowing()) {
      mChryProgressDlg.dismiss();
    }
    mChryProgressDlg.prepareLoadingDialog(msg,null);
    mChryProgressDlg.setCanceledOnTouchOutside(false);
    mChryProgressDlg.show();
  }

  /**
   * This method is wired to btn_refresh by the binding class's debounced listener; it reloads the
   * currently selected city.
   */
  @OnClick({R.id.btn_refresh})
  public void onClickView(View view){
    switch (view.getId()){
      case R.id.btn_refresh:
        currentPresent().handleRequestData(cityIndex);
        break;
    }
  }

  /**
   * One Toast instance is reused, so quick successive calls replace the visible text instead of
   * queueing several toasts.
   */
  public void showToast(@NonNull String msg){
    if(toast == null){
      toast = Toast.makeText(getActivity(),msg,Toast.LENGTH_SHORT);
    } else {
      toast.setText(msg);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    toast.show();
  }

}
