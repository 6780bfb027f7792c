/*
 * Fills an education picker with labels from StaticDataObtain.teacherEducations. When that data is
 * null or empty, it registers a listener and then starts a load. If the data is still empty after
 * loading, it uses the local educationsArray resource. Labels that are null become empty strings.
 */
package com.tellador.customer.dialog

import android.os.Bundle
import com.tellador.customer.R
import com.tellador.customer.helper.myResources
import com.tellador.customer.teachVideo.common.StaticDataObtain

/**
 * 选择学历对话框
 */
class SelectEducationContentDialog : BaseSelectContentDialog() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("选择学历")
    }

    override fun onContentReady() {
        // Every path ends here, so the list is replaced and the progress indicator hidden exactly
        // once per delivery.
        val setDataFun : (List<String>) -> Unit = {
            replaceData(it)
            showProgress(false)
        }
        val setDefaultData : () -> Unit = {//设置默认数据
            setDataFun.invoke(myResources().getStringArray(R.array.educationsArray).toList())
        }
        val staticData = StaticDataObtain.teacherEducations
        if (null == staticData || staticData.isEmpty()) {
            // The listener is added before loadStaticData is called, and it reads
            // teacherEducations again when the listener fires.
            StaticDataObtain.addListener {//如果静态数据为空，那么等加载完成后再获取
                val loadedData = StaticDataObtain.teacherEducations
                if (loadedData.isEmpty()) {
                    //如果加载后仍没有数据，那么就取本地的数据
                    setDefaultData.invoke()
                } else {
                    setDataFun.invoke(loadedData.map { it.dictLabel ?: "" })
                }
            }
            StaticDataObtain.loadStaticData(requireContext())
        } else {
            setDataFun.invoke(staticData.map { it.dictLabel ?: "" })
        }
    }
}
