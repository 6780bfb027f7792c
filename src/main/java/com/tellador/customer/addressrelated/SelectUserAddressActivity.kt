/*
 * Fills three lists with candidate places and returns the one the user taps. Saved addresses come
 * from AddressRepository, typed searches come from input tips of AmapGeocodeSearcher, and nearby
 * places come from a POI search within 1000 m of the location fix that MyApplication holds. All
 * three lists share one row layout and one bind callback, so every row tap goes through
 * returnPlace. Adding an address opens AddressEditActivity, and its answer reloads the saved list.
 */
package com.tellador.customer.addressrelated

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.map.search.AmapGeocodeSearcher
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.tellador.customer.R
import com.tellador.customer.app.MyApplication
import com.tellador.customer.databinding.ActivitySelectUserAddressBinding
import com.tellador.customer.databinding.ListSimpleText2Binding
import com.tellador.customer.model.AddressRepository
import com.tellador.customer.model.entity.res.AddressListResult
import com.tellador.customer.model.entity.res.PageInfoResult
import com.tellador.customer.model.net.HttpResultObserver
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import com.ixsatix.bclient.stores.adapter.ListSimpleAdapter
import com.ixsatix.bclient.stores.enhance.AppCompatActivityEt

/**
 * Picks the place the store tab searches around: the current location, one of the user's saved
 * addresses, a place found by its name, or a place near the current location. The choice goes
 * back with RESULT_OK as "latLonPoint" (LatLonPoint) and "locationName".
 */
class SelectUserAddressActivity : BaseLifeCycleActivity() {
    /**
     * Lazy, so its first access in onCreate happens after setContentView has inflated the layout
     * it binds to.
     */
    private val binding by lazy { ActivitySelectUserAddressBinding.bind(AppCompatActivityEt.getRootView(this)) }

    /** A row of the three lists: its title, its second line and its point. */
    class Place(val name: String, val detail: String, val point: LatLonPoint?)

