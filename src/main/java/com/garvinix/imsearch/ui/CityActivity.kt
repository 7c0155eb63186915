/*
 * Builds a city picker: a header with hot-city tags parsed from a stored JSON config, then every
 * stored city sorted and grouped into letter sections, with a side index bar and a search box that
 * scroll the list. letterMap is filled while the header and sections are built, so it is complete
 * before setIndex reads its keys. Tapping a hot tag, the current-city label or a city row posts a
 * CityWrapper to LocationViewModel.cityWrapper and closes the screen. Location permission is asked
 * for behind an explanatory dialog, and a full grant starts a GPS lookup whose city fills the
 * current-city label.
 */
package com.garvinix.imsearch.ui

import android.Manifest
import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.IPermissionInterceptor
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.garvinix.imsearch.R
import com.garvinix.imsearch.databinding.ContactListBinding
import com.garvinix.imsearch.databinding.FlexTagsBaseBinding
import com.garvinix.imsearch.db.MainDbManager
import com.garvinix.imsearch.entity.City
import com.garvinix.imsearch.entity.CitySectionEntity
import com.garvinix.imsearch.entity.CityWrapper
import com.garvinix.imsearch.helper.decoration.hover.HoverItemDecoration
import com.garvinix.imsearch.parent.BindingActivity
import com.garvinix.imsearch.ui.dialog.TipOpenPermissionsDialog
import com.garvinix.imsearch.ui.view.SideIndexBar
import com.garvinix.imsearch.util.DensityUtils
import com.garvinix.imsearch.util.DeviceUtils
import com.garvinix.imsearch.util.setDebouncedClickListener
import com.garvinix.imsearch.viewmodel.LocationViewModel

class CityActivity : BindingActivity<ContactListBinding>(R.layout.activity_city, "城市") {

    /**
     * Maps each index key to a RecyclerView layout position; being a LinkedHashMap, the side bar
     * gets the keys in insertion order, the hot-city key first and then letters in sorted order.
     */
    val letterMap: LinkedHashMap<String, Int> = LinkedHashMap()
    lateinit var mAdapter: CitySectionAdapter
    /**
     * Header view holding the hot-city tags and the current-city label, added once to the adapter
     * as its header.
     */
    lateinit var hotCityBinding: FlexTagsBaseBinding

    override fun initView() {
        binding.contactList.addItemDecoration(HoverItemDecoration(-99).build())

        hotCityBinding = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.layout_hot_city, null, false)
        // A missing config row or empty value gives Gson an empty string, which parses to null, so
        // the list falls back to empty and the tag area is hidden.
        val hotCitiesValue = MainDbManager.session.sysConfigDao.load("HOT_CITY")?.value ?: ""
        var list: List<City> = Gson().fromJson(hotCitiesValue, object : TypeToken<List<City>>() {}.type) ?: emptyList()

