/*
 * Fills the base selection dialog with education levels from StaticDataObtain's teacher education
 * list. When that list is not cached yet, obtainData registers a load callback and starts loading.
 * If the loaded list is still empty, a bundled string array is shown instead. Callbacks registered
 * this way are tracked and unregistered together when the dialog is destroyed.
 */
package com.tellador.customer.view.dialog

import android.os.Bundle
import com.tellador.customer.R
import com.tellador.customer.helper.myResources
import com.tellador.customer.teachVideo.common.StaticDataObtain
import com.ixsatix.bclient.stores.enhance.doOnDestroy
import com.ixsatix.bclient.stores.enhance.getResString

/**
 * 选择学历的dialog
 */
class SelectEducationContentDialog : BaseSelectContentDialog() {

    private var callbacks2: MutableList<() -> Unit>? = null
    /**
     * Wraps blocking in a fresh lambda and records it. The first call also installs a destroy hook
     * that removes every recorded callback from StaticDataObtain, so none of them stays registered
     * after destroy.
     */
    private fun getOnDataLoadedCallback(blocking: () -> Unit): () -> Unit {
        if (callbacks2 == null) {
            callbacks2 = ArrayList()
            doOnDestroy {
                if (!callbacks2.isNullOrEmpty()) {
                    callbacks2?.forEach {
                        StaticDataObtain.removeOnDataLoadedCallback(it)
                    }
                    callbacks2?.clear()
                }
                callbacks2 = null
            }
        }
        val callback = { blocking() }
        callbacks2?.add(callback)
        return callback
    }

    override fun obtainData() {
        val setDataFun: (List<String>) -> Unit = { list ->
            setData(list)
            showProgress(false)
        }
        val setDefaultData: () -> Unit = {
            val data = ArrayList(myResources().getStringArray(R.array.educationsArray).asList())
            setDataFun(data)
        }
        val dictDataList = StaticDataObtain.getTeacherEducationList()
        if (dictDataList.isNullOrEmpty()) {
            StaticDataObtain.addOnDataLoadedCallback(getOnDataLoadedCallback {
                val dictData = StaticDataObtain.getTeacherEducationList()
                if (dictData.isEmpty()) {
                    setDefaultData()
                } else {
                    // Entries with a null dictLabel become empty strings, so the list keeps its
                    // length.
                    val data = dictData.map { it.dictLabel ?: "" }
                    setDataFun(data)
                }
            })
            StaticDataObtain.loadTeacherEducationList(requireContext())
        } else {
            val data = dictDataList.map { it.dictLabel ?: "" }
            setDataFun(data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.choose_a_degree.getResString())
    }
}
