/*
 * Reads the bundled cityList.json asset once, parses it with Gson into a CityListResult and keeps
 * it in memory so later calls return the same object.
 */
package com.tellador.customer.model.net

import com.google.gson.JsonParser
import com.tellador.customer.helper.myAppContext
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.entity.res.CityListResult
import java.io.ByteArrayOutputStream

object CityListLoader {
    private var cachedCityList:CityListResult?=null

    fun loadCityList():CityListResult?{
        // If the top-level JSON is not an object the cache stays null, and every later call
        // rereads and reparses the asset.
        if(cachedCityList==null){
            myAppContext().assets.apply {

                val istream = open("cityList.json")
                val buf = ByteArray(8192)
                var len: Int
                val bos = ByteArrayOutputStream()
                // Copies the asset in 8192-byte chunks until read returns -1.
                while (istream.read(buf).also { len = it } != -1) {
                    bos.write(buf, 0, len)
                }
                val value = bos.toString()
                istream.close()
                bos.close()
                val json=JsonParser.parseString(value)
                if(json.isJsonObject){
                    cachedCityList=GsonModel.getInstanceLazy().gson
                        .fromJson(json,CityListResult::class.java)
                }
            }
        }
        return cachedCityList
    }
}
