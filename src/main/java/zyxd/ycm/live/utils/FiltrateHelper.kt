/*
 * Backs a region-and-age filter dialog. Region data is read once from a bundled JSON asset into an
 * in-memory list, prefixed with an unrestricted entry, and reused for later dialogs.
 * showFiltrateDialog builds the dialog on first use and reshows the same instance afterwards.
 * provincePosition keeps the chosen province between shows until reset clears it along with the
 * dialog. Age filtering is separate: it pulls the numbers out of each age label and keeps the
 * labels whose bounds touch the requested range.
 */
package zyxd.ycm.live.utils

import android.app.Activity

import com.jaltavel.baselibrary.bean.TLDCChildRegion
import com.jaltavel.baselibrary.bean.TLDCHomeTabObjectList
import com.jaltavel.baselibrary.bean.TLDCRegion
import com.jaltavel.baselibrary.bean.TLDCSiftInfo
import com.jaltavel.baselibrary.callback.CallBackObj

import dialog.FiltrateDialog

import listener.OnItemSelectedListener

import app.media.AppUtils
import app.media.FileUtils
import app.media.JsonParser

class FiltrateHelper {

    private val regions = mutableListOf<TLDCRegion>()

    private var provincePosition = 0

    private var mDialog: FiltrateDialog? = null

    private fun getRegionData(activity: Activity) {
        val json = FileUtils.readFile(activity, "json/region.json")
        // Parse errors are swallowed. The unrestricted entry is inserted at index 0 only after a
        // successful parse, so a failure leaves regions empty and the next showFiltrateDialog call
        // reads the file again.
        try {
            regions.addAll(JsonParser.fromJson<Array<TLDCRegion>>(json, Array<TLDCRegion>::class.java)!!)
            regions.add(0, TLDCRegion(0, "不限", listOf(TLDCChildRegion(0, "不限", 0))))
        } catch (ignore: Exception) {
        }
    }

    fun filterAgeList(homeTabObject: TLDCHomeTabObjectList?, ageMin: Int, ageMax: Int): List<TLDCSiftInfo> {
        // 返回筛选后的年龄列表
        val filterList: MutableList<TLDCSiftInfo> = mutableListOf()
        val ageList = homeTabObject?.b
        // 年龄列表为空，直接返回
        if (ageList.isNullOrEmpty()) {
            return filterList
        }
        try {
            ageList.forEach {
                val age = it.b
                val matcher = "\\d+".toRegex()
                val numbers = matcher.findAll(age).map { matchResult ->
                    matchResult.value.toInt()
                }.toList()
                // 没有数字的条目不参与筛选；只有一个数字时上限取 ageMax
                if (numbers.isNotEmpty()) {
                    val min = numbers[0]
                    // A label with only one number uses ageMax as its upper bound. Since max then
                    // equals ageMax, such an entry is always kept whenever ageMin <= ageMax.
                    val max = if (numbers.size > 1) numbers[1] else ageMax
                    // An entry is kept when its lower or its upper bound falls inside [ageMin,
                    // ageMax]. For example, "18-25" with bounds 20 and 30 is kept because 25 is
                    // inside. A label "10-40" is dropped, because neither 10 nor 40 lies in that
                    // range.
                    if (((ageMin <= min && min <= ageMax) || (ageMin <= max && max <= ageMax))) {
                        filterList.add(it)
                    }
                }
            }
        } catch (ignore: Exception) {
        }
        return filterList
    }

    /**
     * Regions stay cached. The next showFiltrateDialog builds a fresh dialog starting at position
     * 0, which is the unrestricted entry.
     */
    fun reset() {
        mDialog = null
        provincePosition = 0
    }

    fun showFiltrateDialog(
        context: Activity,
        callBack: CallBackObj
    ) {
        if (!AppUtils.isFastClick(1000)) return
        // 加载省市区域到内存中
        if (regions.isEmpty()) getRegionData(context)
        // Listeners are reattached on every show, including reshows, so the callBack from the
        // latest call is the one that receives confirmations.
        if (mDialog == null) {
            mDialog = DialogHelper().showFiltrateDialog(context, regions, provincePosition)
        } else {
            mDialog?.show()
        }
        mDialog?.apply {
            setOnItemSelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                    // 省份无改变，不重新加载城市数据
                    if (provincePosition == position) return
                    // 联动省市
                    provincePosition = position
                    // Replaces the city list only when the province actually changes, and
                    // remembers the position for the next time the dialog is created.
                    mDialog?.updateChildren(items()[position].children)
                }
            })
            setOnCitySelectedListener(object : OnItemSelectedListener {
                override fun onItemSelected(position: Int) {
                }
            })
            // 设置确认监听
            setOnConfirmListener { data -> callBack.onBack(data) }
        }
    }

    /**
     * Returns the cached list itself, so changes made by callers show up in later dialogs.
     */
    fun getRegions(): MutableList<TLDCRegion> {
        return regions
    }
}
