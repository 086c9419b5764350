/*
 * Lists country calling codes grouped under index letters and returns the chosen one to the
 * calling activity. onCreate finds the views and wires the back button, the row click and the side
 * bar. Then loadCountryData fills countryGroups and letterPositions from a JSON file before the
 * adapter is attached, and applyTheme finally sets colors from ThemeAttrs. The adapter and the row
 * listener read countryGroups, and the side bar looks up letterPositions. Picking a row finishes
 * the activity with the code and country as result extras.
 */
package com.jalnelix.login.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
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

import com.jalnelix.login.R;
import com.jalnelix.login.storage.LoginHelper;
import com.jalnelix.login.storage.PrefStore;
import com.jalnelix.login.storage.ThemeAttrs;
import com.jalnelix.login.view.SideBar;
import com.jalnelix.login.view.SuspendExpandableListView;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 选择国家页面
 */
public class SelectCountryActivity extends AppCompatActivity implements View.OnClickListener{

  private RelativeLayout toolbarContainer; //标题栏背景容器
  private TextView titleView; //标题文字
  private ImageView backButton; //返回按钮
  private SuspendExpandableListView countryList; //区号列表
  /**
   * Maps an index letter, spelled exactly as in the data, to the position of its group in
   * countryGroups; letters with no countries have no key.
   */
  private Map<String, Integer> letterPositions; //存储行政区号的首字母的位置
  private FrameLayout countryContainer; // 列表容器
  private LinearLayout parentContainer; //整个页面的容器
  /**
   * Set by applyTheme and read by the adapter each time a row is bound.
   */
  private boolean hasAppBackground = false; //是否设置背景色
  private boolean hasIndexColor = false; //是否设置首字母背景色
  private int appBackgroundColor; //背景色
  private int indexColor; // 首字母背景色
  private SideBar sideBar; // 右侧侧边滑动导航

  /**
   * Holds one inner list per index letter, in file order; every inner list built by
   * loadCountryData holds at least one entry.
   */
  private List<List<CountryInfo>> countryGroups; //获取文件里区号数据的列表
  /**
   * Working list for the group being built while loading; once pushed into countryGroups it is
   * replaced rather than cleared.
   */
  private List<CountryInfo> currentSection; //区号数据

