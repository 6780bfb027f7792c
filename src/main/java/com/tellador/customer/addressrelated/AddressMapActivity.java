/*
 * Runs a map screen whose picked place is returned to the caller through returnPickedAddress as an
 * address string and two coordinate strings. onCreate sets up the map view, jumps to any cached
 * location, and schedules a fresh location request, whose answer fills the city label and
 * cityCode. After that, each finished camera move re-derives both from the map center. The city
 * label is shared state: input-tip searches read it, city picks write it, and reverse geocoding
 * later overwrites it. The POI list and the tip panel are refilled independently by their own
 * asynchronous searches.
 */
package com.tellador.customer.addressrelated;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.map.search.AmapGeocodeSearcher;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeAddress;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.tellador.customer.R;
import com.tellador.customer.app.MyApplication;
import com.tellador.customer.databinding.ActivityAddressMapBinding;
import com.tellador.customer.databinding.ListSimpleText2Binding;
import com.tellador.customer.helper.LocationHelper;
import com.tellador.customer.model.GsonModel;
import com.tellador.customer.util.ActivityUtil;
import com.tellador.customer.util.CollectionUtils;
import com.tellador.customer.util.RxUtils;
import com.tellador.customer.util.ToastUtil;
import com.tellador.customer.util.ViewUtils;
import com.tellador.customer.view.activity.base.BaseActivity;
import com.tellador.customer.view.adapter.AddressMapListAdapter;
import com.tellador.customer.view.adapter.base.ViewHolder;
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter;
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt;
import com.ixsatix.bclient.stores.viewmodel.SimpleTextWatcher;
import com.ixsatix.bclient.stores.widget.DensityUtil;
import com.zaaach.citypicker.CityPickerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

/*
 * 1.定位成功：把“当前城市”显示在左上角，并搜索附近的建筑
 * 2.输入搜索内容：按左上角的“城市”检索输入提示，点击提示即回传该地址
 * 3.地图停止移动时，解析地图中心点所在的城市，并搜索中心点附近的建筑
 * 4.回传的数据是：地址 + lat + lng
 */
public class AddressMapActivity extends BaseActivity {
    /**
     * Registered in initListeners, which onCreate calls, so it exists before openCityPicker can
     * launch it.
     */
    private ActivityResultLauncher<Intent> cityPickerLauncher;

    private ActivityAddressMapBinding binding;
    /**
     * Created once in setupTipList. showTips only replaces its items and never swaps the adapter.
     */
    private ListSimpleAdapter<Tip> tipAdapter;

    /**
     * Stays empty until a location fix or reverse geocode sets it. searchNearbyPois passes it as
     * the city, so earlier POI searches carry an empty city.
     */
    private String cityCode = "";

    /**
     * The change listener zooms to 17 on the first location update that finds the camera below
     * that zoom, then removes itself. While the zoom is already 17 or more, it keeps listening.
     */
    private void configureMyLocation(AMap map) {
        map.setMyLocationEnabled(true);
        MyLocationStyle style = new MyLocationStyle();
        style.myLocationType(1);
        style.interval(2000); // 2秒定位一次
        style.showMyLocation(true); // 显示定位蓝点
        map.setMyLocationStyle(style);

        map.setOnMyLocationChangeListener(location -> {
            CameraPosition cameraPosition = map.getCameraPosition();
            if (cameraPosition.zoom < 17f) {
                map.animateCamera(CameraUpdateFactory.zoomTo(17f));
                map.setOnMyLocationChangeListener(null); // 放大一次后停止监听
            }
        });
    }

    /**
     * With a cached location, the camera moves at once and the fresh request waits 1200 ms.
     * Without one, the request waits 133 ms.
     */
    private void requestLocation() {
        AMapLocation mapLocation = MyApplication.getInstance().getLocation();
        long delay = 133;
        if (mapLocation != null) {
            moveCameraTo(mapLocation);
            delay = 1200;
        }
        RxUtils.scheduleDelayed(delay, this::startLocating);
    }


    private void showPoiResults(ArrayList<PoiItem> pois) {
        // Each result set builds a new adapter, so the previous POI list is replaced rather than
        // appended to.
        AddressMapListAdapter adapter = new AddressMapListAdapter(this, pois);
        adapter.setOnItemClickListener(this::onPoiItemClick);
        binding.activityAddressMapRv.setAdapter(adapter);
    }

