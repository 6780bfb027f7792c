package com.tellador.customer.teachVideo.function

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tellador.customer.R
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.SimpleActivityBinding
import com.tellador.customer.model.VideoSameIndustryModel
import com.tellador.customer.model.entity.res.UpdateIndustryInfo
import com.tellador.customer.persist.PersistKeys
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * Hosts one fragment under a back toolbar. The fragment class and the title come in the intent;
 * the intent's extras become the fragment's arguments, and the fragment sets the result. A
 * fragment result "data" (the damaged-goods keywords of InputKeyWordFragment, "keyWordList") is
 * saved as the user's goods keyword and handed back as this screen's result: the list, and the
 * words joined with "、" as "industryGoodsWord" and "peerTrade", which the damaged-goods list reads.
 */
class SimpleFragmentActivity : BaseLifeCycleActivity() {

    private lateinit var rootBinding: SimpleActivityBinding
    val toolbarBinding: CommonBackToolbarOprBinding
        get() = rootBinding.toolbarIn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = SimpleActivityBinding.bind(layoutInflater.inflate(R.layout.simple_activity, null))
        setContentView(rootBinding.root)
        toolbarBinding.commonTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        toolbarBinding.commonBackIv.setOnClickListener { onBackPressed() }
        val fragmentName = intent.getStringExtra(EXTRA_FRAGMENT)
        if (savedInstanceState == null && fragmentName != null) {
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentName)
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.contentLayout, fragment).commit()
        }
        supportFragmentManager.setFragmentResultListener("data", this) { _, result ->
            val keyWord = result.getStringArrayList("keyWordList").orEmpty().joinToString("、")
            val handBack = {
                setResult(RESULT_OK, Intent().putExtras(result).putExtra("industryGoodsWord", keyWord).putExtra("peerTrade", keyWord))
                finish()
            }
            if (keyWord.isEmpty()) handBack() else VideoSameIndustryModel.instance.updateIndustryInfo(this,
                UpdateIndustryInfo().apply { goodsWord = keyWord }, { PersistKeys.setGoodsWord(keyWord); handBack() }, KeyWordSetIgnore)
        }
    }

    fun hideToolbar() {
        toolbarBinding.root.visibility = View.GONE
    }

    companion object {
        private const val EXTRA_TITLE = "simple_fragment_title"
        private const val EXTRA_FRAGMENT = "simple_fragment_class"

        @JvmStatic
        fun createIntent(context: Context, title: String, fragmentClass: Class<out Fragment>): Intent {
            return Intent(context, SimpleFragmentActivity::class.java)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FRAGMENT, fragmentClass.name)
        }

        @JvmStatic
        fun newIntent(context: Context, title: String, fragmentClass: Class<out Fragment>): Intent =
            createIntent(context, title, fragmentClass)
    }
}