    /**
     * Each adapter starts empty and is refilled in place: its dataList is cleared, the new rows
     * are added, and the adapter is notified.
     */
    private val myAddresses = ListSimpleAdapter<Place>(this, arrayListOf(), R.layout.list_simple_text_2)
    private val searchTips = ListSimpleAdapter<Place>(this, arrayListOf(), R.layout.list_simple_text_2)
    private val nearby = ListSimpleAdapter<Place>(this, arrayListOf(), R.layout.list_simple_text_2)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_user_address)
        /**
         * Pairs each adapter with its RecyclerView, so that one bind callback and a vertical
         * layout manager serve all three lists.
         */
        for ((adapter, list) in listOf(myAddresses to binding.myAddressRv, searchTips to binding.eidtSearchListRv, nearby to binding.nearByListRv)) {
            adapter.setBindCallback { holder, place, _ ->
                val row = DataBindingUtil.bind<ListSimpleText2Binding>(holder.itemView)!!
                row.titleTv.text = place.name
                row.subTitleTv.text = place.detail
                // The listener is set again on each bind, so a recycled row returns the place it
                // currently shows.
                row.root.setOnClickListener { returnPlace(place) }
            }
            list.layoutManager = LinearLayoutManager(this)
            list.adapter = adapter
        }
        /**
         * Null before the first fix. In that case the city is blank, the nearby search is skipped,
         * and tapping the current location does nothing.
         */
        val location = MyApplication.getInstance().location
        binding.cityNameTv.text = location?.city ?: ""
        /**
         * Falls back to a fixed message when there is no fix or the fix has no area name.
         */
        binding.currentLocTextTv.text = location?.aoiName ?: "无法获取当前位置"
        binding.currentLocTextTv.setOnClickListener {
            location?.let { returnPlace(Place(it.aoiName ?: "", "", LatLonPoint(it.latitude, it.longitude))) }
        }
        binding.searchButton.setOnClickListener { searchPlace() }
        /**
         * Returns true, consuming the event, only for the search action. Other editor actions fall
         * through to the default handling.
         */
        binding.searchKeyWordEt.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) searchPlace() }
        }
        binding.addAddressLabelV.setOnClickListener {
            startActivityForResult(Intent(this, AddressEditActivity::class.java).putExtra("type", "add"), REQUEST_ADD_ADDRESS)
        }
        loadMyAddresses()
        /**
         * The nearby search runs only once, at start, around the fix read above.
         */
        if (location != null) searchNearby(LatLonPoint(location.latitude, location.longitude))
    }

    private fun loadMyAddresses() {
        // Asks for page 1 with up to 100 addresses, so any address beyond the first 100 is not
        // listed.
        AddressRepository.getInstance().fetchAddressList(1, 100, object : HttpResultObserver<PageInfoResult<AddressListResult>>() {
            override fun onSuccess(message: String?, data: PageInfoResult<AddressListResult>?) {
                // Addresses saved without coordinates cannot be searched around, so they are left out.
                val places = data?.list.orEmpty().filter { !it.latitude.isNullOrEmpty() && !it.longitude.isNullOrEmpty() }.map {
                    // Receiver and phone form the second line, and a missing part shows as empty.
                    // A coordinate that is present but not a number throws NumberFormatException.
                    Place(it.address ?: "", "${it.receiver ?: ""} ${it.tel ?: ""}", LatLonPoint(it.latitude.toDouble(), it.longitude.toDouble()))
                }
                // Replaces the rows rather than appending to them, so a reload after an address is
                // added shows no duplicates.
                myAddresses.dataList.clear()
                myAddresses.dataList.addAll(places)
                myAddresses.notifyDataSetChanged()
            }

            override fun onFailure(status: Int?, message: String?) {
                // Shows the server's message, and the list keeps whatever it held before.
                ToastUtil.show(message)
            }

            override fun onSessionExpired(status: Int?, message: String?) {
            }
        }, lifeCycleSubject)
    }

    private fun searchPlace() {
        val key = binding.searchKeyWordEt.text.toString()
        // An empty query sends no search and leaves the earlier tips in place.
        if (key.isEmpty()) return
        // Passes the city shown on screen, which is blank when there was no location fix.
        AmapGeocodeSearcher.searchInputTips(this, key, binding.cityNameTv.text.toString()) { tips ->
            searchTips.dataList.clear()
            // District and address are joined with no separator. A tip may lack a point, and
            // returnPlace ignores taps on such rows.
            searchTips.dataList.addAll(tips.map { Place(it.name ?: "", (it.district ?: "") + (it.address ?: ""), it.point) })
            searchTips.notifyDataSetChanged()
        }
    }

    private fun searchNearby(center: LatLonPoint) {
        // An empty keyword with the given category string searches by category only. The city code
        // is blank when there is no fix.
        val query = PoiSearch.Query("", "地名地址信息", MyApplication.getInstance().location?.cityCode ?: "")
        query.pageSize = 20
        // The search SDK refuses to start before its privacy terms are agreed, and then nothing is shown.
        val poiSearch = try { PoiSearch(this, query) } catch (e: AMapException) { return }
        // Limits the results to a 1000-metre radius around center.
        poiSearch.bound = PoiSearch.SearchBound(center, 1000)
        poiSearch.setOnPoiSearchListener(object : PoiSearch.OnPoiSearchListener {
            // Every rCode is handled the same way, and a null result empties the list.
            override fun onPoiSearched(result: PoiResult?, rCode: Int) {
                nearby.dataList.clear()
                nearby.dataList.addAll(result?.pois.orEmpty().map { Place(it.title ?: "", it.snippet ?: "", it.latLonPoint) })
                nearby.notifyDataSetChanged()
            }

            override fun onPoiItemSearched(item: PoiItem?, rCode: Int) {
            }
        })
        // Runs asynchronously, so onPoiSearched fills the list some time after onCreate has
        // returned.
        poiSearch.searchPOIAsyn()
    }

    private fun returnPlace(place: Place) {
        // A row without a point is ignored: no result is sent and the screen stays open.
        val point = place.point ?: return
        setResult(Activity.RESULT_OK, Intent().putExtra("latLonPoint", point).putExtra("locationName", place.name))
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // AddressEditActivity answers 1 once the address is saved.
        if (requestCode == REQUEST_ADD_ADDRESS && resultCode == 1) loadMyAddresses()
    }

    companion object {
        private const val REQUEST_ADD_ADDRESS = 1
    }
}
