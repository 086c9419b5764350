/*
 * Form for adding or editing a buyer's shipping address. The address id comes from the navigation
 * params or, failing that, the "id" intent extra. With an id, the address detail is fetched first
 * and the form is filled when it arrives; without one, the form starts from an empty Address.
 * Regions are picked through three chained spinners. The province list is loaded first, and
 * choosing a real entry at one level loads the next level by that entry's id. Every choice is
 * written into the shared `address` object, which validateForm and saveAddress read. Saving
 * validates the fields, sends an update or a new-address request through BuyService, and the
 * callbacks close the screen.
 */
package com.jalnelix.transaction.address;

import android.os.Bundle;
import android.support.v4.util.SimpleArrayMap;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.internal.util.Predicate;
import com.jalnelix.transaction.R;
import com.jalnelix.transaction.base.BaseActivity;
import com.jalnelix.transaction.util.ToastUtil;
import com.jalnelix.transaction.vap.buy.BuyService;
import com.jalnelix.transaction.vap.buy.model.Address;
import com.jalnelix.transaction.vap.buy.model.AddressDetailReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressDetailRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressRegionReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.AddressRegionRespProxyDTO;
import com.jalnelix.transaction.vap.buy.model.NewAddressReqProxyDTO;
import com.jalnelix.transaction.vap.buy.model.UpdateAddressReqProxyDTO;
import com.jalnelix.transaction.widget.TransactionLoadingView;
import com.qualator.network.vap.core.VapCore;

