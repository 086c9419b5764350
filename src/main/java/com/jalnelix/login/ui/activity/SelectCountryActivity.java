/*
 * Shows a country-code picker that fetches the country list through CountryCodeRequest, splits it
 * into runs of consecutive records sharing the same "i" letter, and shows each run as an
 * always-expanded group of an expandable list with sticky headers. Tapping a country returns its
 * "+code" and name as the activity result. The side bar jumps to a letter through indexPositions,
 * which maps each letter to its group position. applyStyles sets the flags and colours that
 * CountryAdapter reads when it builds rows. onCreate must call initViews first, because every
 * later step dereferences the view fields.
 */
package com.jalnelix.login.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.jalnelix.login.R;
import com.jalnelix.login.WdLogin;
import com.jalnelix.login.net.api.ApiManager;
import com.jalnelix.login.net.callback.ResponseCallback;
import com.jalnelix.login.net.CountryCodeRequest;
import com.jalnelix.login.util.ThemeConfig;
import com.jalnelix.login.util.ToastUtil;
import com.jalnelix.login.model.response.GetCountryCodeResponse;
import com.jalnelix.login.ui.view.SideBar;
import com.jalnelix.login.ui.view.SuspendExpandableListView;
import com.jalnelix.vap.android.Status;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectCountryActivity extends WdLoginBaseActivity implements View.OnClickListener {
    private SuspendExpandableListView countryList;
    private RelativeLayout toolBarTitleContainer;
    private FrameLayout selectCountryContainer;
    private LinearLayout parentContainer;
    private TextView toolBarTitle;
    private ImageView toolBarBack;
    private SideBar sideBar;

    /**
     * Group being filled while the response is scanned; it is moved into groups once the letter
     * changes.
     */
    private List<CountryInfo> currentGroup;
    /**
     * Outer list is one group per letter run, in response order, and its positions are the
     * adapter's group positions.
     */
    private List<List<CountryInfo>> groups;
    /**
     * Letter to group position, keyed by the letter exactly as received; a letter that reappears
     * later overwrites its earlier position.
     */
    private Map<String, Integer> indexPositions;
    /**
     * Set by applyStyles only when a matching theme entry exists, so rows keep their layout
     * colours otherwise.
     */
    private boolean hasListBackgroundColor = false,hasSelectIndexColor = false;
    private int listBackgroundColor,selectIndexColor;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vd_login_select_country);
        initViews();
        bindListeners();
        loadCountries();
        applyStyles();

        if(WdLogin.getInstance().isImmersiveMode()){
            enableImmersiveMode();
            fitToolbar(findViewById(R.id.tool_bar));
        }
    }

    /**
     * Builds groups from the response rather than from sorted data, so the server's order decides
     * both group order and sticky headers; an empty response leaves groups empty and no adapter is
     * set.
     */
    private void loadCountries() {
        currentGroup = new ArrayList<>();
        groups = new ArrayList<>();
        indexPositions = new HashMap<>();
        CountryCodeRequest request = ApiManager.getInstance().getCountryCodeRequest();

        request.execute(new ResponseCallback() {
            @Override public void onSuccess(Object o) {
                // The result is serialised back to JSON so each record can be read through its
                // short keys "i" (letter), "c" (code) and "n" (name).
                List<GetCountryCodeResponse> list = (List<GetCountryCodeResponse>) o;
                String json = JSON.toJSONString(list);
                JSONArray array = JSON.parseArray(json);

                String currentIndex = "";
                CountryInfo info;

                int index = 0;

                for (int i = 0; i < array.size(); i++) {
                    // A record that fails, for example one with no "c" value (unboxing a null code
                    // throws), is logged and skipped, and the loop moves on to the next record.
                    try {
                        String temp = array.getJSONObject(i).getString("i");

                        // Letters are compared case-insensitively, so "a" after "A" joins the same
                        // group. Example with letters A, A, B: A maps to 0, the second A takes the
                        // else branch, and B maps to 1 and pushes [A, A]. The last record pushes
                        // [B], giving [[A, A], [B]].
                        if (!currentIndex.equalsIgnoreCase(temp)) {
                            indexPositions.put(temp, index);

                            index++;

                            // The size check skips the empty group that exists before the first
                            // record, so no group is ever added empty.
                            if (currentGroup.size() > 0) {
                                //存储当前索引组
                                groups.add(currentGroup);
                                //重新创建一组
                                currentGroup = new ArrayList<>();
                            }

                            currentIndex = temp;
                            info = new CountryInfo();
                            info.indexLetter = currentIndex;
                            info.code = array.getJSONObject(i).getInteger("c");
                            info.name = array.getJSONObject(i).getString("n");
                            currentGroup.add(info);
                        } else {
                            info = new CountryInfo();
                            info.indexLetter = currentIndex;
                            info.code = array.getJSONObject(i).getInteger("c");
                            info.name = array.getJSONObject(i).getString("n");
                            currentGroup.add(info);
                        }

                        // The final run is never followed by a letter change, so it is pushed
                        // here.
                        if (i == array.size() - 1) {
                            //最后一组数据
                            groups.add(currentGroup);
                        }

                        // Runs inside the loop after each record, replacing the adapter and
                        // expanding every group built so far.
                        countryList.setAdapter(new CountryAdapter());
                        countryList.setStickyHeaderEnabled(true);
                        // Returning true consumes header taps, so groups cannot be collapsed.
                        countryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                            @Override
                            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                                return true;
                            }
                        });
                        for (int j = 0; j < groups.size(); j++) {
                            countryList.expandGroup(j);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override public void onFailure(Status status) {

            }
        });
    }

    private void bindListeners() {
       toolBarBack.setOnClickListener(this);
       countryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
           @Override
           public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
               // Positions index groups directly, which matches the adapter's numbering.
               CountryInfo info = groups.get(groupPosition).get(childPosition);
               Intent intent = new Intent();
               // A code of 86 is returned as "+86".
               intent.putExtra("code",  "+" + info.code);
               intent.putExtra("country",  info.name);
               setResult(RESULT_OK,intent);
               finish();
               return true;
           }
       });
       sideBar.setSideBarListener(new SideBar.SideBarListener() {
           @Override
           public void onIndexSelected(String s) {
               try{
                   // For an unknown letter, get returns null and unboxing it to int throws the
                   // NullPointerException caught below. setSelectedChild selects the group's first
                   // row and expands the group.
                   int index = indexPositions.get(s);
                   countryList.setSelectedChild(index, 0, true);
               }catch(NullPointerException e){
                   // no country group for this letter
                   ToastUtil.show(SelectCountryActivity.this,"没有对应的国家~");
               }
           }
       });
    }

    private void initViews(){
       countryList = findViewById(R.id.country_list);
       toolBarTitleContainer = findViewById(R.id.tool_bar_title_container);
       selectCountryContainer = findViewById(R.id.select_country_container);
       parentContainer = findViewById(R.id.parent_container);
       toolBarTitle = findViewById(R.id.tool_bar_title);
       toolBarBack = findViewById(R.id.tool_bar_back);
       sideBar = (SideBar) findViewById(R.id.side_bar);
       toolBarTitle.setText("请选择国家和地区");
    }

    /**
     * Precondition: ThemeConfig.styles must hold lists under "toolbar", "selectCountry" and "app",
     * because size() is called on each with no null check. Colour values are resource ids, except
     * textColor, which is applied as a colour value directly.
     */
    private void applyStyles() {
        List<HashMap<String, Integer>> toolbarList = ThemeConfig.styles.get("toolbar");
        List<HashMap<String, Integer>> countryList = ThemeConfig.styles.get("selectCountry");
        List<HashMap<String, Integer>> appList = ThemeConfig.styles.get("app");

        int toolbarListSize = ThemeConfig.styles.get("toolbar").size();
        int countryListSize = ThemeConfig.styles.get("selectCountry").size();
        int appListSize = ThemeConfig.styles.get("app").size();

        if(toolbarListSize > 0){
            for(int i = 0; i < toolbarListSize; i++){
                // The else-if chain applies only one key per map, checked in this order. When
                // several entries match, the later one wins.
                if(toolbarList.get(i).containsKey("backgroundColor")){
                    findViewById(R.id.tool_bar).setBackgroundColor(getResources().getColor(toolbarList.get(i).get("backgroundColor")));
                    toolBarBack.setBackgroundColor(getResources().getColor(toolbarList.get(i).get("backgroundColor")));
                }else if(toolbarList.get(i).containsKey("textColor")){
                    toolBarTitle.setTextColor(toolbarList.get(i).get("textColor"));
                }else if(toolbarList.get(i).containsKey("background")){
                    findViewById(R.id.tool_bar).setBackgroundDrawable(getResources().getDrawable(toolbarList.get(i).get("background")));
                }
            }
        }

        if(countryListSize > 0){
           for(int i = 0; i < countryListSize; i++){
               // Only the last selectIndexColor entry takes effect. getGroupView uses it to colour
               // index headers.
               if(countryList.get(i).containsKey("selectIndexColor")){
                   hasSelectIndexColor = true;
                   selectIndexColor = getResources().getColor(countryList.get(i).get("selectIndexColor"));
               }
           }
        }

        if(appListSize > 0){
            for(int i = 0; i < appListSize; i++){
                // The same colour fills the page, the side bar, and through the flag each country
                // row.
                if(appList.get(i).containsKey("backgroundColor")){
                    hasListBackgroundColor = true;
                    listBackgroundColor = getResources().getColor(appList.get(i).get("backgroundColor"));
                    parentContainer.setBackgroundColor(listBackgroundColor);
                    sideBar.setBackgroundColor(listBackgroundColor);
                }
            }
        }
    }


    @Override public void onClick(View v) {
        if (v.getId() == R.id.tool_bar_back) {
            finish();
        }
    }

    /**
     * Serves groups to the list, guarding against null or out-of-range positions. IDs are plain
     * positions and are not declared stable.
     */
    private class CountryAdapter extends BaseExpandableListAdapter{
        @Override
        public int getGroupCount() {
            return groups != null ? groups.size() : 0;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (groups != null && groupPosition >= 0 && groupPosition < groups.size()) {
                List<CountryInfo> lists = groups.get(groupPosition);
                if (null != lists) return lists.size();
            }

            return 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups != null && groupPosition >= 0 && groupPosition < groups.size()
                    ? groups.get(groupPosition) : null;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (groups != null && groupPosition >= 0 && groupPosition < groups.size()) {
                List<CountryInfo> lists = groups.get(groupPosition);
                if (null != lists && childPosition >= 0 && childPosition < lists.size()) {
                    return lists.get(childPosition);
                }
            }

            return null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // Unlike the other methods, this one reads groups.size() without a null check, so it
            // relies on groups having been created first.
            if (groupPosition >= 0 && groupPosition < groups.size()) {
                View v;
                v = (null != convertView) ? convertView
                        : LayoutInflater.from(SelectCountryActivity.this).inflate(R.layout.vd_login_country_item_index, countryList, false);
                List<CountryInfo> lists = (List<CountryInfo>) getGroup(groupPosition);
                LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.country_index_container);
                TextView title = (TextView) v.findViewById(R.id.index_name);
                // The header text is taken from the first country, which is safe only because
                // loadCountries never adds an empty group.
                title.setText(lists.get(0).indexLetter);

                if(hasSelectIndexColor){
                    linearLayout.setBackgroundColor(selectIndexColor);
                }

                return v;
            } else {
                return null;
            }
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (groups != null && groupPosition >= 0 && groupPosition < groups.size()) {
                List<CountryInfo> lists = groups.get(groupPosition);
                if (null != lists && childPosition >= 0 && childPosition < lists.size()) {
                    View v;
                    v = (null != convertView) ? convertView
                            : LayoutInflater.from(SelectCountryActivity.this).inflate(R.layout.vd_login_country_item, null);
                    CountryInfo info = (CountryInfo) getChild(groupPosition, childPosition);
                    RelativeLayout relativeLayout = (RelativeLayout) v.findViewById(R.id.item_container);

                    if(hasListBackgroundColor){
                        relativeLayout.setBackgroundColor(listBackgroundColor);
                    }

                    TextView country = (TextView) v.findViewById(R.id.country_name);
                    country.setText(info.name);
                    TextView code = (TextView) v.findViewById(R.id.code);
                    // Shows the code with the same "+" prefix that the activity result uses.
                    code.setText("+" + info.code);
                    return v;
                }
            }

            return null;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }
    }

    /**
     * Plain holder for one parsed record, with the letter stored for the group header.
     */
    public static class CountryInfo {
        public String indexLetter;
        public int code;
        public String name;
    }
}