    private void setupTipList() {
        RecyclerView recyclerView = binding.tipsLayout.recyclerView;
        ListSimpleAdapter<Tip> listAdapter = new ListSimpleAdapter<Tip>(this, new ArrayList<>(), R.layout.list_simple_text_2);
        this.tipAdapter = listAdapter;
        recyclerView.addItemDecoration(ViewUtils.createVerticalDivider(this, 1,
                (drawable) -> {
                    drawable.setColor(DensityUtil.getColor(R.color.gray_EE));
                    return drawable;
                }));
        listAdapter.setBindCallback(this::bindTipItem);
        recyclerView.setAdapter(listAdapter);
    }

    /**
     * Returns Unit because it is handed to AmapGeocodeSearcher.searchInputTips as a Kotlin
     * callback. A non-empty result replaces the items and opens the tip panel. Otherwise only the
     * empty view is shown, and the old items and the panel's visibility stay as they were.
     */
    private Unit showTips(List<? extends Tip> tip) {
        System.out.println("xxxx " + GsonModel.getInstance().toJson(tip));
        ListSimpleAdapter<Tip> adapter = this.tipAdapter;
        if (CollectionUtils.isNotEmptyCollection(tip)) {
            adapter.clearItems();
            adapter.appendItems(new ArrayList<Tip>(tip));
            binding.tipsLayout.emptyView.setVisibility(View.GONE);
            binding.tipLayoutRootView.setVisibility(View.VISIBLE);
        } else {
            binding.tipsLayout.emptyView.setVisibility(View.VISIBLE);
        }
        return Unit.INSTANCE;
    }

    private void onCityPicked(ActivityResult result) {
        if (result.getResultCode() != RESULT_OK) return;

        Intent data = result.getData();
        if (data == null) return;

        String pickedCityName = data.getStringExtra("picked_city");
        if (pickedCityName == null || pickedCityName.isEmpty()) return;

        // Both names are compared without "市". For example, picking "北京市" while the label shows
        // "北京" changes the label text but does not move the map.
        String target = pickedCityName.replace("市", "");
        String curCityName = binding.selectCityTv.getText().toString();
        binding.selectCityTv.setText(pickedCityName);
        if (!Objects.equals(curCityName.replace("市", ""), target)) {
            moveToCity(target);
        }
    }

    private void openCityPicker(View view) {
        Intent intent = new Intent(this, CityPickerActivity.class);
        cityPickerLauncher.launch(intent);
    }

    private void onBackClick(View view) {
        this.finish();
    }

    /**
     * cityCode is assigned before searchNearbyPois so that this first POI search already uses the
     * new city. The label is updated only when the fix has a non-empty city.
     */
    private Unit onLocationReceived(AMapLocation location) {
        //自动定位
        this.cityCode = location.getCityCode();
        String city = location.getCity();
        double lat = location.getLatitude();
        double lng = location.getLongitude();
        if (city != null && !(city.length() <= 0)) {
            binding.selectCityTv.setText(city);
        }
        //附近建筑
        searchNearbyPois(lat, lng);
        //移动到当前位置
        moveCameraTo(location);
        return Unit.INSTANCE;
    }

    private void startLocating() {
        // A null location is ignored, leaving the label, the list and the camera unchanged.
        LocationHelper.requestLocation(location -> location == null ? Unit.INSTANCE : onLocationReceived(location));
    }

    private void onPoiItemClick(PoiItem item) {
        // The parts are joined with no separator, for example province + city + district + POI
        // title.
        String str = item.getProvinceName() + item.getCityName() + item.getAdName() + item.getTitle();
        returnPickedAddress(str, item.getLatLonPoint());
    }

    private void onTipClick(Tip tip, View view) {
        String string = tip.getDistrict() + tip.getAddress();
        LatLonPoint point = tip.getPoint();
        // Tips without coordinates are skipped, so tapping one does nothing.
        if (point == null) return;
        returnPickedAddress(string, point);
    }

    private Unit bindTipItem(ViewHolder viewHolder, Tip tip, Integer position) {
        ListSimpleText2Binding vb = DataBindingUtil.bind(viewHolder.itemView);
        if (vb != null) {
            vb.titleTv.setText(tip.getName());
            String str = tip.getDistrict() + tip.getAddress();
            vb.subTitleTv.setText(str);
            vb.getRoot().setOnClickListener(v -> onTipClick(tip, v));
        }
        return Unit.INSTANCE;
    }

