/*
 * Holds the nine per-item prices of a new point-of-interest task, parsed from a JSON object string
 * in the constructor and written back out by toJString under the same keys. The constructor and
 * toJString share the key names, including the mixed-case park_Fees_price, so a round trip keeps
 * every present price; setters let a caller change prices in between.
 */
package com.autonavi.gxdtaojin.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * @Description: poi新任务各项价格信息
 *
 */
public class NewPoiPriceInfo {

    private double doorPrice;

    private double addressPrice;

    private double phonePrice;

    private double addrTextPrice;

    private double phoneTextPrice;

    private double bankTimePrice;

    private double branchBankPrice;

    private double parkEntrancePrice;

    private double parkFeesPrice;

    /**
     * Keys missing from the object, or holding non-numeric values, come back from optDouble as NaN
     * rather than 0.
     */
    public NewPoiPriceInfo(String jsonStr) {
        // {"door_price":0,"address_price":0.5,"phone_price":0,"addr_text_price":0,"phone_text_price":0.5,"bank_time_price":0,"branch_bank_price":0,"park_entrance_price":0,"park_Fees_price":0}
        JSONObject obj = null;
        try {
            // If the string is not a JSON object, the exception is caught and logged and every
            // price stays 0.0, so a bad string yields an all-zero object instead of an error.
            obj = new JSONObject(jsonStr);
            doorPrice = obj.optDouble("door_price");
            addressPrice = obj.optDouble("address_price");
            phonePrice = obj.optDouble("phone_price");
            addrTextPrice = obj.optDouble("addr_text_price");
            phoneTextPrice = obj.optDouble("phone_text_price");
            bankTimePrice = obj.optDouble("bank_time_price");
            branchBankPrice = obj.optDouble("branch_bank_price");
            parkEntrancePrice = obj.optDouble("park_entrance_price");
            parkFeesPrice = obj.optDouble("park_Fees_price");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Getters return the stored value, which may be NaN when the key was missing in the parsed
     * JSON.
     */
    public double getAddrPrice() {
        return addressPrice;
    }

    public double getAddrTextPrice() {
        return addrTextPrice;
    }

    public double getBankTimePrice() {
        return bankTimePrice;
    }

    public double getBranchBankPrice() {
        return branchBankPrice;
    }

    public double getDoorPrice() {
        return doorPrice;
    }

    public double getParkEntrancePrice() {
        return parkEntrancePrice;
    }

    public double getParkFeesPrice() {
        return parkFeesPrice;
    }

    public double getPhonePrice() {
        return phonePrice;
    }

    public double getPhoneTextPrice() {
        return phoneTextPrice;
    }

    /**
     * Setters accept any double, including NaN, which toJString then leaves out.
     */
    public void setAddrPrice(double addrPrice) {
        this.addressPrice = addrPrice;
    }

    public void setAddrTextPrice(double addrTextPrice) {
        this.addrTextPrice = addrTextPrice;
    }

    public void setBankTimePrice(double bankTimePrice) {
        this.bankTimePrice = bankTimePrice;
    }

    public void setBranchBankPrice(double branchBankPrice) {
        this.branchBankPrice = branchBankPrice;
    }

    public void setDoorPrice(double doorPrice) {
        this.doorPrice = doorPrice;
    }

    public void setParkEntrancePrice(double parkEntrancePrice) {
        this.parkEntrancePrice = parkEntrancePrice;
    }

    public void setParkFeesPrice(double parkFeesPrice) {
        this.parkFeesPrice = parkFeesPrice;
    }

    public void setPhonePrice(double phonePrice) {
        this.phonePrice = phonePrice;
    }

    public void setPhoneTextPrice(double phoneTextPrice) {
        this.phoneTextPrice = phoneTextPrice;
    }

    /**
     * put rejects NaN with a JSONException, so a price read from a missing key is left out of the
     * output. With phone_price missing, every other price is still written.
     */
    public String toJString() {
        // Keys are written in a fixed order; for input {"door_price":0,"address_price":0.5} the
        // other seven prices are NaN, so the output holds only these two keys.
        JSONObject obj = new JSONObject();
        try {
            putPrice(obj, "door_price", doorPrice);
            putPrice(obj, "address_price", addressPrice);
            putPrice(obj, "phone_price", phonePrice);
            putPrice(obj, "addr_text_price", addrTextPrice);
            putPrice(obj, "phone_text_price", phoneTextPrice);
            putPrice(obj, "bank_time_price", bankTimePrice);
            putPrice(obj, "branch_bank_price", branchBankPrice);
            putPrice(obj, "park_entrance_price", parkEntrancePrice);
            putPrice(obj, "park_Fees_price", parkFeesPrice);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a put throws, the keys already written are still returned, since the catch falls
        // through to here.
        return obj.toString();
    }

    /**
     * Skips NaN prices so that a missing price never reaches put.
     */
    private static void putPrice(JSONObject obj, String key, double value) throws JSONException {
        if (!Double.isNaN(value)) {
            obj.put(key, value);
        }
    }

}
