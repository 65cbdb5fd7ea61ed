/*
 * Stores user and device settings in the private SharedPreferences file "zxb_user" through one
 * shared editor. String and boolean writes use commit, which blocks until written. Int, long, set,
 * remove and clear use apply, which writes in the background. putDeviceInfo and getDeviceInfo map
 * a CommonDeviceInfo to and from fixed keys on top of these helpers.
 */
package cn.com.zentavik.utils

import android.content.Context
import android.content.SharedPreferences

import cn.com.zentavik.bean.info.CommonDeviceInfo

object UserSPUtils {

    /**
     * Created when the object is first touched, so RxTool's context must already be available
     * then.
     */
    private var sp: SharedPreferences = RxTool.getContext()
        .getSharedPreferences("zxb_user", Context.MODE_PRIVATE)

    /**
     * A single editor is reused for every write, so each put also carries any edits still pending
     * on it.
     */
    private var ed = sp.edit()


    fun putBoolean(key: String, value: Boolean) {
        ed.putBoolean(key, value)
        ed.commit()
    }

    fun getBoolean(key: String): Boolean {
        return sp.getBoolean(key, false)
    }

    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sp.getBoolean(key, defaultValue)
    }


    fun putString(key: String, value: String) {
        ed.putString(key, value)
        ed.commit()
    }

    fun getString(key: String): String {
        // A missing key yields "".
        return sp.getString(key, "").toString()
    }

    fun getString(key: String, defaultValue: String): String {
        return sp.getString(key, defaultValue).toString()
    }


    fun putInt(key: String, value: Int) {
        ed.putInt(key, value)
        ed.apply()
    }

    fun getInt(key: String): Int {
        return sp.getInt(key, 0)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return sp.getInt(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        ed.putLong(key, value)
        ed.apply()
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return sp.getLong(key, defaultValue)
    }

    fun putStringSet(key: String, set: Set<String>) {
        // Merges into the stored set instead of replacing it; values can only be added this way.
        // Copying first keeps the set returned by SharedPreferences itself unmodified.
        val newSet = getStringSet(key).toMutableSet()
        newSet.addAll(set)
        ed.putStringSet(key, newSet)
        ed.apply()
    }

    fun getStringSet(key: String): Set<String> {
        val set = emptySet<String>()
        // The non-null default makes the !! hold for missing keys.
        return sp.getStringSet(key, set)!!
    }


    fun remove(key: String) {
        ed.remove(key)
        ed.apply()
    }

    fun putDeviceInfo(commonDeviceInfo: CommonDeviceInfo?) {
        // A null info writes "" to every string key and false to isCheck1.
        putString("Name",commonDeviceInfo?.name?:"")
        putString("BeingShown",commonDeviceInfo?.beingShown?:"")
        putString("DeviceName",commonDeviceInfo?.deviceName?:"")
        putString("DisplayImageId",commonDeviceInfo?.displayImageId?:"")
        putString("HardVersion",commonDeviceInfo?.hardVersion?:"")
        putString("Original_Macname",commonDeviceInfo?.original_Macname?:"")
        putString("Power",commonDeviceInfo?.power?:"")
        putString("sdcard",commonDeviceInfo?.sdcard?:"")
        putString("Version",commonDeviceInfo?.version?:"")
        putString("mac",commonDeviceInfo?.mac?:"")
        putString("DeviceId",commonDeviceInfo?.deviceId?:"")
        putString("LocalHostIp",commonDeviceInfo?.localHostIp?:"")
        putString("DeviceMacAdd",commonDeviceInfo?.deviceMacAdd?:"")
        putBoolean("isCheck1",commonDeviceInfo?.isCheck1?:false)
    }

    fun getDeviceInfo(): CommonDeviceInfo {
        val commonDeviceInfo= CommonDeviceInfo()
        commonDeviceInfo.name=getString("Name")
        // putDeviceInfo never writes AdvertiserCod, so this field holds whatever was last stored
        // under that key, or "".
        commonDeviceInfo.advertiserCod=getString("AdvertiserCod")
        commonDeviceInfo.beingShown=getString("BeingShown")
        commonDeviceInfo.deviceName=getString("DeviceName")
        commonDeviceInfo.displayImageId=getString("DisplayImageId")
        commonDeviceInfo.hardVersion=getString("HardVersion")
        commonDeviceInfo.original_Macname=getString("Original_Macname")
        commonDeviceInfo.power=getString("Power")
        commonDeviceInfo.sdcard=getString("sdcard")
        commonDeviceInfo.version=getString("Version")
        commonDeviceInfo.mac=getString("mac")
        commonDeviceInfo.deviceId=getString("DeviceId")
        commonDeviceInfo.localHostIp=getString("LocalHostIp")
        commonDeviceInfo.deviceMacAdd=getString("DeviceMacAdd")
        commonDeviceInfo.isCheck1=getBoolean("isCheck1")
        return commonDeviceInfo
    }
    fun logout() {
        // Clears every key in "zxb_user", device info included, not just login data.
        ed.clear()
        ed.apply()
    }
}