    /**
     * Starts at construction time, so text typed in the first 500 ms is not searched until a later
     * change or a search key press.
     */
    private long lastSearchTime = System.currentTimeMillis();

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Editor actions can arrive with a null event. -1 then matches no key code, so only
        // actionId decides. Returning true consumes the action.
        int keyCode = event != null ? event.getKeyCode() : -1;
        boolean isObserved = actionId == EditorInfo.IME_ACTION_SEARCH || keyCode == KeyEvent.KEYCODE_SEARCH;
        if (isObserved) {
            searchPlace(v.getText().toString());
        }
        return isObserved;
    }

    private void searchPlace(String key) {
        String cityName = this.binding.selectCityTv.getText().toString();
        AMapLocation aMapLocation = MyApplication.getInstance().getLocation();
        // The cached location's city is used only when the label is empty. A non-empty label
        // always wins.
        if (cityName.isEmpty() && aMapLocation != null) {
            cityName = aMapLocation.getCity();
        }
        System.out.println("xxxx beginSearch city = " + cityName);
        AmapGeocodeSearcher.INSTANCE.searchInputTips(this, key, cityName, this::showTips);
    }

    private void moveCameraTo(AMapLocation location) {
        CameraPosition.Builder builder = new CameraPosition.Builder();
        builder.target(new LatLng(location.getLatitude(), location.getLongitude()));
        CameraUpdate update = CameraUpdateFactory.newCameraPosition(builder.zoom(15f).build());
        getMap().animateCamera(update);
    }

    private void moveToCity(String city) {
        if (city == null || city.isEmpty()) return;
        AMap map = getMap();
        // The city name is used as both the address and the city of the geocode query, and only
        // the first match is used. An empty or null result leaves the camera where it is. A
        // successful move later triggers onCameraChangeFinish, which reverse-geocodes the new
        // center and refreshes the POIs.
        AmapGeocodeSearcher.INSTANCE.geocode(city, city, (list) -> {
            if (list != null && list.size() > 0) {
                GeocodeAddress tip = (GeocodeAddress) ((ArrayList) list).get(0);
                LatLonPoint point = tip.getLatLonPoint();
                LatLng latLng = new LatLng(point.getLatitude(), point.getLongitude());
                AmapGeocodeSearcher.INSTANCE.zoomToLocation(map, latLng);
            }
            return Unit.INSTANCE;
        });
    }


    /**
     * Creates a new GeocodeSearch on every call. Because the answer comes later, it overwrites the
     * label even right after a city pick, replacing the picked name with the geocoded city.
     */
    private void reverseGeocode(Double latitude, Double longitude) {
        // 创建地理编码搜索对象
        GeocodeSearch geocodeSearch;
        try {
            geocodeSearch = new GeocodeSearch(this);
        } catch (AMapException e) {
            // The search SDK refuses to start (for one, before its privacy terms are agreed).
            return;
        }

        // 设置回调监听
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int rCode) {
                // The label and cityCode are updated only when the search succeeds with an address.
                if (rCode == AMapException.CODE_AMAP_SUCCESS && result != null && result.getRegeocodeAddress() != null) {
                    binding.selectCityTv.setText(result.getRegeocodeAddress().getCity());
                    cityCode = result.getRegeocodeAddress().getCityCode();
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int rCode) {
                // 地理编码回调方法
            }
        });

        // 创建逆地理编码查询对象
        RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), // 参数1：经纬度对象（纬度，经度）
                200, // 参数2：半径范围（米）
                "autonavi"); // 参数3：坐标系（GPS/ mapabc /autonavi)

        // 异步调用请求
        geocodeSearch.getFromLocationAsyn(query);
    }

    private void returnPickedAddress(String address, LatLonPoint point) {
        Intent intent = new Intent();
        intent.putExtra("address", address);
        // Coordinates are sent as strings because AddressEditActivity stores them as strings.
        // point must be non-null; tips without a location are skipped before reaching here.
        intent.putExtra("latitude", String.valueOf(point.getLatitude()));
        intent.putExtra("longitude", String.valueOf(point.getLongitude()));
        // Result code 1 is the value AddressEditActivity checks before reading these extras.
        setResult(1, intent);
        finish();
    }

    private void searchNearbyPois(Double latitude, Double longitude) {
        // 创建搜索条件
        PoiSearch.Query query = new PoiSearch.Query("", "地名地址信息", cityCode);
        query.setPageSize(20); // 设置每页结果数
        PoiSearch poiSearch;
        try {
            poiSearch = new PoiSearch(this, query);
        } catch (AMapException e) {
            return;
        }

        // 设置中心点坐标（当前小地图中心点）和搜索半径（单位：米）
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(latitude, longitude), 500000000));

        // POI 搜索监听器
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // 搜索结果回调
                if (rCode != AMapException.CODE_AMAP_SUCCESS || result == null || result.getPois() == null) return;
                // An empty list still replaces the shown list after the toast. A failed or null
                // result returns earlier and leaves the previous list.
                if (result.getPois().isEmpty()) {
                    ToastUtil.show("附近没有标志性建筑");
                }
                showPoiResults(result.getPois());
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {
            }
        });
        poiSearch.searchPOIAsyn();
    }

    private AMap getMap() {
        return binding.activityAddressMapView.getMap();
    }

    /**
     * The map view receives the saved state here before getMap is used. Its other lifecycle calls
     * are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
     */
    private void initMap(Bundle savedInstanceState) {
        // 显示地图
        binding.activityAddressMapView.onCreate(savedInstanceState);
        // 显示定位按钮
        AMap map = binding.activityAddressMapView.getMap();
        map.getUiSettings().setMyLocationButtonEnabled(true);
        // 隐藏缩放控件
        map.getUiSettings().setZoomControlsEnabled(false);
        // 配置定位
        configureMyLocation(map);
        // 初始化定位
        LocationHelper.requestLocation(null);
    }

    private void setCameraListener() {
        // onCameraChangeFinish fires after every move, including those started by moveCameraTo,
        // moveToCity and the location zoom. Each one starts a reverse geocode and a POI search.
        getMap().setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

            }

            @Override
            public void onCameraChangeFinish(CameraPosition cameraPosition) {
                LatLng latLng = cameraPosition.target;
                // 把地图中心解析成地址
                reverseGeocode(latLng.latitude, latLng.longitude);
                // 搜索地图中心附近的标志性建筑
                searchNearbyPois(latLng.latitude, latLng.longitude);
            }
        });
    }

    @Override
    protected void initListeners() {
        cityPickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                this::onCityPicked);
        binding.selectCityTv.setOnClickListener(this::openCityPicker);
        binding.activityAddressMapBack.setOnClickListener(this::onBackClick);
        binding.activityAddressMapCenterIcon.setOnClickListener((v) -> {

        });
    }

    @Override
    protected void initViews() {
        binding.activityAddressMapRv.setLayoutManager(new LinearLayoutManager(getContext()));
        TextView et = binding.searchAddressTv;
        et.setOnEditorActionListener(this::onSearchAction);
        final SimpleTextWatcher simpleTextWatcher;
        simpleTextWatcher = new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable et) {
                super.afterTextChanged(et);
                // Searches at most once per 500 ms. A change inside that window is dropped and not
                // retried, so the last characters typed may be searched only on the next edit or
                // on the search key.
                if (et.length() > 0 && System.currentTimeMillis() - lastSearchTime > 500) {
                    lastSearchTime = System.currentTimeMillis();
                    searchPlace(et.toString());
                }
            }
        };
        et.addTextChangedListener(simpleTextWatcher);
        setupTipList();
    }

    @Override
    protected void setContentLayout() {
        setContentView(R.layout.activity_address_map);
        // binding is set here, and initViews and everything after it read views through it.
        binding = ActivityAddressMapBinding.bind(AppCompatActivityEt.getRootView(this));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setupStatusBar() {
        if (ViewUtils.isBeforeAndroidM()) {
            setImmersionBar(false);
            ActivityUtil.setStatusBarDarkText(true, AddressMapActivity.this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closes this screen when an activity started with request code 1 answers with result code
        // 1.
        if (requestCode == 1 && resultCode == 1) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open tip panel and leaves the screen only on the next press.
        if (binding.tipLayoutRootView.getVisibility() == View.VISIBLE) {
            binding.tipLayoutRootView.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initMap reads binding, so super.onCreate must already have set it. setCameraListener
        // runs after the initial camera moves are requested.
        super.onCreate(savedInstanceState);
        initMap(savedInstanceState);
        requestLocation();
        setCameraListener();
        initListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Destroys the map view and stops location updates after the base class teardown.
        binding.activityAddressMapView.onDestroy();
        LocationHelper.INSTANCE.stopLocation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        binding.activityAddressMapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        binding.activityAddressMapView.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        binding.activityAddressMapView.onSaveInstanceState(outState);
    }
}