import java.util.ArrayList;
import java.util.List;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import com.jalnelix.transaction.vap.buy.model.NewAddressRespProxyDTO;
import com.jalnelix.vap.android.Status;
import com.qualator.network.vap.core.VapCallback;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener {

    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailEdit;
    private AppCompatCheckBox defaultCheckBox;
    private RelativeLayout deleteLayout;
    private TextView cancelButton;
    private TextView saveButton;
    private TextView pageTitle;

    private TransactionLoadingView loadingView;
    /**
     * Carries the region ids and names chosen in the spinners, written by the select listeners and
     * read when saving. In edit mode it is replaced by the address from the detail response.
     */
    Address address;
    private boolean isEditMode;

    Spinner provinceSpinner;
    Spinner citySpinner;
    Spinner districtSpinner;
    RegionSpinnerAdapter provinceAdapter;
    RegionSpinnerAdapter cityAdapter;
    RegionSpinnerAdapter districtAdapter;
    /**
     * These three lists are handed to the spinner adapters by reference. onRegionsLoaded clears
     * and refills them in place, so an adapter sees the new rows after notifyDataSetChanged.
     */
    private List<AddressRegionRespProxyDTO> provinces;
    private List<AddressRegionRespProxyDTO> cities;
    private List<AddressRegionRespProxyDTO> districts;
    private AddressDetailRespProxyDTO addressDetail;
    /**
     * Set from the ADD_ADDRESS_FLAG extra. When true, AddAddressCallback returns the new address
     * id to the caller.
     */
    boolean addAddressFlag;
    String addressId;

    {
        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        districts = new ArrayList<>();
    }

    // Never runs; only keeps a reference to Predicate in the class.
    static {
        if (Boolean.FALSE) {
            System.out.println(Predicate.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The navigation id is read before the layout is set. initAddressMode runs after all views
        // are found because it touches loadingView and the form fields, and initTitle comes last
        // because it reads isEditMode.
        super.onCreate(savedInstanceState);
        readAddressIdFromNav();
        setContentView(R.layout.lib_transaction_activity_address_edit);
        loadingView = (TransactionLoadingView) findViewById(R.id.loadingView);
        loadingView.setRetryListener(new LoadRetryListener(this));

        nameEdit = (EditText) findViewById(R.id.address_name_edit);
        phoneEdit = (EditText) findViewById(R.id.address_num_edit);

        provinceSpinner = (Spinner)findViewById(R.id.province);
        citySpinner = (Spinner)findViewById(R.id.city);
        districtSpinner = (Spinner)findViewById(R.id.district);

        detailEdit = (EditText) findViewById(R.id.address_detail_edit);
        defaultCheckBox = (AppCompatCheckBox) findViewById(R.id.default_select);
        deleteLayout = (RelativeLayout) findViewById(R.id.delete_layout);
        cancelButton = (TextView) findViewById(R.id.cancel);
        saveButton = (TextView) findViewById(R.id.save);
        pageTitle = (TextView) findViewById(R.id.page_title);

        initAddressMode();
        initTitle();
    }

    private void initAddressMode() {
        // An id from the navigation params wins; the intent extra is consulted only when that left
        // the id empty.
        if(TextUtils.isEmpty(addressId))
            addressId = getIntent().getStringExtra("id");

        addAddressFlag = getIntent().getBooleanExtra("ADD_ADDRESS_FLAG", false);

        // In edit mode the form is filled later, by onAddressDetailLoaded. In add mode it is
        // filled at once.
        if (!TextUtils.isEmpty(addressId)) {
            loadingView.showLoading();

            isEditMode = true;
            requestAddressDetail();
        } else {
            loadingView.setVisibility(View.GONE);

            isEditMode = false;
            address = new Address();
            fillForm();
        }
    }

    private void initTitle() {

        if (isEditMode) {
            setPageTitle("编辑收货地址");
        } else {
            setPageTitle("添加收货地址");
        }
    }

    private void requestAddressDetail() {
        AddressDetailReqProxyDTO detailRequest = new AddressDetailReqProxyDTO();
        detailRequest.setBuyerAddressId(addressId);
        AddressDetailCallback callback = new AddressDetailCallback(this);
        VapCore.getInstance().create(BuyService.class).getAddressDetail(detailRequest, callback);
    }

    /**
     * Both addressDetail and address must be set before fillForm, which reads both in edit mode.
     */
    private void onAddressDetailLoaded(AddressDetailRespProxyDTO resp) {
        loadingView.setVisibility(View.GONE);
        addressDetail = resp;
        address = addressDetail.getAddress();
        fillForm();
    }

    /**
     * Puts the loading view into its error state. From there LoadRetryListener can request the
     * detail again.
     */
    final void dismissLoading() {
        loadingView.showError();
    }

    private void fillForm() {
        // Name, phone and the default flag come from addressDetail, while the street comes from
        // address. An isDefault of 1 checks the box and any other value unchecks it.
        if (isEditMode) {
            nameEdit.setText(addressDetail.getName());
            phoneEdit.setText(addressDetail.getPhone());
            detailEdit.setText(address.getStreet());

            if (addressDetail.getIsDefault() == 1) {
                defaultCheckBox.setChecked(true);
            } else {
                defaultCheckBox.setChecked(false);
            }

            deleteLayout.setVisibility(View.VISIBLE);
        } else {
            deleteLayout.setVisibility(View.GONE);
        }

        // The buttons get their listeners only here, so in edit mode they do nothing until the
        // detail has arrived.
        deleteLayout.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        // New adapters are built over the same shared lists each time fillForm runs.
        provinceAdapter = new RegionSpinnerAdapter(this, provinces);
        cityAdapter = new RegionSpinnerAdapter(this, cities);
        districtAdapter = new RegionSpinnerAdapter(this, districts);

        provinceSpinner.setAdapter(provinceAdapter);
        citySpinner.setAdapter(cityAdapter);
        districtSpinner.setAdapter(districtAdapter);

        // The cascade starts with level 1 and id 1. The lower levels are then requested by the
        // select listeners.
        loadRegions(1, 1);

        provinceSpinner.setOnItemSelectedListener(new ProvinceSelectListener(this));

        citySpinner.setOnItemSelectedListener(new CitySelectListener(this));

        districtSpinner.setOnItemSelectedListener(new DistrictSelectListener(this));
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        if (viewId == R.id.delete_layout) {
            showDeleteConfirm();
        } else if (viewId == R.id.cancel) {
            finish();
        } else if (viewId == R.id.save) {
            saveAddress();
        }
    }

    /**
     * region is the level (1 province, 2 city, 3 district) and id is the parent region's id. The
     * callback keeps the level, so the reply reaches the right spinner.
     */
    private void loadRegions(int region, int id) {
        AddressRegionReqProxyDTO req = new AddressRegionReqProxyDTO();
        req.setRegion(region);
        req.setAddressId(id);
        RegionCallback callback = new RegionCallback(this, region);
        VapCore.getInstance().create(BuyService.class).getAddressRegion(req, callback);
    }

    /**
     * A hint row with id 0 and the hint text is put at index 0. Position 0 is therefore never a
     * real region, and RegionSelectListener treats only position > 0 as chosen. Example: a reply
     * of [A, B] becomes [hint, A, B], and an edit-mode provinceVal of "B" selects position 2.
     */
    private void onRegionsLoaded(int region, List<AddressRegionRespProxyDTO> regions) {

        AddressRegionRespProxyDTO provinceHint = new AddressRegionRespProxyDTO();
        provinceHint.setId(0);
        provinceHint.setValue("请选择");
        regions.add(0, provinceHint);

        // A new province list hides the city and district spinners, which depend on the province.
        if (region == 1) {
            provinceSpinner.setVisibility(View.VISIBLE);
            citySpinner.setVisibility(View.GONE);
            districtSpinner.setVisibility(View.GONE);

            provinces.clear();
            provinces.addAll(regions);
            provinceAdapter.notifyDataSetChanged();

            // In edit mode the stored name is matched against each row's value, and the first
            // match is selected before returning. With no match, the hint row is selected. With an
            // empty stored name, no selection is made here.
            if(isEditMode){


                String provinceVal = address.getProvinceVal();
                if(!TextUtils.isEmpty(provinceVal)&&regions.size()>0){
                    for(int i = 0; i < regions.size(); i ++ ) {
                        if(!TextUtils.isEmpty(regions.get(i).getValue()) && provinceVal.equals(regions.get(i).getValue())){
                            provinceSpinner.setSelection(i);
                            return;
                        }
                    }
                    // Because the hint row is always added, the count is at least 1 and this check
                    // always passes.
                    if(provinceAdapter.getCount()>0){
                        provinceSpinner.setSelection(0);
                    }
                }
            }else{
                if(provinceAdapter.getCount()>0){
                    provinceSpinner.setSelection(0);
                }
            }
        } else if (region == 2) {
            // A new city list shows the city spinner but hides the district spinner until a city
            // is chosen.
            citySpinner.setVisibility(View.VISIBLE);
            districtSpinner.setVisibility(View.GONE);

            cities.clear();
            cities.addAll(regions);
            cityAdapter.notifyDataSetChanged();

            if(isEditMode) {

                String cityVal = address.getCityVal();
                if(!TextUtils.isEmpty(cityVal)&&regions.size()>0){

                    for(int i = 0; i < regions.size(); i ++ ) {
                        if(!TextUtils.isEmpty(regions.get(i).getValue()) && cityVal.equals(regions.get(i).getValue())){
                            citySpinner.setSelection(i);
                            return;
                        }
                    }
                    if(citySpinner.getCount()>0){
                        citySpinner.setSelection(0);
                    }
                }
            }else{

                if(citySpinner.getCount()>0){
                    citySpinner.setSelection(0);
                }
            }
        } else if (region == 3) {

            // The district level is the last one, so no other spinner is hidden.
            districtSpinner.setVisibility(View.VISIBLE);
            districts.clear();
            districts.addAll(regions);
            districtAdapter.notifyDataSetChanged();

            if(isEditMode) {

                String areaVal = address.getAreaVal();
                if(!TextUtils.isEmpty(areaVal)&&regions.size()>0){
                    for(int i = 0; i < regions.size(); i ++ ) {
                        if(!TextUtils.isEmpty(regions.get(i).getValue()) && areaVal.equals(regions.get(i).getValue())){
                            districtSpinner.setSelection(i);
                            return;
                        }
                    }
                    if(districtSpinner.getCount()>0){
                        districtSpinner.setSelection(0);
                    }
                }
            }else{

                if(districtSpinner.getCount()>0){
                    districtSpinner.setSelection(0);
                }
            }
        }
    }

    /**
     * The failed level and every level below it are hidden. validateForm ignores hidden spinners,
     * and saveAddress leaves hidden city and district fields out of the request.
     */
    private void onRegionLoadError(int region, String desc) {
        if (region == 1) {
            provinceSpinner.setVisibility(View.GONE);
            citySpinner.setVisibility(View.GONE);
            districtSpinner.setVisibility(View.GONE);
        } else if (region == 2) {
            citySpinner.setVisibility(View.GONE);
            districtSpinner.setVisibility(View.GONE);
        } else if (region == 3) {
            districtSpinner.setVisibility(View.GONE);
        }

        Log.e("AddressEditActivity", "onLoadAddressError :" + desc);
    }

    /**
     * Confirming deletes through DeleteConfirmListener; cancelling only dismisses the dialog.
     */
    private void showDeleteConfirm() {
        new android.support.v7.app.AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage("确认删除收货地址?")
                .setPositiveButton("确认", new DeleteConfirmListener(this))
                .setNegativeButton("取消", new DeleteCancelListener(this))
                .create().show();
    }


    /**
     * Both branches fill the same fields, and the update additionally carries addressId. The
     * province is always sent. City and area are sent only while their spinners are visible. The
     * checkbox maps to 1 or 0.
     */
    private void saveAddress() {
        if (!validateForm()) {
            return;
        }

        if (isEditMode) {
            UpdateAddressReqProxyDTO request = new UpdateAddressReqProxyDTO();
            request.setBuyerAddressId(addressId);
            request.setIsDefault(defaultCheckBox.isChecked() ? 1 : 0);
            request.setBuyerName(nameEdit.getText().toString());
            request.setBuyerPhone(phoneEdit.getText().toString());

            request.setBuyerProvince(address.getProvince());
            request.setBuyerProvinceVal(address.getProvinceVal());

            if(citySpinner.getVisibility() == View.VISIBLE) {

                request.setBuyerCity(address.getCity());
                request.setBuyerCityVal(address.getCityVal());
            }

            if(districtSpinner.getVisibility() == View.VISIBLE) {

                request.setBuyerArea(address.getArea());
                request.setBuyerAreaVal(address.getAreaVal());
            }

            request.setBuyerStreet(detailEdit.getText().toString());

            UpdateAddressCallback callback = new UpdateAddressCallback(this);
            VapCore.getInstance().create(BuyService.class).updateAddress(request, callback);
        } else {
            NewAddressReqProxyDTO request = new NewAddressReqProxyDTO();
            request.setIsDefault(defaultCheckBox.isChecked() ? 1 : 0);
            request.setBuyerName(nameEdit.getText().toString());
            request.setBuyerPhone(phoneEdit.getText().toString());

            request.setBuyerProvince(address.getProvince());
            request.setBuyerProvinceVal(address.getProvinceVal());

            if(citySpinner.getVisibility() == View.VISIBLE) {

                request.setBuyerCity(address.getCity());
                request.setBuyerCityVal(address.getCityVal());
            }

            if(districtSpinner.getVisibility() == View.VISIBLE) {

                request.setBuyerArea(address.getArea());
                request.setBuyerAreaVal(address.getAreaVal());
            }

            request.setBuyerStreet(detailEdit.getText().toString());

            AddAddressCallback callback = new AddAddressCallback(this);
            VapCore.getInstance().create(BuyService.class).addAddress(request, callback);
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns false. The name must be
     * 1–20 chars, the phone exactly 11 chars (only the length is checked), each visible region
     * level must hold a value other than empty or the hint text, and the street must be 1–40
     * chars. Example: a 10-char phone fails at the length check.
     */
    private Boolean validateForm() {
        String nameStr = nameEdit.getText().toString();

        if (nameStr == null || nameStr.length() == 0) {
            ToastUtil.show("请输入您的姓名");
            return false;
        } else if (nameStr.length() > 20) {
            ToastUtil.show("您输入的姓名太长");
            return false;
        }

        String phoneStr = phoneEdit.getText().toString();

        if (TextUtils.isEmpty(phoneStr)) {
            ToastUtil.show("手机号码不能为空");
            return false;
        }

        if (phoneStr.length() != 11) {
            ToastUtil.show("请填写正确的手机号码");
            return false;
        }

        // Selecting the hint row stores the hint text as the value through the select listener, so
        // that text counts as not chosen.
        if (provinceSpinner.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(address.getProvinceVal()) || address.getProvinceVal().equals("请选择"))) {
            ToastUtil.show("请选择您所在的省份");
            return false;
        }

        if (citySpinner.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(address.getCityVal()) || address.getCityVal().equals("请选择"))) {
            ToastUtil.show("请选择您所在的城市");
            return false;
        }

        if (districtSpinner.getVisibility() == View.VISIBLE && (TextUtils.isEmpty(address.getAreaVal()) || address.getAreaVal().equals("请选择"))) {
            ToastUtil.show("请选择您所在的区域");
            return false;
        }

        // From here on this local `address` shadows the field of the same name.
        String address = detailEdit.getText().toString();

        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请输入您的详细地址");
            return false;
        }

        if (address.length() > 40) {
            ToastUtil.show("您输入的详细地址太长");
            return false;
        }

        return true;
    }

    /**
     * getNavParams comes from BaseActivity, and only its "id" argument is used. Null params or
     * null args leave addressId unchanged.
     */
    private void readAddressIdFromNav(){
        com.jalnelix.transaction.util.nav.NavParams param = getNavParams();
        if(null != param) {
            SimpleArrayMap<String, String> data = param.getArgs();
            if(null != data) {
                if(data.containsKey("id"))
                    addressId = data.get("id");
            }
        }
    }
    /**
     * On success the form is filled from the detail; on failure the loading view shows its error
     * state.
     */
    static class AddressDetailCallback extends VapCallback<AddressDetailRespProxyDTO> {
        private final AddressEditActivity activity;

        AddressDetailCallback(AddressEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(AddressDetailRespProxyDTO resp) {
            activity.onAddressDetailLoaded(resp);
        }

        @Override
        public void onFailure(Status error) {
            activity.dismissLoading();
        }
    }

    /** A tap on the error panel: the address loads again. */
    static class LoadRetryListener implements TransactionLoadingView.RetryListener {
        private final AddressEditActivity activity;

        LoadRetryListener(AddressEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRetry() {
            activity.requestAddressDetail();
        }
    }

    /** The regions of one level arrive; a failure hides that level and the ones under it. */
    static class RegionCallback extends VapCallback<List<AddressRegionRespProxyDTO>> {
        private final AddressEditActivity activity;
        private final int region;

        RegionCallback(AddressEditActivity activity, int region) {
            this.activity = activity;
            this.region = region;
        }

        @Override
        public void onSuccess(List<AddressRegionRespProxyDTO> regions) {
            // A null list is replaced by an empty one, so onRegionsLoaded can still add the hint
            // row.
            activity.onRegionsLoaded(region, regions != null ? regions : new ArrayList<AddressRegionRespProxyDTO>());
        }

        @Override
        public void onFailure(Status error) {
            activity.onRegionLoadError(region, error.getDescription());
        }
    }

    /** A new address is saved: back to the order with its id when the order asked for one. */
    static class AddAddressCallback extends VapCallback<NewAddressRespProxyDTO> {
        private final AddressEditActivity activity;

        AddAddressCallback(AddressEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(NewAddressRespProxyDTO resp) {
            // A result with the new id is set only when the caller asked for it and the response
            // is non-null. In every case the screen then finishes.
            if (activity.addAddressFlag && resp != null) {
                Intent data = new Intent();
                data.putExtra("mAddressId", String.valueOf(resp.getBuyerAddressId()));
                activity.setResult(Activity.RESULT_OK, data);
            }
            activity.finish();
        }

        @Override
        public void onFailure(Status error) {
            ToastUtil.show(error.getMessage());
        }
    }

    /**
     * Used for both update and delete. Success sets RESULT_OK with no data and finishes.
     */
    static class UpdateAddressCallback extends VapCallback<Object> {
        private final AddressEditActivity activity;

        UpdateAddressCallback(AddressEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onSuccess(Object result) {
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }

        @Override
        public void onFailure(Status error) {
            ToastUtil.show(error.getMessage());
        }
    }

    /** The chosen region of a level: kept in the address, and the level under it is loaded. */
    abstract static class RegionSelectListener implements AdapterView.OnItemSelectedListener {
        final AddressEditActivity activity;

        RegionSelectListener(AddressEditActivity activity) {
            this.activity = activity;
        }

        /**
         * chosen is false only for position 0, the hint row.
         */
        abstract void onRegion(AddressRegionRespProxyDTO region, boolean chosen);

        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            AddressRegionRespProxyDTO region = (AddressRegionRespProxyDTO) parent.getAdapter().getItem(position);
            onRegion(region, position > 0);
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
    }

    static class ProvinceSelectListener extends RegionSelectListener {
        ProvinceSelectListener(AddressEditActivity activity) {
            super(activity);
        }

        @Override
        void onRegion(AddressRegionRespProxyDTO region, boolean chosen) {
            // The id and value are stored even for the hint row (id 0 and the hint text), and
            // validateForm then rejects that value.
            activity.address.setProvince((long) region.getId());
            activity.address.setProvinceVal(region.getValue());
            if (chosen) {
                // A real province loads its cities; the hint row hides the city and district
                // levels instead.
                activity.loadRegions(2, region.getId());
            } else {
                activity.citySpinner.setVisibility(View.GONE);
                activity.districtSpinner.setVisibility(View.GONE);
            }
        }
    }

    static class CitySelectListener extends RegionSelectListener {
        CitySelectListener(AddressEditActivity activity) {
            super(activity);
        }

        @Override
        void onRegion(AddressRegionRespProxyDTO region, boolean chosen) {
            activity.address.setCity((long) region.getId());
            activity.address.setCityVal(region.getValue());
            if (chosen) {
                // A real city loads its districts; the hint row hides the district level.
                activity.loadRegions(3, region.getId());
            } else {
                activity.districtSpinner.setVisibility(View.GONE);
            }
        }
    }

    static class DistrictSelectListener extends RegionSelectListener {
        DistrictSelectListener(AddressEditActivity activity) {
            super(activity);
        }

        @Override
        void onRegion(AddressRegionRespProxyDTO region, boolean chosen) {
            // The district is the last level, so nothing more is loaded.
            activity.address.setArea((long) region.getId());
            activity.address.setAreaVal(region.getValue());
        }
    }

    /** Delete confirmed: the address is removed and the screen closes. */
    static class DeleteConfirmListener implements DialogInterface.OnClickListener {
        private final AddressEditActivity activity;

        DeleteConfirmListener(AddressEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The delete request reuses the detail request type with only the id set.
            // UpdateAddressCallback then finishes the screen with RESULT_OK on success.
            AddressDetailReqProxyDTO request = new AddressDetailReqProxyDTO();
            request.setBuyerAddressId(activity.addressId);
            VapCore.getInstance().create(BuyService.class).deleteAddress(request, new UpdateAddressCallback(activity));
        }
    }

    static class DeleteCancelListener implements DialogInterface.OnClickListener {
        DeleteCancelListener(AddressEditActivity activity) {
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /** The regions of one level, by name. */
    static class RegionSpinnerAdapter extends BaseAdapter {
        private final Context context;
        private final List<AddressRegionRespProxyDTO> regions;

        RegionSpinnerAdapter(Context context, List<AddressRegionRespProxyDTO> regions) {
            this.context = context;
            this.regions = regions;
        }

        @Override
        public int getCount() {
            return regions.size();
        }

        @Override
        public Object getItem(int position) {
            return regions.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The region id serves as the item id; the hint row's id is 0.
            return regions.get(position).getId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row view is reused. simple_spinner_item is a single TextView, which
            // allows the cast below. The dropdown rows also come from getView, through
            // BaseAdapter's default.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_spinner_item, parent, false);
            }
            ((TextView) convertView).setText(regions.get(position).getValue());
            return convertView;
        }
    }
}
