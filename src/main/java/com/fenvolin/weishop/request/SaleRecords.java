/*
 * Converts a JSON trend array into SaleRecord objects for OrderCountTask.
 */
package com.fenvolin.weishop.request;

import com.fenvolin.weishop.model.SaleRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/** Reads a trend ([{date, value}]) into SaleRecords; null when absent. */
class SaleRecords {

    static ArrayList<SaleRecord> parse(JSONArray array) {
        if (array == null) {
            return null;
        }
        ArrayList<SaleRecord> list = new ArrayList<SaleRecord>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject obj = array.optJSONObject(i);
            // Non-object entries are dropped, and an empty array gives an empty list, not null.
            if (obj != null) {
                SaleRecord record = new SaleRecord();
                record.setDate(obj.optString("date"));
                // A missing or non-numeric value reads as 0.
                record.setValue(obj.optDouble("value", 0));
                list.add(record);
            }
        }
        return list;
    }
}
