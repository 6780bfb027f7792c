/*
 * Asks Android for runtime permissions and runs a caller's block once access is granted. Each
 * public request method fills a RequestBuilder and passes it to checkAndRequest. If the permission
 * is already held, the block runs at once. Otherwise the request goes through a headless
 * PermissionFragment, which is added under a fixed tag or reused if present. Its results reach
 * onPermissionResult, where a PermissionBundle runs the block if any entry is granted; if none is
 * and a description was set, a dialog can send the user to the app's system settings page. On
 * return from settings, the fragment runs the block only if every permission it queued there is
 * now held.
 */
package com.tellador.customer.helper

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.PermissionChecker
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.ixsatix.bclient.stores.enhance.AppContextHolder
import com.ixsatix.bclient.stores.util.AlertDialogUtil

/**
 * 权限帮助类
 */
class PermissionHelper {

    /**
     * 请求打开相机权限的请求码
     */
    private val cameraRequestCode = 5001

    /**
     * Request code for the settings screen. PermissionFragment compares results against its own
     * copy of 6001, so both values must stay equal for the return from settings to be handled.
     */
    private val settingsRequestCode = 6001

    /**
     * Tag used to look up the headless fragment, so later requests on the same activity find and
     * reuse the one already added.
     */
    private val fragmentTag = "smPermissionTag"

    fun requestCamera(
        activity: AppCompatActivity,
        blocking: () -> Unit,
    ) {
        // Uses code 5001 and no description, so a denial never shows the dialog.
        checkAndRequest(
            RequestBuilder().setActivity(activity)
                .setPermission(Manifest.permission.CAMERA)
                .setRequestCode(cameraRequestCode)
                .setBlocking(blocking)
        )
    }

