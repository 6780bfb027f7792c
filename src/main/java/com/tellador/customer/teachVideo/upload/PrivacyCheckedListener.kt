/*
 * Persists each checked-state change to shared preferences under the same key that
 * PrivacyCheckedSwitchListener writes, so both update one stored flag.
 */
package com.tellador.customer.teachVideo.upload

import android.widget.CompoundButton
import com.tellador.customer.helper.SharedPrefsHelper

object PrivacyCheckedListener : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SharedPrefsHelper.instance.putBoolean("video_upload_privacy_checked",isChecked)
    }

}
