/*
 * Drives a search screen: typing in the field sends suggestion requests through RequestDataEngine,
 * and the engine's callbacks onResult and onFailure either show those suggestions in a list or
 * hand off search results. A search can start from the keyboard's search action, the search
 * button, a history row or a suggestion tap. Each of these calls search(), which saves the
 * keyword, shows a loading dialog, fills the shared PoiSearchTask params and sends searchRequest.
 * A search response opens CPSearchMapFragment with the results, the price results, the text and
 * the location. The suppressSuggest flag hides suggestions from the start of a search until its
 * response, and sugConsumerId drops responses to outdated suggestion requests. Location comes from
 * the fragment arguments and from onLocationChanged, and a latitude that is not positive blocks
 * both searching and suggesting.
 */
package com.autonavi.gxdtaojin.function.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.autonavi.gxdtaojin.NewBaseFragment;
import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.application.CPApplication;
import com.autonavi.gxdtaojin.function.CPEnvironmentActivity;
import com.autonavi.gxdtaojin.function.map.search.CPSearchMapFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.GoldConstants;
import unnamed.ConfirmDialog;
import unnamed.VoiceInputDialog;
import unnamed.PoiItem;
import unnamed.HistoryAdapter;
import unnamed.SuggestAdapter;
import unnamed.PoiSearchTask;
import unnamed.SugSearchTask;
import com.autonavi.gxdtaojin.model.ModelManagerBase;
import com.autonavi.gxdtaojin.toolbox.engine.RequestDataEngine;
import unnamed.EventCenter;
import unnamed.DeviceUtil;
import unnamed.SearchState;
import unnamed.AppLogger;
import unnamed.DeviceHelper;
import unnamed.SearchHistoryStore;
import unnamed.StatisticsUtils;
import com.autonavi.gxdtaojin.base.ConfigDataManager;
import com.autonavi.gxdtaojin.toolbox.utils.NetworkUtils;
import com.autonavi.gxdtaojin.application.DeviceInfoUtils;

/**
 * 搜索页面
 * */
public class CPSearchFragment extends NewBaseFragment implements EventCenter.EventListener {

	private Context context;
	private EditText searchEdit;

	public static final String SEARCH_TEXT_KEY = "search_text";
	public static final String LOG_TAG = "CPSearchActivity";

	private ImageView clearButton;
	private ImageButton voiceButton;
	private TextView searchButton;
	private LinearLayout titleLeftButton;
	private Button backButton;

	// 历史访问
	private View historyLayout;
	private ListView historyList;
	/**
	 * Backing list shared with HistoryAdapter; loadHistory refills it in place, so the adapter
	 * only needs notifyDataSetChanged to show the new rows.
	 */
	private ArrayList<String> historyKeywords = new ArrayList<String>();
	private View clearHistoryButton;
	private HistoryAdapter historyAdapter;

	/**
	 * Latest suggestion request; afterTextChanged cancels it before each new keystroke is handled.
	 */
	private SugSearchTask.SugSearchRequest sugRequest;

	private ListView suggestList;
	private SuggestAdapter suggestAdapter;

	/**
	 * Set before text is filled in by code (history or suggestion picks) and while a search is
	 * running, so the text watcher skips requestSuggest and onResult hides late suggestion
	 * responses; onResume, search's early exits, the search response and onFailure clear it.
	 */
	private boolean suppressSuggest = false;

	public static final String RESULT_LIST_KEY = "search_result_list";
	public static final String RESULT_PRICE_KEY = "search_result_list_price";

	/**
	 * Shared by the suggestion list (SuggestAdapter is built on this same list) and the search
	 * results copied in onResult, so clearing it also empties the visible suggestions.
	 */
	private List<PoiItem> resultPois = new ArrayList<PoiItem>();
	private List<PoiItem> priceResults = new ArrayList<PoiItem>();

