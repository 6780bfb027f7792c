/*
 * createIntent stores the title and the fragment's class name. onCreate reads them back,
 * instantiates the fragment through the fragment factory and listens for a fragment result. That
 * result returns RESULT_OK with the bundle and finishes the screen.
 */
package com.tellador.customer.teachVideo.function

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.tellador.customer.R
import com.tellador.customer.databinding.CommonBackToolbarOprBinding
import com.tellador.customer.databinding.SimpleActivityBinding
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity

/**
 * Hosts one fragment under a back toolbar. The fragment class and the title come in the intent;
 * the intent's extras become the fragment's arguments, and the fragment sets the result: its
 * fragment result "data" (InputKeyWordFragment's "keyWordList") is handed back as this screen's.
 */
class SimpleFragmentActivity : BaseLifeCycleActivity() {

    private lateinit var rootBinding: SimpleActivityBinding
    /**
     * Public, so the hosted fragment can reach the toolbar.
     */
    val toolbarBinding: CommonBackToolbarOprBinding
        get() = rootBinding.toolbarIn

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootBinding = SimpleActivityBinding.bind(layoutInflater.inflate(R.layout.simple_activity, null))
        setContentView(rootBinding.root)
        toolbarBinding.commonTitle.text = intent.getStringExtra(EXTRA_TITLE) ?: ""
        toolbarBinding.commonBackIv.setOnClickListener { onBackPressed() }
        val fragmentName = intent.getStringExtra(EXTRA_FRAGMENT)
        // On recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy. Without a class name the content stays empty.
        if (savedInstanceState == null && fragmentName != null) {
            // Instantiating by name needs a public no-argument constructor on the fragment class.
            val fragment = supportFragmentManager.fragmentFactory.instantiate(classLoader, fragmentName)
            // The fragment gets all extras, including the title and class-name keys, next to the
            // caller's own.
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().replace(R.id.contentLayout, fragment).commit()
        }
        // Registered on every create with this activity as lifecycle owner, so it works again
        // after recreation. The fragment must use the key "data".
        supportFragmentManager.setFragmentResultListener("data", this) { _, result ->
            setResult(RESULT_OK, Intent().putExtras(result))
            finish()
        }
    }

    /**
     * Lets a fragment that draws its own header hide this one.
     */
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
