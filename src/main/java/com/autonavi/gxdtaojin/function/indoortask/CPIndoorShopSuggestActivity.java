/*
 * Edits a shop name and suggests brand names read from the bundled brands.txt asset, one name per
 * line. onCreate builds the views and then loads the brand list. On each text change the brands
 * that contain the typed text, ignoring case, are copied into `suggestions`; the adapter holds
 * that same list, so refilling or clearing it and calling notifyDataSetChanged refreshes what is
 * shown. Picking a suggestion, an editor action or the clear button hides the list. Save returns
 * the current text as EXTRA_BRAND_NAME with RESULT_OK. The static show methods ignore launches
 * that come within 800 ms of the last one.
 */
package com.autonavi.gxdtaojin.function.indoortask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.BaseTitleLayout;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.toolbox.utils.OtherUtil;
import com.umeng.analytics.MobclickAgent;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CPIndoorShopSuggestActivity extends CPBaseActivity {
    private Context context;
    private FrameLayout titleLayout;
    private TextView titleMiddle;
    private TextView saveView;

    /**
     * Every brand line read from the asset; filled once in onCreate and only read after that.
     */
    private List<String> brandNames = new ArrayList<>();
    /**
     * Shared by reference with the adapter; filterBrands and hideSuggestions change it in place,
     * so it must not be replaced with a new list.
     */
    public List<String> suggestions = new ArrayList<>();

    private EditText searchEdit;
    private ListView suggestList;
    private ImageView clearView;
    private CPIndoorShopSuggestActivity.SuggestAdapter adapter;

    public static final String EXTRA_BRAND_NAME = "extra_brand_name";

    private void initView() {
        initTitleBar();

        searchEdit = findViewById(R.id.search_text_edit);
        // The name is set before the text watcher is added and before the brands are loaded, so
        // the prefilled text does not open suggestions.
        searchEdit.setText(getIntent().getStringExtra("indoor_poi_name"));
        searchEdit.setHint("输入商铺名称");
        searchEdit.requestFocus();

        suggestList = (ListView) findViewById(R.id.nameedit_search_suggest);
        adapter = new SuggestAdapter(context, suggestions);
        suggestList.setAdapter(adapter);
        clearView = (ImageView) findViewById(R.id.search_clear);

        // Shows the clear button at once if a name was prefilled; the watcher takes over after
        // that.
        if (searchEdit.length() > 0) {
            clearView.setVisibility(View.VISIBLE);
        }

        suggestList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false lets the list still handle the touch for scrolling and item
                // clicks.
                OtherUtil.closeSoft(v, context);
                return false;
            }
        });

        adapter.setListener(new SuggestAdapter.ItemClickListener() {
            @Override
            public void onItemClick(String streetPoiInfo) {
                // setText fires afterTextChanged, which refills and shows the list (the picked
                // brand matches itself), so hideSuggestions has to come after it.
                searchEdit.setText(streetPoiInfo);
                if (streetPoiInfo != null) {
                    // Puts the cursor after the inserted name.
                    searchEdit.setSelection(streetPoiInfo.length());
                }
                OtherUtil.closeSoft(searchEdit, context);
                hideSuggestions();
            }
        });

        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                OtherUtil.closeSoft(searchEdit, context);
                hideSuggestions();
                // Returning false leaves the editor's default action handling in place.
                return false;
            }
        });

        clearView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text already runs the watcher's empty branch; the explicit calls
                // repeat that hide.
                searchEdit.setText("");
                clearView.setVisibility(View.GONE);
                hideSuggestions();
            }
        });

        // Runs after every edit: non-empty text refilters and shows or hides the list, and empty
        // text hides the list and the clear button.
        searchEdit.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                if (str.length() > 0) {
                    clearView.setVisibility(ImageView.VISIBLE);
                    filterBrands(str);

                    if (suggestions.size() > 0) {
                        if (adapter != null) {
                            // The highlight keyword is the whole current text, the same string
                            // that was just used for filtering.
                            adapter.setKeyWords(searchEdit.getText().toString());
                            adapter.notifyDataSetChanged();
                        }
                        suggestList.setVisibility(View.VISIBLE);
                    } else {
                        hideSuggestions();
                    }
                } else {
                    hideSuggestions();
                    clearView.setVisibility(ImageView.GONE);
                }
            }

            public void beforeTextChanged(CharSequence s,
                                          int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s,
                                      int start, int before, int count) {
            }
        });

    }

    /**
     * Clears the shared list as well as hiding it, so the adapter count drops to 0.
     */
    private void hideSuggestions() {
        suggestList.setVisibility(View.GONE);
        suggestions.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        titleLayout = (FrameLayout) findViewById(R.id.title_layout);
        BaseTitleLayout baseTitleLayout = new BaseTitleLayout(context, titleLayout);

        titleMiddle = baseTitleLayout.getTitleMiddle();

        titleMiddle.setText(R.string.shop_name);

        baseTitleLayout.setTitleLeftListener(new BaseTitleLayout.TitleLeftListener() {
            @Override
            public void onLeftClickListener() {
                onBackPressed();
            }
        });

        // Save is the title bar's right text view, made visible here.
        saveView = (TextView) titleLayout.findViewById(R.id.title_right_textview);
        saveView.setVisibility(View.VISIBLE);
        saveView.setText(R.string.submitscreen_save);
        saveView.setTextColor(context.getResources().getColor(R.color.gold_color_task_name));
        saveView.setOnClickListener(new View.OnClickListener() { //品牌名选择点击时统计

            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_SAVE"); //矿工端，室内任务，店铺存在时，点击保存首次选择品牌点击次数

                // Returns whatever is typed, including an empty string; it need not be one of the
                // suggestions.
                String inputHit = searchEdit.getText().toString();
                returnBrand(inputHit);
                // The result is set before finish so the caller receives RESULT_OK and the name.
                finish();
            }
        });
    }

    /**
     * Reads brands.txt with the platform default charset; each line, including empty ones, is
     * added, and any exception ends the read silently with whatever was read so far.
     */
    private void loadBrands() {
        try {
            BufferedReader reader = new BufferedReader(
                    new InputStreamReader(getAssets().open("brands.txt")));
            String line;
            while ((line = reader.readLine()) != null) {
                brandNames.add(line);
            }
            reader.close();
        } catch (Exception e) {
        }
    }

    private void filterBrands(String keyword) {
        // Clears first, so an empty keyword leaves no suggestions.
        suggestions.clear();
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        for (String brand : brandNames) {
            // Empty lines are skipped; the match is a substring test on both strings lowercased
            // with the default locale, e.g. keyword "coff" matches "Starbucks Coffee".
            if (!TextUtils.isEmpty(brand) && brand.toLowerCase().contains(keyword.toLowerCase())) {
                suggestions.add(brand);
            }
        }
    }

    private void returnBrand(String name) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_BRAND_NAME, name);
        setResult(RESULT_OK, intent);
    }


    /**
     * Renders suggestion rows, highlights the first match of the keyword, and reports taps to one
     * listener.
     */
    public static class SuggestAdapter extends BaseAdapter {

        private Context context = null;
        private List<String> items = null;

        private String keyWords;

        public SuggestAdapter(Context context, List<String> streetPoiList) {
            super();
            this.context = context;
            this.items = streetPoiList;
        }

        public static interface ItemClickListener {
            public void onItemClick(String poiName);
        }

        private ItemClickListener listener = null;

        public void setListener(ItemClickListener listener) {
            this.listener = listener;
        }

        @Override
        public int getCount() {
            // A null or empty list both report 0 rows.
            if (items == null || items.size() == 0) {
                return 0;
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder viewHolder = null;

            if (convertView == null) {
                //加载单个item的layout文件
                convertView = View.inflate(context, R.layout.item_indoor_shop_suggest, null);

                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            try {
                final String address = items.get(position);

                if (!TextUtils.isEmpty(address)) {
                    SpannableString styledText = new SpannableString(address);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(context.getResources()
                            .getColor(R.color.categary_selected_color));

                    if (keyWords != null) {
                        // Highlights only the first match. Example: "Starbucks Coffee" with
                        // keyword "cof" gives start 10 and end 13, so "Cof" is colored; with no
                        // match start is -1 and the text shows unstyled.
                        int start = address.toLowerCase().indexOf(keyWords.toLowerCase());
                        int end = start + keyWords.length();
                        if (start >= 0) {
                            styledText.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        viewHolder.nameView.setText(styledText);
                    } else {
                        viewHolder.nameView.setText(address);
                    }
                } else {
                    viewHolder.nameView.setText("");
                }

                // Set again on every bind so a recycled row reports the address of its current
                // position.
                convertView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        if (listener != null) {
                            listener.onItemClick(address);
                        }

                        MobclickAgent.onEvent(context, "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_SUG");  //矿工端，室内任务，店铺名称编辑时，点击推荐的品牌名次数
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }

            return convertView;
        }

        public static class ViewHolder {
            private TextView nameView;

            public ViewHolder(View view) {
                nameView = (TextView) view.findViewById(R.id.sugg_poi_name);
            }
        }

        public void setKeyWords(String keyWords) {
            this.keyWords = keyWords;
        }
    }

    /**
     * Debounced through the shared lastClickTime; a failed launch from the fragment is ignored.
     */
    public static void show(Fragment fragment, int requestCode) {
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        try {
            // These intents carry no extras, so the name prefill in initView reads nothing when
            // the screen is opened this way.
            Intent intent = new Intent(fragment.getActivity(), CPIndoorShopSuggestActivity.class);
            fragment.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
        }
    }

    public static void show(Activity activity, int requestCode) {
        if (System.currentTimeMillis() - lastClickTime < 800) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        Intent intent = new Intent(activity, CPIndoorShopSuggestActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_indoor_shop_suggest);
        this.context = this;
        initView();
        loadBrands();

        MobclickAgent.onEvent(context, "TJ30_MINING_INDOOR_TASK_SHOP_EXIST_NAMEEDIT_EDIT"); //矿工端，室内任务，店铺存在时，首次存在店铺名称编辑页次数

    }

    /**
     * Shared by both show overloads and starts at 0, so the first launch always passes the 800 ms
     * check.
     */
    private static long lastClickTime;
}
