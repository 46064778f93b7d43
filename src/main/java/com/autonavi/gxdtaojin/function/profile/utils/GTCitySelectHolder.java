/*
 * Drives a two-wheel province and city picker inside a given root view. The constructor hides the
 * panel, parses a province-to-cities list from a JSON asset into provinces and cityMap, wires the
 * buttons and wheels, and preselects the starting province and city. Turning the first wheel
 * refills the second with that province's cities. The right button reads the chosen city, hides
 * the panel and passes "province city" to the listener; the left button only hides it. The fields
 * province and city hold the current selection and are shared by all these steps.
 */
package com.autonavi.gxdtaojin.function.profile.utils;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.autonavi.gxdtaojin.R;
import com.autonavi.gxdtaojin.base.CPBaseActivity;
import com.autonavi.gxdtaojin.base.wheel.NumberPickAdapter;
import com.autonavi.gxdtaojin.base.wheel.OnWheelChangedListener;
import com.autonavi.gxdtaojin.base.wheel.WheelView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GTCitySelectHolder implements View.OnClickListener, OnWheelChangedListener {

    private View rootView;
    /**
     * Maps a province name to its city names. A province whose JSON entry has no "c" array gets no
     * entry here.
     */
    private Map<String, String[]> cityMap = new HashMap<>();
    private WheelView firstWheel;
    private WheelView secondWheel;
    /**
     * Province names in file order; index i matches item i of the first wheel.
     */
    private String[] provinces;
    private final static String provinceCityFile = "province_city.json";
    private String province = "";
    private String city = "";
    private onSelectAddressChange addressListener = null;
    private CPBaseActivity owner = null;

    /**
     * Receives the confirmed selection as the province and the city joined by one space.
     */
    public interface onSelectAddressChange {
        void onChange(String address); //格式 广东 广州
    }

    /**
     * @param root 地址选择view
     * @param curProvince 当前省
     * @param curCity  当前地址
     */
    public GTCitySelectHolder(@NonNull View root, @NonNull String curProvince, @NonNull String curCity, CPBaseActivity owner) {
        // Order matters: loadCityData must fill provinces and initWheels must find the wheels
        // before selectProvince runs, or selectProvince returns early and the wheels stay empty.
        rootView = root;
        city = curCity;
        province = curProvince;
        this.owner = owner;
        rootView.setVisibility(View.GONE);
        loadCityData();
        initWheels();
        selectProvince(province);
    }

    public GTCitySelectHolder(@NonNull View root, CPBaseActivity owner) {
        // An empty province makes selectProvince fall back to the first province in the file, and
        // an empty city makes setWheelData select index 0.
        this(root, "", "", owner);
    }

    /**
     * Expects JSON shaped like {"citylist":[{"p":province,"c":[{"n":city},...]},...]}. IO and JSON
     * errors are printed and swallowed, so provinces can stay null; selectProvince and
     * updateCityWheel check for that.
     */
    private void loadCityData() {
        //数据从json文件读取
        BufferedReader reader = null;
        try {
            InputStream cityInputStream = rootView.getContext().getAssets().open(provinceCityFile);
            reader = new BufferedReader(new InputStreamReader(cityInputStream));
            // Only the first line is parsed, so the whole JSON must sit on a single line of the
            // asset.
            String result = reader.readLine();
            JSONObject jsonObject = new JSONObject(result);
            JSONArray citylist = jsonObject.getJSONArray("citylist");
            provinces = new String[citylist.length()];
            for (int i = 0; i < citylist.length(); i++) {
                JSONObject provinceJson = citylist.getJSONObject(i);
                String p = provinceJson.getString("p"); //省份
                provinces[i] = p;
                JSONArray cityJson;
                // getJSONArray throws when "c" is missing. Catching it here keeps the province on
                // the first wheel, just without a city list.
                try {
                    cityJson = provinceJson.getJSONArray("c");
                } catch (Exception e) {
                    //特殊城市 没有二级
                    continue;
                }
                String[] citys = new String[cityJson.length()];
                for (int j = 0; j < cityJson.length(); j++) {
                    citys[j] = cityJson.getJSONObject(j).getString("n");
                }
                cityMap.put(p, citys);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void initWheels(){
        Button leftView = (Button) rootView.findViewById(R.id.wheel_view_left_btn);
        leftView.setOnClickListener(this);
        Button rightView = (Button) rootView.findViewById(R.id.wheel_view_right_btn);
        rightView.setOnClickListener(this);

        firstWheel = (WheelView) rootView.findViewById(R.id.wheel_view_number_pick_first);
        // Only the first wheel gets a change listener. The second wheel's position is read only
        // when the selection is confirmed.
        firstWheel.addChangingListener(this);
        firstWheel.setVisibleItems(5);

        secondWheel = (WheelView) rootView.findViewById(R.id.wheel_view_number_pick_second);
        secondWheel.setVisibility(View.VISIBLE);
        secondWheel.setVisibleItems(5);
    }

    /**
     * Sets province from the first wheel's position and refills the second wheel with that
     * province's cities. It selects curCity if that city is in the list, otherwise index 0. If the
     * province has no city list, the second wheel keeps its previous data.
     */
    private void updateCityWheel(@Nullable String curCity){
        if (firstWheel == null || provinces == null || provinces.length <= firstWheel.getCurrentItem()) {
            return;
        }
        String curProvince = provinces[firstWheel.getCurrentItem()];
        province = curProvince;
        String[] citys = cityMap.get(curProvince);
        if (secondWheel != null && citys != null) {
            setWheelData(curCity, secondWheel, citys);
        }
    }

    /**
     * If curProvince is not in the list, the first wheel stays at index 0, and updateCityWheel
     * then sets province to that first name. For example, passing "" with provinces ["A","B"]
     * selects "A" and shows A's cities.
     */
    private void selectProvince(@NonNull String curProvince) {
        if (provinces == null || firstWheel == null) {
            return;
        }

        if (provinces.length > 0) {
            if (curProvince.isEmpty()) {
                curProvince = provinces[0];
            }
            province = curProvince;
        }
        setWheelData(curProvince, firstWheel, provinces);
        updateCityWheel(city);
    }

    /**
     * Finds selectTag by linear search; a null, empty or unmatched tag selects index 0. Each call
     * builds a new adapter, replacing the wheel's whole data set.
     */
    private void setWheelData(@Nullable String selectTag, @NonNull WheelView wheelView, @NonNull String[] wheelData){
        int selectIndex = 0;

        if (selectTag != null && !selectTag.isEmpty()) {
            int index = 0;
            for (String tag : wheelData) {
                if (tag.equals(selectTag)) {
                    selectIndex = index;
                    break;
                }
                index += 1;
            }
        }

        wheelView.setShadowColor(0xffffffff, 0x88ffffff, 0x00ffffff);
        NumberPickAdapter wheelAdapter = new NumberPickAdapter(rootView.getContext(),
                R.layout.city_select_pick_text_item,
                R.id.city_select_number_pick_tv,
                wheelData);
        wheelView.setViewAdapter(wheelAdapter);
        wheelView.setCurrentItem(selectIndex);
    }

    /**
     * Copies the city shown on the second wheel into city. When province is empty or has no city
     * list, nothing changes, so city keeps its earlier value in the reported address.
     */
    private void saveSelectedCity() {
        if (province.isEmpty()) {
            return;
        }
        if (secondWheel != null && cityMap.containsKey(province)) {
            String[] citys = cityMap.get(province);
            if (citys != null && citys.length > secondWheel.getCurrentItem()) {
                city = citys[secondWheel.getCurrentItem()];
            }
        }
    }

    public CPBaseActivity getOwner() {
        return owner;
    }

    // OnWheelChangedListener
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Passing the current city keeps it selected when the newly chosen province also contains
        // it.
        if (wheel.getId() == R.id.wheel_view_number_pick_first) {
            updateCityWheel(city);
        }
    }

    // OnClickListener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.wheel_view_left_btn: {
                hidePanel();
                break;
            }
            case R.id.wheel_view_right_btn: {
                // Must run before the address string is built so that city reflects the second
                // wheel.
                saveSelectedCity();
                hidePanel();
                if (addressListener != null) {
                    addressListener.onChange(province + " " + city);
                }
                break;
            }
        }
    }

    /**
     * Only stores the values; the wheels pick them up the next time showWheelPanel opens a hidden
     * panel.
     */
    public void setCurLocatioin(String curProvince, String curCity) {
        province = curProvince;
        city = curCity;
    }

    public void setSelectAddressChange(onSelectAddressChange passive) {
        addressListener = passive;
    }

    /**
     * Re-syncs both wheels to the stored province and city before showing the panel. A call while
     * the panel is already visible does nothing.
     */
    public void showWheelPanel(){
        if (rootView != null) {
            if (rootView.getVisibility() == View.GONE) {
                selectProvince(province);
                rootView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void hidePanel(){
        if (rootView != null) {
            if (rootView.getVisibility() == View.VISIBLE) {
                rootView.setVisibility(View.GONE);
            }
        }
    }
}