	/**
	 * Consumer id of the newest suggestion request; after typing "ab" then "abc", the response for
	 * "ab" carries the older id and onResult drops it.
	 */
	private int sugConsumerId = 0;
	private PoiSearchTask.PoiSearchRequest searchRequest;

	/**
	 * Stays 0.0 until arguments or a location update supply a value; a latitude of 0 or below
	 * counts as having no location.
	 */
	private double myLat = 0.0d;
	private double myLng = 0.0d;

	// search统计
	private int poiConsumerId = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The static speech flag is reset only on a fresh creation; on recreation it keeps its
		// value, and onViewStateRestored then clears the restored text.
		if(savedInstanceState == null){
		SearchState.SPEECH_STATE = false;
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState) {
		super.onViewStateRestored(savedInstanceState);
		if (SearchState.SPEECH_STATE) {
			searchEdit.setText("");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = View.inflate(this.getActivity(), R.layout.main_search_layout, null);
		context = this.getActivity();
		// Built once per view with a new consumer id and reused for every search; the loading
		// dialog's cancel and onDestroyView both cancel this same request.
		searchRequest = new PoiSearchTask.PoiSearchRequest(8034, 1,
				20L, -1, handler, nextId());
		resultPois.clear();
		suppressSuggest = false;
		poiConsumerId = -1;

		// Paired with unregister in onDestroyView.
		EventCenter.getInstance().register(this);

		// initViews must run before bindListeners and initHistory, because both use the view
		// fields it assigns.
		initViews();

		bindListeners();

		initHistory();

		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();

		suppressSuggest = false;
		showKeyboardDelayed();
		// Hides suggestions left over from before the page was paused, and reloads history because
		// searches made meanwhile may have added keywords.
		suggestList.setVisibility(View.GONE);

		SearchHistoryStore.loadHistory(context, historyKeywords);
		if (historyAdapter != null) {
			historyAdapter.notifyDataSetChanged();
		}
		updateHistoryVisibility();

		poiConsumerId = -1;
	}

	private void updateHistoryVisibility() {
		// The history section shows only when at least one keyword is stored.
		if (historyKeywords != null && historyKeywords.size() > 0) {
			historyLayout.setVisibility(View.VISIBLE);
		} else {
			historyLayout.setVisibility(View.GONE);
		}

	}

	private void initViews() {
		searchEdit = (EditText) findView(R.id.search_text);
		// Focus is taken first so that the delayed keyboard request targets this field.
		searchEdit.requestFocus();
		clearButton = (ImageView) findView(R.id.search_clear);
		voiceButton = (ImageButton) findView(R.id.search_voice_btn);
		voiceButton.setVisibility(View.VISIBLE);
		suggestList = (ListView) findView(R.id.lv_search_suggest);

		titleLeftButton = (LinearLayout) findView(R.id.title_left_button);
		backButton = (Button) findView(R.id.btn_back);
		searchButton = (TextView) findView(R.id.btn_do_search);

		historyLayout = findView(R.id.search_history_layout);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The clear-history button is a list footer, so it scrolls under the last history row; it
		// is added here, before initHistory calls setAdapter.
		clearHistoryButton = inflater.inflate(R.layout.search_history_footer, null).findViewById(R.id.linearLayoutClear);
		historyList = (ListView) findView(R.id.lv_history);
		historyList.addFooterView(clearHistoryButton);

	}

	private void showKeyboardDelayed() {
		// The keyboard request is posted 300 ms later on the current thread's looper, so it runs
		// after onResume has returned; both the framework call and DeviceHelper.showKeyboard are
		// made.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {

			public void run() {

				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(searchEdit, 0);

				DeviceHelper.showKeyboard(searchEdit, context);
			}
		}, 300);
	}

	private void initHistory() {
		// getArguments() must not be null here; getDouble returns 0.0 for a missing key, and
		// search and requestSuggest then refuse to run.
		Bundle bundle = getArguments();
		myLat = bundle.getDouble("my_location_lat");
		myLng = bundle.getDouble("my_location_lng");

		SearchHistoryStore.loadHistory(context, historyKeywords);

		HistoryAdapter.HistoryItemListener historyItemListener = new HistoryAdapter.HistoryItemListener() {

			@Override
			public void onHistorySearch(String keyword) {
				// Suppressing first keeps the setText below from starting a suggestion request
				// before the search begins.
				suppressSuggest = true;
				searchEdit.setText(keyword);
				if (keyword != null) {
					searchEdit.setSelection(keyword.length());
				}
				search(false, keyword, null);
				StatisticsUtils.onEvent(context,
						"TJ20_SEARCH_HISTORY_CLICK");

			}

			@Override
			public void onHistoryClick(String keyword) {
				suppressSuggest = true;
				searchEdit.setText(keyword);
				if (keyword != null) {
					searchEdit.setSelection(keyword.length());
				}
				search(false, keyword, null);
				StatisticsUtils.onEvent(context,
						"TJ20_SEARCH_HISTORY_CLICK");
			}

			@Override
			public void onHistoryFill(String keyword) {
				// Unlike the two search callbacks, this one leaves suggestions on: setText already
				// triggers requestSuggest through the watcher, and the explicit call below gets a
				// newer sugConsumerId, so only its response is shown.
				searchEdit.setText(keyword);
				if (keyword != null) {
					searchEdit.setSelection(keyword.length());
					historyLayout.setVisibility(View.GONE);
					requestSuggest(keyword);
				}
			}

		};
		historyAdapter = new HistoryAdapter(context, historyKeywords);
		historyAdapter.setItemListener(historyItemListener);

		historyList.setAdapter(historyAdapter);

		updateHistoryVisibility();
	}

	private void bindListeners() {
		// 清空历史记录
		clearHistoryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// clearListener is assigned when the fragment is constructed, so onConfirm can use
				// it here.
				final ConfirmDialog dialog = new ConfirmDialog(context);
				dialog.setContent(null,
						getResources().getString(R.string.clear_search_history_content),
						getResources().getString(R.string.submitscreen_ok),
						getResources().getString(R.string.submit_single_poi_cancle),
						new ConfirmDialog.ConfirmDialogListener() {

							@Override
							public void onCancel() {
								dialog.dismiss();
							}

							@Override
							public void onConfirm() {
								clearListener.onClearHistory();
								dialog.dismiss();
							}
						}).showDialog();
			}
		});

		// 搜索框
		searchEdit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// When offline or detached the watcher returns before changing any button
				// visibility.
				if (!NetworkUtils.isConnect(context)) {
					return;
				}
				if (!isAdded()) {
					return;
				}
				if (sugRequest != null) {
					sugRequest.cancel();
				}

				String key = s.toString();

				if (!TextUtils.isEmpty(key)) {

					// Typing the check_config string opens the environment screen only when
					// envType is 1 or the device is whitelisted; otherwise the text is handled as
					// an ordinary keyword.
					if (getResources().getString(R.string.check_config).equals(key.trim())) {
						if (AppConfig.envType == 1
								|| DeviceUtil.isWhiteListDevice(DeviceInfoUtils.getDeviceId())) {
							CPEnvironmentActivity.startEnvironmentActivity(context);
							searchEdit.setText("");
							return;
						}
					}

					// Removes one trailing newline or carriage return. setText re-enters this
					// watcher with the shorter text, and this outer call then continues with the
					// stripped key, so "cafe\n" is handled as "cafe".
					if ((key.toCharArray()[key.length() - 1] == '\n')
							|| (key.toCharArray()[key.length() - 1] == '\r')) {

						key = key.substring(0, key.length() - 1);
						searchEdit.setText(key);
					}

					if (resultPois != null) {
						resultPois.clear();
					}

					clearButton.setVisibility(View.VISIBLE);
					voiceButton.setVisibility(View.GONE);
					searchButton.setVisibility(View.VISIBLE);
					if (!suppressSuggest) {
						requestSuggest(key);
					}
				} else {
					// Empty text brings the history back and swaps the clear and search buttons
					// for the voice button.
					SearchHistoryStore.loadHistory(context, historyKeywords);
					if (historyKeywords != null && historyKeywords.size() > 0) {
						historyLayout.setVisibility(View.VISIBLE);
					} else {
						historyLayout.setVisibility(View.GONE);
					}
					suggestList.setVisibility(View.GONE);
					clearButton.setVisibility(View.GONE);
					voiceButton.setVisibility(View.VISIBLE);
					searchButton.setVisibility(View.GONE);
				}
				// resultPois may have been cleared in place above, so the suggestion adapter has
				// to be notified.
				if (suggestAdapter != null) {
					suggestAdapter.notifyDataSetChanged();
				}
			}
		});
		searchEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {
					@Override
					public boolean onEditorAction(TextView v, int actionId,
							KeyEvent event) {
						if (!isAdded()) {
							return false;
						}

						// Blank input is consumed with a toast, so no search action reaches
						// search().
						if (searchEdit.getText() == null
								|| searchEdit.getText().toString().trim()
										.equals("")) {
							showToast(getResources()
									.getString(R.string.search_none_tip));
							return true;
						}

						// Only the search action starts a search; returning false for other
						// actions leaves them to the default handling.
						switch (actionId) {
						case EditorInfo.IME_ACTION_SEARCH:
							search(false, searchEdit.getText().toString()
									.trim(), null);
							StatisticsUtils.onEvent(context,
									"GXD_ID_CP_DO_SEARCH");
							return true;
						default:
							return false;
						}
					}
		});
		clearButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// setText("") reaches the watcher's empty branch, but that branch is skipped when
				// offline, so the same resets are repeated here directly.
				searchEdit.setText("");
				if (resultPois != null) {
					resultPois.clear();
				}
				if (suggestAdapter != null) {
					suggestAdapter.notifyDataSetChanged();
				}
				clearButton.setVisibility(View.GONE);
				voiceButton.setVisibility(View.VISIBLE);
				searchButton.setVisibility(View.GONE);
				suggestList.setVisibility(View.GONE);
			}
		});

		voiceButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stays disabled until voiceListener receives a result, which prevents a second
				// dialog from opening.
				voiceButton.setEnabled(false);
				startVoiceInput();
			}
		});

		searchButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (searchEdit.getText() != null
						&& !searchEdit.getText().toString().trim().equals("")) {
					search(false, searchEdit.getText().toString().trim(), null);
					StatisticsUtils.onEvent(context,
							"TJ20_SEARCH_BUTTON_CLICK");
				} else {
					showToast(getResources()
						.getString(R.string.search_none_tip));
				}
			}
		});

		titleLeftButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The keyboard is hidden before leaving, using the field's window token.
				final InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						searchEdit.getApplicationWindowToken(), 0);
				goBack();
			}
		});

		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				final InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(
						searchEdit.getApplicationWindowToken(), 0);
				goBack();
			}

		});
	}

	/**
	 * 语音输入
	 */
	private void startVoiceInput() {
		// The keyboard is hidden first so it does not cover the voice dialog.
		DeviceHelper.hideKeyboard(searchEdit, context);
		VoiceInputDialog dialog = new VoiceInputDialog(getActivity(),
				voiceListener);
		dialog.show();

		StatisticsUtils.onEvent(context,
				"GXD_ID_CP_SEARCH_VOICE_TAP");
	}

	HistoryClearListener clearListener = new HistoryClearListener() {

		@Override
		public void onClearHistory() {
			// Clears both the persisted store and the in-memory list, then hides the history
			// section because it is now empty.
			SearchHistoryStore.clearHistory(context);
			if (historyKeywords != null) {
				historyKeywords.clear();
			}
			if (historyAdapter != null) {
				historyAdapter.notifyDataSetChanged();
			}
			updateHistoryVisibility();
		}
	};

	VoiceInputDialog.VoiceResultListener voiceListener = new VoiceInputDialog.VoiceResultListener() {

		@Override
		public void onVoiceResult(String input) {
			voiceButton.setEnabled(true);
			if (!TextUtils.isEmpty(input)) {
				// Recognized text is appended after the current text and the cursor moves to the
				// end; the change goes through the text watcher, so suggestions follow.
				searchEdit.append(input);
				searchEdit.setSelection(searchEdit.length());
			}
		}
	};

	/**
	 * @param keywords
	 *            查询关键字
	 * @param poiId
	 *            查询POI的id
	 * @param isFromSug
	 *            是否来自联想词
	 * */
	private void search(boolean isFromSug, String keywords, String poiId) {
		// Each guard below that aborts also resets suppressSuggest, so typing gets suggestions
		// again after a refused search.
		if (!isAdded()) {
			return;
		}

		if (searchEdit.getText() == null) {
			suppressSuggest = false;
			return;
		}

		if (myLat <= 0) {
			showToast("定位失败,请重试");
			suppressSuggest = false;
			return;
		}

		if (!checkNetwork()) {
			suppressSuggest = false;
			return;
		}

		DeviceHelper.hideKeyboard(searchEdit, context);

		// Cancels any pending suggestion so it cannot show a list over the search that is
		// starting.
		RequestDataEngine.getInstance()
				.cancelConsumer(sugConsumerId);
		suggestList.setVisibility(View.GONE);

		// 保存查询词
		SearchHistoryStore.saveKeyword(context, keywords);

		// Cancelling the loading dialog cancels searchRequest.
		showLoadingDialog(context
						.getResources().getString(R.string.poi_loading_goldmine),
				new NewBaseFragment.CancelCallback() {

					@Override
					public void onCancel() {
						searchRequest.cancel();
					}
				});

		// Suggestions stay suppressed until a search response clears the flag in onResult.
		suppressSuggest = true;

		// The request reads its input from this shared task's params, so they are set right before
		// sending. Longitude comes before latitude, and only one of poiId or keyword is filled;
		// poiId wins when both are present, and when both are empty nothing is sent.
		PoiSearchTask task = (PoiSearchTask) RequestDataEngine.getInstance()
				.findByInfo(8034);
		if (!TextUtils.isEmpty(poiId)) {
			task.params.set(String.valueOf(myLng),
					String.valueOf(myLat), "", poiId, "" + 1, "20", "",
					GoldConstants.VerifyState.POI_All_Verified.code,
					ConfigDataManager.mInsideUserStatus ? "1" : "0");
		} else if (!TextUtils.isEmpty(keywords)) {
			task.params.set(String.valueOf(myLng),
					String.valueOf(myLat), keywords, "", "" + 1, "20", "",
					GoldConstants.VerifyState.POI_All_Verified.code,
					ConfigDataManager.mInsideUserStatus ? "1" : "0");
		} else {
			return;
		}
		RequestDataEngine.getInstance()
				.RequestData(searchRequest);

		// Only searches started from a suggestion record their consumer id, so onResult logs the
		// suggestion result only for those.
		if (isFromSug) {
			poiConsumerId = searchRequest.getConsumerId();
		}
	}

	@Override
	public boolean onResult(int poolId, Object param) {
		// Responses are dispatched by model manager type: 8034 is the PoiSearchTask search, 8039
		// the SugSearchTask suggestions.
		ModelManagerBase.ReqInfoTaskBase result = (ModelManagerBase.ReqInfoTaskBase) param;
		if (result.getModelManagerType() == 8034) {
			suppressSuggest = false;
			PoiSearchTask task = (PoiSearchTask) RequestDataEngine.getInstance()
					.findByInfo(8034);
			if (task != null) {
				// The results are copied into the fragment's ArrayLists, which are Serializable,
				// so the casts for the Bundle hold.
				resultPois.clear();
				resultPois.addAll(task.results);
				priceResults.clear();
				priceResults.addAll(task.priceResults);
				Bundle bundle = new Bundle();
				bundle.putSerializable(CPSearchFragment.RESULT_LIST_KEY,
						(Serializable) resultPois);
				bundle.putString(SEARCH_TEXT_KEY, searchEdit.getText()
						.toString().trim());
				bundle.putSerializable(CPSearchFragment.RESULT_PRICE_KEY,
						(Serializable) priceResults);
				bundle.putDouble("my_location_lat", myLat);
				bundle.putDouble("my_location_lng", myLng);
				CPSearchMapFragment cpSearchMapFragment = new CPSearchMapFragment();
				cpSearchMapFragment.setArguments(bundle);
				startFragment(cpSearchMapFragment);
				dismissLoadingDialog();

				if (searchEdit.getText() == null) {
					return true;
				}

				// Only a response to a suggestion-started search matches poiConsumerId; the
				// suggestion outcome is logged as valid when it returned at least one POI.
				if (poiConsumerId == result.getConsumerId()) {
					if (resultPois != null && resultPois.size() > 0) {
						StatisticsUtils.onEventWithLabel(context,
								"GXD_ID_CP_SUG_RESULT", "valid");
					} else {
						StatisticsUtils.onEventWithLabel(context,
								"GXD_ID_CP_SUG_RESULT", "invalid");
					}

				}
			}
		} else if (result.getModelManagerType() == 8039) {
			// A response from an outdated suggestion request is ignored without touching the UI.
			if (result.getConsumerId() != sugConsumerId) {
				return true;
			}
			// A search started after this suggestion request, so the suggestion list stays hidden.
			if (suppressSuggest) {
				suggestList.setVisibility(View.GONE);
				return true;
			}

			SugSearchTask task = (SugSearchTask) RequestDataEngine.getInstance()
					.findByInfo(8039);
			AppLogger.debug(LOG_TAG, "before clear,list size:"
					+ task.results.size());
			if (resultPois != null) {
				resultPois.clear();
			}
			AppLogger.debug(LOG_TAG, "after clear, list size:"
					+ task.results.size());
			resultPois.addAll(task.results);

			if (resultPois != null && resultPois.size() > 0) {
				// A new adapter is built for each suggestion response and gets the current field
				// text.
				suggestAdapter = new SuggestAdapter(context, resultPois);
				if (searchEdit != null) {
					suggestAdapter.setKeyword(searchEdit.getText().toString());
				}
				suggestList.setAdapter(suggestAdapter);
				suggestList.setVisibility(View.VISIBLE);

				suggestAdapter.setItemListener(new SuggestAdapter.SuggestItemListener() {

					@Override
					public void onSuggestClick(PoiItem poi) {
						// Suppressing first keeps setText from starting a suggestion request; the
						// search prefers the POI id and falls back to the name.
						suppressSuggest = true;
						searchEdit.setText(poi.name);
						SearchHistoryStore.saveKeyword(context, poi.name);
						if (poi.name != null) {
							searchEdit.setSelection(poi.name.length());
						}
						if (!TextUtils.isEmpty(poi.poiId)) {
							search(true, null, poi.poiId);
						} else if (!TextUtils.isEmpty(poi.name)) {
							search(true, poi.name, null);
						}
						StatisticsUtils.onEvent(context,
								"TJ20_SEARCH_SUG_CLICK");
						// 区分点击来自哪个类型
						if (poi.verifyType == -1) {
							StatisticsUtils.onEventWithLabel(context,
									"GXD_ID_CP_SUG_CLICK", "type_normal");
						} else if (poi.verifyType == 0) {
							StatisticsUtils.onEventWithLabel(context,
									"GXD_ID_CP_SUG_CLICK", "type_added");
						} else if (poi.verifyType == 1) {
							StatisticsUtils.onEventWithLabel(context,
									"GXD_ID_CP_SUG_CLICK", "type_internal");
						} else if (poi.verifyType == 2) {
							StatisticsUtils.onEventWithLabel(context,
									"GXD_ID_CP_SUG_CLICK", "type_trust");
						} else if (poi.verifyType == 3) {
							StatisticsUtils.onEventWithLabel(context,
									"GXD_ID_CP_SUG_CLICK", "type_inner_trust");
						} else {
							StatisticsUtils.onEventWithLabel(context,
									"GXD_ID_CP_SUG_CLICK", "type_unknown");
						}
					}
				});
				suggestList.setOnTouchListener(new View.OnTouchListener() {

					// Touching the list hides the keyboard; returning false lets scrolling and
					// item clicks proceed.
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						DeviceHelper.hideKeyboard(v, context);
						return false;
					}
				});
				StatisticsUtils.onEvent(context,
						"GXD_ID_CP_SUG_ZX");
			} else {
				suggestList.setVisibility(View.GONE);
			}
			if (suggestAdapter != null) {
				suggestAdapter.notifyDataSetChanged();
			}
		}
		// Runs for every response type, including suggestions and ignored stale ones.
		dismissLoadingDialog();
		return true;
	}

	/**
	 * Returns early on null text or no location. Otherwise it clears resultPois, takes a new
	 * consumer id so earlier suggestion responses are dropped, and sets longitude, latitude,
	 * keyword and the inside-user flag on the shared SugSearchTask before sending.
	 */
	private void requestSuggest(String keywords) {
		if (keywords == null) {
			return;
		}

		if (myLat <= 0) {
			return;
		}

		if (resultPois != null) {
			resultPois.clear();
		}

		sugConsumerId = nextId();
		sugRequest = new SugSearchTask.SugSearchRequest(8039, 1, 20L,
				-1, handler, sugConsumerId);
		((SugSearchTask) RequestDataEngine.getInstance().findByInfo(
				8039)).params.set(String.valueOf(myLng),
				String.valueOf(myLat), keywords,
				ConfigDataManager.mInsideUserStatus ? "1" : "0");
		RequestDataEngine.getInstance().RequestData(sugRequest);

	}

	@Override
	public void onRefresh() {
	}

	@Override
	public void onLocationChanged(AMapLocation amapLocation) {
		if (amapLocation != null) {
			AppLogger.debug("search", "lat:" + myLat + ",lng:"
					+ myLng);

			if (amapLocation.getLatitude() <= 0) {
				return;
			}

			myLat = amapLocation.getLatitude();
			myLng = amapLocation.getLongitude();

		}
	}

	@Override
	public void onFailure(int errorCode, Object param) {
		// Any failure ends the loading dialog and re-enables suggestions. Code -5003 only shows a
		// generic toast; for other codes, suggestion (8039) failures stay silent and any other
		// type shows the request-failed message.
		dismissLoadingDialog();
		suppressSuggest = false;
		if(errorCode == -5003){
			showToast("获取数据失败");
			return;
		}
		int id = ((ModelManagerBase.ReqInfoTaskBase) param).getModelManagerType();
		if (id != 8039) {
			showToast(getResources().getString(R.string.poi_request_failed_desc));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventCenter.getInstance().unregister(this);
		// Cancelling the search keeps its response from arriving after the view is gone.
		searchRequest.cancel();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 0 is ignored; 200 fills the field from the "search_text" extra, the same key
		// as SEARCH_TEXT_KEY, and 21 clears it; any other code does nothing.
		if (resultCode == 0) {
			return;
		}

		switch (resultCode) {
			case 200: {
				if (data != null) {
					String value = data.getStringExtra("search_text");
					searchEdit.setText(value);
				}
				break;
			}
			case 21: {
				searchEdit.setText("");
				break;
			}
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		DeviceHelper.hideKeyboard(searchEdit, context);
	}

	/**
	 * Implemented by clearListener, which the confirm dialog of the clear-history footer calls.
	 */
	public interface HistoryClearListener {
		void onClearHistory();
	}
}