    /**
     * Asks for coarse and fine location together. The forced flag means the dialog is offered
     * after a denial even when the system reports no rationale should be shown.
     */
    fun requestLocationWithDesc(
        activity: AppCompatActivity,
        desc: String,
        blocking: () -> Unit,
    ) {
        // Code 5003 is shared with requestFineLocation, so the bundle's code check cannot tell
        // these two requests apart.
        checkAndRequest(
            RequestBuilder().setActivity(activity).setPermissionList(
                arrayOf(
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            ).setRequestCode(cameraRequestCode + 2)
                .setDesc(desc)
                .setForceRequest()
                .setBlocking(blocking)
        )
    }

    fun requestFineLocation(activity: AppCompatActivity, blocking: () -> Unit) {
        // Same code 5003 as the location pair above.
        requestSinglePermission(
            activity,
            Manifest.permission.ACCESS_FINE_LOCATION,
            cameraRequestCode + 2,
            blocking
        )
    }

    fun requestReadStorage(activity: AppCompatActivity, blocking: () -> Unit) {
        // Code 5004, which requestReadPhoneState also uses.
        checkAndRequest(
            RequestBuilder().setActivity(activity)
                .setPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                .setRequestCode(cameraRequestCode + 3)
                .setBlocking(blocking)
        )
    }

    fun requestReadPhoneState(activity: AppCompatActivity, blocking: () -> Unit) {
        requestSinglePermission(
            activity,
            Manifest.permission.READ_PHONE_STATE,
            cameraRequestCode + 3,
            blocking
        )
    }

    fun requestWriteStorage(activity: AppCompatActivity, blocking: () -> Unit) {
        // Code 5002.
        checkAndRequest(
            RequestBuilder().setActivity(activity)
                .setPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setRequestCode(cameraRequestCode + 1)
                .setBlocking(blocking)
        )
    }

    /** The microphone, with the reason shown before the system asks. */
    fun requestPermission(activity: AppCompatActivity, desc: String, blocking: () -> Unit) {
        // Code 5005. Without setForceRequest, the dialog appears only for permissions the system
        // says need a rationale.
        checkAndRequest(
            RequestBuilder().setActivity(activity)
                .setPermission(Manifest.permission.RECORD_AUDIO)
                .setRequestCode(cameraRequestCode + 4)
                .setDesc(desc)
                .setBlocking(blocking)
        )
    }

    /** The address book, with the reason shown before the system asks. */
    fun requestContactsPermission(activity: FragmentActivity, desc: String, blocking: () -> Unit) {
        // The cast throws ClassCastException if the FragmentActivity is not an AppCompatActivity.
        // Uses code 5006.
        checkAndRequest(
            RequestBuilder().setActivity(activity as AppCompatActivity)
                .setPermission(Manifest.permission.READ_CONTACTS)
                .setRequestCode(cameraRequestCode + 5)
                .setDesc(desc)
                .setBlocking(blocking)
        )
    }

    /**
     * Shared path for single permissions with no description, so a denial ends silently.
     */
    private fun requestSinglePermission(
        activity: AppCompatActivity,
        permission: String,
        reqCode: Int,
        block: () -> Unit,
    ) {
        checkAndRequest(
            RequestBuilder().setActivity(activity)
                .setPermission(permission)
                .setRequestCode(reqCode)
                .setBlocking(block)
        )
    }

    /**
     * Either runs the block straight away or starts a request whose outcome is handled in
     * onPermissionResult.
     */
    private fun checkAndRequest(builder: RequestBuilder) {
        // The grant check reads the single permission set through setPermission.
        val checkResult =
            PermissionChecker.checkSelfPermission(builder.getActivity(), builder.getPermission())

        // Single-permission requests set only getPermission. Wrapping it in an array gives the
        // fragment and the bundle one list to work with.
        if (builder.getPermissions() == null) {
            builder.setPermissions(arrayOf(builder.getPermission()))
        }

        // A new bundle is made on each call and holds this call's block, so that block runs at
        // most once.
        val bundle = PermissionBundle(
            builder.getRequestCode(),
            builder.getPermissions(), builder.getBlocking()
        )

        // Kept as a lambda so the fragment work happens only when the permission is not yet held.
        val requestPermission = {
            val permissions = builder.getPermissions()
            val fragmentManager = builder.getActivity().supportFragmentManager
            val findFragmentByTag = fragmentManager.findFragmentByTag(fragmentTag)
            if (findFragmentByTag == null) {
                val permissionFragment = PermissionFragment()
                // The callback captures this call's builder and bundle, so results are judged
                // against this request.
                permissionFragment.setResultCallback { requestCode, permission, grantResult ->
                    onPermissionResult(
                        builder, bundle, permissionFragment,
                        requestCode, permission, grantResult
                    )
                }
                // The request waits for runOnCommit because commit is asynchronous and the
                // fragment must be attached before it can ask.
                fragmentManager.beginTransaction().add(permissionFragment, fragmentTag).runOnCommit {
                    if (permissions != null) {
                        permissionFragment.requestPermissions(permissions, builder.getRequestCode())
                    }
                }.commit()
            } else {
                (findFragmentByTag as PermissionFragment).setResultCallback { code, p, grantResults ->
                    onPermissionResult(builder, bundle, findFragmentByTag, code, p, grantResults)
                }
                // Reusing the fragment replaces its callback. Results of an earlier request still
                // in flight therefore reach this newer callback.
                permissions?.let {
                    findFragmentByTag.requestPermissions(it, builder.getRequestCode())
                }
            }
        }

        if (checkResult != PackageManager.PERMISSION_GRANTED) {
            requestPermission()
        } else {
            // Already granted: the block runs synchronously on the caller's thread, and no
            // fragment is involved.
            builder.getBlocking()()
        }
    }

    private fun onPermissionResult(
        builder: RequestBuilder,
        bundle: PermissionBundle,
        fragment: PermissionFragment,
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Runs the block if any returned entry is granted and the request code matches.
        bundle.handleResult(requestCode, permissions, grantResults)
        // Any grant ends handling here; the dialog path is only for results with nothing granted.
        if (bundle.isDone()) {
            return
        }
        val desc = builder.getDesc()
        // With an empty description, a denial leads to no dialog.
        if (desc.isNotEmpty()) {
            for (permission in permissions) {
                // A forced request skips the rationale check, so the first permission in the
                // result always gets the dialog.
                if (!builder.isForceRequest()) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            builder.getActivity(),
                            permission
                        )
                    ) {
                        // The system reports no rationale for this permission, so it is skipped
                        // and the next one is tried.
                        continue
                    }
                }
                // Shows the description with a callback that opens the settings page for this
                // permission and an empty callback.
                AlertDialogUtil().show(
                    builder.getActivity(),
                    desc,
                    {
                        this.openAppSettings(
                            fragment,
                            permission,
                            builder.getBlocking()
                        )
                    },
                    { })
                // At most one dialog per result, for the first permission that qualifies.
                break
            }
        }
    }

    /**
     * Tracks one request: its code, the permissions asked for and the block, which is cleared
     * after its single run.
     */
    private class PermissionBundle(
        private val requestCode: Int,
        private val permissions: Array<String>?,
        private var block: (() -> Unit)?,
    ) {
        private var done = false
        fun handleResult(
            reqCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
        ) {
            if (reqCode == requestCode) {
                // Example: for code 5001 with results DENIED, GRANTED, the second entry runs the
                // block, clears it and sets done. A mismatched code leaves done unchanged.
                done = false
                for (i in permissions.indices) {
                    if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                        block?.invoke()
                        // Clearing the block means a repeated result with the same code cannot run
                        // it again.
                        block = null
                        done = true
                        break
                    }
                }
            }
        }

        fun isDone(): Boolean {
            return done
        }
    }

    /**
     * Sends the user to this app's system details page and arranges for the block to run on
     * return.
     */
    private fun openAppSettings(
        fragment: PermissionFragment,
        permission: String,
        block: () -> Unit,
    ) {
        // A detached fragment cannot start an activity, so nothing happens.
        if (fragment.activity != null) {
            // The queued permission is checked again on return. The list is cleared only when all
            // entries are granted, so repeated trips can add duplicates.
            fragment.getPendingPermissions().add(permission)
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A package URI built from the app context's package name selects this app's details
            // page.
            intent.data =
                Uri.fromParts(
                    "package",
                    AppContextHolder.getContext().packageName,
                    null
                )
            fragment.startActivityForResult(intent, settingsRequestCode)
            // Stored for onActivityResult, which runs it once every queued permission is held.
            fragment.setOnGrantedBlock(block)
        }
    }

    /**
     * Headless fragment that issues permission requests and settings launches for its activity,
     * and passes their results back.
     */
    class PermissionFragment : Fragment() {
        private var resultCallback: ((Int, Array<String>, IntArray) -> Unit)? = null
        private var onGrantedBlock: (() -> Unit)? = null
        /**
         * Must equal settingsRequestCode, or returns from settings are ignored.
         */
        private val requestCode = 6001
        private val pendingPermissions = arrayListOf<String>()

        fun getPendingPermissions(): ArrayList<String> {
            return pendingPermissions
        }

        fun setResultCallback(resultCallback: (Int, Array<String>, IntArray) -> Unit) {
            this.resultCallback = resultCallback
        }

        fun setOnGrantedBlock(block: () -> Unit) {
            this.onGrantedBlock = block
        }

        /**
         * Drops the stored block so it is not kept past the fragment's life.
         */
        override fun onDestroy() {
            super.onDestroy()
            onGrantedBlock = null
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<String>,
            grantResults: IntArray,
        ) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            // Passes the raw results to whichever callback was set last.
            resultCallback?.invoke(requestCode, permissions, grantResults)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            if (requestCode == this.requestCode) {
                var grantedCount = 0
                val activity = requireActivity()
                for (permission in pendingPermissions) {
                    if (this.activity != null && PermissionChecker.checkSelfPermission(
                            activity,
                            permission
                        ) == PackageManager.PERMISSION_GRANTED
                    ) {
                        grantedCount++
                    }
                }
                // Every queued permission must be held. With an empty list, 0 equals 0, so the
                // block still runs.
                if (grantedCount == pendingPermissions.size) {
                    pendingPermissions.clear()
                    onGrantedBlock?.invoke()
                }
            }
        }
    }

    /**
     * Mutable holder for one request's parameters. Setters chain, except setPermissions.
     */
    class RequestBuilder {
        private var permissions: Array<String>? = null

        /**
         * getActivity throws if setActivity was never called. The same applies to getBlocking
         * without setBlocking.
         */
        private lateinit var activity: AppCompatActivity

        private lateinit var blocking: () -> Unit

        private var desc: String = ""
        private var permission: String = ""
        private var forceRequest = false

        fun setActivity(activity: AppCompatActivity):
                RequestBuilder {
            this.activity = activity
            return this
        }

        fun getActivity(): AppCompatActivity {
            return activity
        }

        /**
         * Stays 0 when setRequestCode is never called.
         */
        private var requestCode: Int = 0

        fun setBlocking(blocking: () -> Unit): RequestBuilder {
            this.blocking = blocking
            return this
        }

        fun getBlocking(): () -> Unit {
            return blocking
        }

        fun setDesc(desc: String): RequestBuilder {
            this.desc = desc
            return this
        }

        fun setForceRequest(): RequestBuilder {
            this.forceRequest = true
            return this
        }

        fun getDesc(): String {
            return desc
        }

        fun setPermission(permission: String): RequestBuilder {
            this.permission = permission
            return this
        }

        fun getPermission(): String {
            return permission
        }

        fun getPermissions(): Array<String>? {
            return permissions
        }

        /**
         * Does not chain and accepts null; used by checkAndRequest to fill in a missing list.
         */
        fun setPermissions(permissions: Array<String>?) {
            this.permissions = permissions
        }

        fun setPermissionList(permissions: Array<String>): RequestBuilder {
            this.permissions = permissions
            return this
        }

        fun getRequestCode(): Int {
            return requestCode
        }

        fun setRequestCode(requestCode: Int): RequestBuilder {
            this.requestCode = requestCode
            return this
        }

        fun isForceRequest(): Boolean {
            return forceRequest
        }
    }
}