        if (list.isEmpty()) {
            hotCityBinding.countText.visibility = View.GONE
            hotCityBinding.tagLayout.visibility = View.GONE
        } else {
            // Layout position 0 is the hot-city header view itself, so this key scrolls to the
            // very top.
            letterMap["热"] = 0
            list.forEach { city ->
                if (city.cityCode != "0") {
                    val textView: TextView = LayoutInflater.from(this).inflate(R.layout.layout_tag, hotCityBinding.tagLayout, false) as TextView
                    textView.text = city.cityName
                    textView.textSize = 15f
                    textView.setTextColor(Color.parseColor("#BF832C"))
                    val padding = DensityUtils.dpToPx(this, 8f)
                    val paddingVer = DensityUtils.dpToPx(this, 3f)
                    textView.setPadding(padding, paddingVer, padding, paddingVer)
                    // Each tag captures its own city, so tapping it hands that city back through
                    // the shared LiveData before the screen closes.
                    textView.setDebouncedClickListener {
                        LocationViewModel.cityWrapper.postValue(CityWrapper(city, true))
                        finish()
                    }
                    val layoutParams = FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.leftMargin = DensityUtils.dpToPx(this, 10f)
                    hotCityBinding.tagLayout.addView(textView, layoutParams)
                }
            }
        }
        mAdapter = CitySectionAdapter().apply {
            var data = MainDbManager.session.cityDao.loadAll()
            Log.i("======", "data: $data")
            // Only the first pinyin character is compared; sortWith is stable, so cities sharing a
            // letter keep the order the DAO returned.
            if (data.size > 1) {
                data.sortWith(PinyinComparator<City>())
            }
            val sdata = ArrayList<CitySectionEntity>()
            for ((i, city) in data.withIndex()) {
                Log.i("======", "city: $city")
                // A new section starts at the first city or whenever the first pinyin character
                // changes, which relies on the sort above having grouped equal letters together.
                if (i == 0 || data[i - 1].pinyin.get(0) != data[i].pinyin.get(0)) {
                    //先添加字母对象
                    sdata.add(CitySectionEntity(data[i].pinyin.get(0), null))
                    sdata.add(CitySectionEntity(data[i].pinyin.get(0), city))
                    // The stored value is the city row's data index, which equals the section
                    // row's layout position because the one header view shifts every row down by
                    // one: for the first letter the data is [section, city], the value is 1, and
                    // layout position 1 is that section row.
                    letterMap[data[i].pinyin.get(0).toString() + ""] = sdata.size - 1
                } else {
                    sdata.add(CitySectionEntity(data[i].pinyin.get(0), city))
                }
            }
            setList(sdata)
        }
        mAdapter.addHeaderView(hotCityBinding.root)
        binding.contactList.adapter = mAdapter
        binding.sideIndexBar.setIndex(letterMap.keys)
        binding.sideIndexBar.setOnIndexTouchedChangedListener(object : SideIndexBar.OnIndexTouchedChangedListener {
            // The bar's keys come from letterMap itself, so a touched letter is expected to have a
            // recorded position.
            override fun onIndexChanged(letter: String, position: Int) {
                (binding.contactList.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(letterMap[letter]!!, 0)
                DeviceUtils.vibrate(this@CityActivity, 50, 50)
            }
        })
        XXPermissions.with(this)
            .permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
            .interceptor(object : IPermissionInterceptor {
                // Shows the explanatory dialog first and only continues to the library's default
                // request from the dialog's callback.
                override fun launchPermissionRequest(activity: Activity, allPermissions: List<String>, callback: OnPermissionCallback?) {
                    val dialog = TipOpenPermissionsDialog.newInstance("缘遇圈需要开启位置权限，以便展示距离你最近的TA")
                    dialog.setCallback {
                        super.launchPermissionRequest(activity, allPermissions, callback)
                    }
                    dialog.show(supportFragmentManager, "TipOpenPermissionsDialog")
                }
            })
            .request { permissions, all ->
                if (all) {
                    // Runs only when every requested permission was granted.
                    LocationViewModel.requestGpsLocation(this, false)
                }
            }
        // A null city shows fallback text instead of leaving the label empty.
        LocationViewModel.currentCity.observe(this, { city ->
            hotCityBinding.current.text = city?.cityName ?: "广场"
        })
        hotCityBinding.current.setDebouncedClickListener {
            if (hotCityBinding.current.text.isNotEmpty()) {
                // Posts the value of trackCity, not of the observed currentCity, as the chosen
                // city.
                LocationViewModel.cityWrapper.postValue(CityWrapper(LocationViewModel.trackCity.value, true))
                finish()
            }
        }
        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(cs: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(cs: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Toggles the clear button and, for non-empty text, passes the data index of the first
            // entry whose name contains the text to the layout manager; section rows have no city
            // and fail the null-safe check.
            override fun afterTextChanged(cs: Editable?) {
                binding.btnEditClear.visibility = if (cs?.isNotEmpty() == true) View.VISIBLE else View.GONE
                if (cs != null && cs.isNotEmpty()) {
                    for (entity in mAdapter.data) {
                        val item = entity.cityModel
                        if (item?.cityName?.contains(cs.toString()) == true) {
                            (binding.contactList.getLayoutManager() as LinearLayoutManager).scrollToPositionWithOffset(mAdapter.data.indexOf(entity), 0)
                            break
                        }
                    }
                }
            }
        })
        binding.btnEditClear.setDebouncedClickListener {
            // Clearing fires afterTextChanged with empty text, which hides the clear button, and
            // the list then returns to the header.
            binding.etSearch.editableText.clear()
            binding.contactList.scrollToPosition(0)
        }
    }

    /**
     * Section rows are drawn with the first layout through convertHeader and city rows with the
     * second through convert; the adapter listens to its own clicks.
     */
    inner class CitySectionAdapter : BaseSectionQuickAdapter<CitySectionEntity, BaseViewHolder>(R.layout.item_city_section, R.layout.item_city), OnItemClickListener {

        init {
            setOnItemClickListener(this)
        }

        override fun convert(helper: BaseViewHolder, item: CitySectionEntity) {
            helper.setText(R.id.name, item.cityModel!!.cityName)
        }

        override fun convertHeader(helper: BaseViewHolder, item: CitySectionEntity) {
            helper.setText(R.id.letter, item.letter.toString())
        }

        /**
         * On a section row the non-null assertion throws and the catch swallows it, so the screen
         * stays open.
         */
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            try {
                var item = getItem(position)
                LocationViewModel.cityWrapper.postValue(CityWrapper(item.cityModel!!, true))
                finish()
            } catch (e: Exception) {
                // Section header items carry no city
            }
        }
    }
}