  /**
   * 国家信息
   */
  public static class CountryInfo {
    public String index;
    public int code;
    public String country;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.vd_login_select_country);
    initViews();
    bindListeners();
    setupList();
    applyTheme();
  }

  /**
   * 设置选择国家的列表
   */
  private void setupList(){
    currentSection = new ArrayList<>();
    countryGroups = new ArrayList<>();
    letterPositions = new HashMap<>();

    loadCountryData();

    countryList.setAdapter(new CountryListAdapter());
    countryList.setStickyEnabled(true);
    // Consuming every header click keeps groups from collapsing, so all countries stay visible
    // once they are expanded below.
    countryList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
      @Override
      public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
      }
    });
    // Groups start collapsed in an ExpandableListView, so each one is opened here after loading.
    int size = countryGroups.size();
    for (int i = 0; i < size; i ++) {
      countryList.expandGroup(i);
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tool_bar_back) {
      this.finish();
    }
  }

  /**
   * 设置主题样式
   */
  private void applyTheme() {
    // Each theme entry maps an attribute name to a resource id. The toolbar, selectCountry and app
    // lists must all be present in ThemeAttrs.attrsByComponent, even if empty.
    List<HashMap<String, Integer>> toolbarStyle = ThemeAttrs.attrsByComponent.get("toolbar");
    List<HashMap<String, Integer>> selectCountryStyle = ThemeAttrs.attrsByComponent.get("selectCountry");
    List<HashMap<String, Integer>> appStyle = ThemeAttrs.attrsByComponent.get("app");

    int toolbarStyleSize = ThemeAttrs.attrsByComponent.get("toolbar").size();
    int selectCountryStyleSize = ThemeAttrs.attrsByComponent.get("selectCountry").size();
    int appStyleSize = ThemeAttrs.attrsByComponent.get("app").size();

    if (toolbarStyleSize > 0) {
      for (int i = 0 ; i < toolbarStyleSize ; i ++ ) {
        // Within one entry backgroundColor wins over textColor, which wins over background; for
        // the same attribute a later entry overrides an earlier one.
        if (toolbarStyle.get(i).containsKey("backgroundColor")) {
          toolbarContainer.setBackgroundColor(getResources().getColor(toolbarStyle.get(i).get("backgroundColor")));
          backButton.setBackgroundColor(getResources().getColor(toolbarStyle.get(i).get("backgroundColor")));
        } else if (toolbarStyle.get(i).containsKey("textColor")) {
          titleView.setTextColor(getResources().getColor(toolbarStyle.get(i).get("textColor")));
        } else if (toolbarStyle.get(i).containsKey("background")) {
          toolbarContainer.setBackgroundDrawable(getResources().getDrawable(toolbarStyle.get(i).get("background")));
        }
      }
    }
    if (selectCountryStyleSize > 0) {
      for (int i = 0 ; i < selectCountryStyleSize ; i ++) {
        if (selectCountryStyle.get(i).containsKey("selectIndexColor")) {
          // The adapter reads these flags when it binds headers and rows, so setting them after
          // the adapter is attached still colors rows drawn later.
          hasIndexColor = true;
          indexColor = getResources().getColor(selectCountryStyle.get(i).get("selectIndexColor"));
        }
      }
    }

    if (appStyleSize > 0) {
      for (int i = 0; i < appStyleSize; i++) {
        if (appStyle.get(i).containsKey("backgroundColor")) {
          hasAppBackground = true;
          appBackgroundColor = getResources().getColor(appStyle.get(i).get("backgroundColor"));
          parentContainer.setBackgroundColor(appBackgroundColor);
          sideBar.setBackgroundColor(appBackgroundColor);
        }
      }
    }
  }

  /**
   * 控件初始化赋值
   */
  private void initViews() {
    countryList = (SuspendExpandableListView) findViewById(R.id.country_list);
    toolbarContainer = (RelativeLayout) findViewById(R.id.tool_bar_title_container);
    countryContainer = (FrameLayout) findViewById(R.id.select_country_container);
    parentContainer = (LinearLayout) findViewById(R.id.parent_container);
    titleView = (TextView) findViewById(R.id.tool_bar_title);
    backButton = (ImageView) findViewById(R.id.tool_bar_back);
    sideBar = (SideBar) findViewById(R.id.side_bar);

    titleView.setText("请选择国家和地区");
  }

  /**
   * 设置监听器
   */
  private void bindListeners() {
    backButton.setOnClickListener(this);
    countryList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
      @Override
      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Builds the result from the tapped row, so code 86 becomes the extra "+86"; returning
        // true marks the click as handled.
        CountryInfo countryInfo = countryGroups.get(groupPosition).get(childPosition);
        Intent data = new Intent();
        data.putExtra("code", "+" + countryInfo.code);
        data.putExtra("country", countryInfo.country);
        setResult(Activity.RESULT_OK , data);
        finish();
        return true;
      }
    });
    sideBar.setOnLetterChangedListener(new SideBar.OnLetterChangedListener() {
      @Override
      public void onLetterChanged(String s) {
        //该字母首次出现的位置
        try {
          // A letter absent from letterPositions yields null, and unboxing it into an int throws
          // the NullPointerException caught below, which shows a toast instead of scrolling.
          // Otherwise the list jumps to the first country of that letter's group.
          int position = letterPositions.get(s);
          countryList.setSelectedChild(position, 0, true);
        } catch (NullPointerException e) {
          LoginHelper.showToast(SelectCountryActivity.this, "没有对应的国家~");
        }
      }
    });
  }

  /**
   * 加载区号文件内容进内存
   */
  private void loadCountryData(){
    currentSection.clear();
    countryGroups.clear();
    InputStream in = null;
    try{
      int markCount = 0;
      String categoryIndex = "";
      // A copy in the app's files directory takes precedence over the one bundled in assets.
      File emojiConfigFile = new File(getFilesDir(), "zh_zero_code.txt");
      if (emojiConfigFile.exists()) {
        in = new FileInputStream(emojiConfigFile);
      } else {
        in = getAssets().open("zh_zero_code.txt");
      }
      byte[] inData = PrefStore.readBytes(in);
      String countryCodes = new String(inData);
      // The data is a JSON array of objects with the index letter under "i", the calling code as
      // an int under "c" and the country name under "n". Entries sharing a letter must be adjacent
      // to land in one group.
      if(!TextUtils.isEmpty(countryCodes)){
        JSONArray result = new JSONArray(countryCodes);
        int size = result.length();

        for(int i=0;i<size;i++){
          try{
            String index = result.getJSONObject(i).getString("i");
            // A letter that differs from the previous one, ignoring case, starts a new group,
            // records it at the next group position and pushes the finished section. For entries
            // A, A, B: A maps to 0 and both A entries collect, then B maps to 1 and pushes [A, A].
            // The last entry pushes [B], giving two groups.
            if(!categoryIndex.equalsIgnoreCase(index)) {
              letterPositions.put(index, markCount);
              markCount ++;
              categoryIndex = index;
              // Skips pushing an empty section, which is the case for the very first letter.
              if (currentSection.size() > 0) {
                countryGroups.add(currentSection);
                currentSection = new ArrayList<>();
              }
              CountryInfo info = new CountryInfo();
              info.index = categoryIndex;
              info.code = result.getJSONObject(i).getInt("c");
              info.country = result.getJSONObject(i).getString("n");
              currentSection.add(info);
            } else {
              CountryInfo info = new CountryInfo();
              info.index = categoryIndex;
              info.code = result.getJSONObject(i).getInt("c");
              info.country = result.getJSONObject(i).getString("n");
              currentSection.add(info);
            }

            // Sections are otherwise pushed only when the next letter appears, so the final one is
            // pushed here.
            if (i == size - 1) { //最后一个分区数据压入
              countryGroups.add(currentSection);
            }
          }catch(Exception e){
            // An entry missing a field is skipped and the loop goes on; if it was the last entry,
            // the pending section is still pushed when it is not empty.
            e.printStackTrace();
            if (i == size - 1 && currentSection.size() > 0) { //最后一个分区数据压入
              countryGroups.add(currentSection);
            }
          }
        }
      }
    }catch(Exception e){
      // A missing file or invalid JSON fails before the loop starts, so countryGroups stays empty
      // and the screen shows an empty list.
      Log.e("load category error", e.toString());
    }finally {
      // The stream is closed whether or not parsing succeeded; a failure to close is ignored.
      if(in != null){
        try {
          in.close();
        } catch (Exception e) {
        }
      }
    }
  }

  /**
   * 区号分区适配器
   */
  private class CountryListAdapter extends BaseExpandableListAdapter {

    @Override
    public int getGroupCount() {
      return countryGroups != null ? countryGroups.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
      if (countryGroups != null && groupPosition >= 0 && groupPosition < countryGroups.size()) {
        List<CountryInfo> list = countryGroups.get(groupPosition);
        return list != null ? list.size() : 0;
      }
      return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
      if (countryGroups != null && groupPosition >= 0 && groupPosition < countryGroups.size()) {
        return countryGroups.get(groupPosition);
      }
      return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
      if (countryGroups != null && groupPosition >= 0 && groupPosition < countryGroups.size()) {
        List<CountryInfo> list = countryGroups.get(groupPosition);
        if (list != null && childPosition >= 0 && childPosition < list.size()) {
          return list.get(childPosition);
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
      // Child ids are positions within their group and repeat across groups, and ids are declared
      // unstable.
      return childPosition;
    }

    @Override
    public boolean hasStableIds() {
      return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
      return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
      if (groupPosition >= 0 && groupPosition < countryGroups.size()) {
        if (convertView == null) {
          // Inflating against countryList without attaching lets the layout's params apply while
          // the list still adds the view itself.
          convertView = LayoutInflater.from(SelectCountryActivity.this).inflate(R.layout.vd_login_country_item_index, countryList, false);
        }
        List<CountryInfo> countryInfo = (List<CountryInfo>) getGroup(groupPosition);
        LinearLayout indexContainer = (LinearLayout) convertView.findViewById(R.id.country_index_container);
        TextView tvIndex = (TextView) convertView.findViewById(R.id.index_name);
        // The header text is the index of the group's first entry, which relies on no group being
        // empty.
        tvIndex.setText(countryInfo.get(0).index);
        if (hasIndexColor) {
          indexContainer.setBackgroundColor(indexColor);
        }
        return convertView;
      }
      return null;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
      if (countryGroups != null && groupPosition >= 0 && groupPosition < countryGroups.size()) {
        List<CountryInfo> list = countryGroups.get(groupPosition);
        if (list != null && childPosition >= 0 && childPosition < list.size()) {
          if (convertView == null) {
            convertView = LayoutInflater.from(SelectCountryActivity.this).inflate(R.layout.vd_login_country_item, null);
          }
          CountryInfo countryInfo = (CountryInfo) getChild(groupPosition, childPosition);
          RelativeLayout countryItemContainer = (RelativeLayout) convertView.findViewById(R.id.item_container);
          // Recycled rows keep their background, so the app color is set on every bind while the
          // flag is on.
          if (hasAppBackground) {
            countryItemContainer.setBackgroundColor(appBackgroundColor);
          }
          TextView tvCountry = (TextView) convertView.findViewById(R.id.country_name);
          tvCountry.setText(countryInfo.country);
          TextView tvCode = (TextView) convertView.findViewById(R.id.code);
          // Shown as "+86" for code 86, the same form that is returned to the caller.
          tvCode.setText("+" + countryInfo.code);
          return convertView;
        }
      }
      return null;
    }
  }
}
