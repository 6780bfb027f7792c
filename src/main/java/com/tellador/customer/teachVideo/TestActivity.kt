/*
 * Launches a screen or dialog named by intent extras, through reflection. When the "act" extra is
 * present, the activity starts that class and finishes. Otherwise, when "dialog" is present, it
 * builds that DialogFragment, preferring an instance returned by a factory on a static nested
 * class. It attaches a sample lesson parsed from JSON when the dialog is a
 * VideoCommentListDisplayDialog, and then shows it. With neither extra, it shows a toast and
 * finishes. Both onCreate and onNewIntent run the same handling.
 */
package com.tellador.customer.teachVideo

import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.ToastUtils
import com.tellador.customer.ParcelBundleHelper
import com.tellador.customer.dialog.VideoCommentListDisplayDialog
import com.tellador.customer.model.GsonModel
import com.tellador.customer.model.entity.res.LessonContentModel
import com.tellador.customer.util.ToastUtil
import com.tellador.customer.view.activity.base.BaseLifeCycleActivity
import java.lang.reflect.Modifier

class TestActivity : BaseLifeCycleActivity() {

    /**
     * 在静态内部类中查找返回目标类型的方法并调用，用于获取对话框实例
     */
    @Suppress("UNCHECKED_CAST")
    private fun findAndInvokeFactory(targetClass: Class<*>): Any? {
        // getClasses lists public member classes, and only static ones are searched, which
        // includes a Kotlin companion object's class.
        targetClass.classes.forEach { innerClass ->
            if (Modifier.isStatic(innerClass.modifiers)) {
                innerClass.methods.forEach { method ->
                    if (method.returnType.isAssignableFrom(targetClass)) {
                        return@findAndInvokeFactory if (method.parameterTypes.isNullOrEmpty()) {
                            // The nested class's instance is read from a static field on the
                            // target class named after its simple name, as with a companion
                            // object's Companion field.
                            method.invoke(targetClass.getField(innerClass.simpleName).get(null))

                        } else {
                            method.isAccessible = true
                            // Each argument is built with its type's no-arg constructor; if a type
                            // has none, the exception propagates to handleIntent's catch.
                            val params = method.parameterTypes.map { it.newInstance() }.toTypedArray()
                            method.invoke(targetClass.getField(innerClass.simpleName).get(null), *params)
                        }
                    }
                }
            }
        }
        // Null when no static nested class has a matching method, so the caller falls back to the
        // direct instance.
        return null
    }

    fun handleIntent() {
        val startActivityName = intent.getStringExtra("act")
        val dialogFragmentName = intent.getStringExtra("dialog")
        // "act" is checked first, so when both extras are present "dialog" is ignored.
        if (!startActivityName.isNullOrEmpty()) {
            try {
                startActivity(
                    Intent(
                        this,
                        Class.forName(startActivityName)
                    )
                )
                // finish runs only after startActivity succeeds; if the class lookup or start
                // throws, the activity stays open.
                finish()
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        } else if (!dialogFragmentName.isNullOrEmpty()) {
            val baseDialogFragmentName = DialogFragment::class.java
            val targetDialogFragmentName = Class.forName(dialogFragmentName)
            if (baseDialogFragmentName.isAssignableFrom(targetDialogFragmentName)) {
                try {
                    // The class is always instantiated first and needs a no-arg constructor, even
                    // when a factory instance is used in its place.
                    val fragmentI = targetDialogFragmentName.newInstance()
                    val factoryInstance =
                        findAndInvokeFactory(targetDialogFragmentName) ?: fragmentI
                    val targetDialogFragment: DialogFragment? =
                        baseDialogFragmentName.cast(factoryInstance)
                    // Only this dialog type receives the sample lesson as arguments; other dialogs
                    // are shown without arguments.
                    if (targetDialogFragment is VideoCommentListDisplayDialog) {

                        val model = GsonModel.getInstance().fromJson(
                            """{"img":"https://media.example/avatar/12082c3cb961fd1d90127037c0c517931607157552335.png","courseType":"生活","hasAdd":2,"teacherName":"TestTeacher","courseIntro":"钓鱼🎣达人","avatarUrl":"https://media.example/avatar/userHeadImg1607324438816.jpg","praiseCount":0,"count":111,"source":2,"url":"https://media.example/uploadVideo/video_android_upload_7dcf4f9aab1ffcf9e4f0f4e1809a0753_720x1280.mp4","commentCount":0,"vid":2262,"teacherId":96,"createTime":1607157554259,"hasPraise":0,"outId":96,"id":1621,"has":0,"hasOffer":0,"stageId":-1}""",
                            LessonContentModel::class.java
                        )
                        val bundle = bundleOf()
                        ParcelBundleHelper.putParcelableByClass(bundle, model)
                        targetDialogFragment.arguments = bundle
                    }
                    // Shown with a null tag.
                    targetDialogFragment?.show(supportFragmentManager, null)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else {
            ToastUtil.show("没有传参act=\"\"")
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent must come first, because handleIntent reads getIntent(); without it, the
        // extras of the earlier intent would be handled again.
        setIntent(intent)
        handleIntent()
        ToastUtils.showShort(" onNewIntent ")
    }
}
