/*
 * Writes the checked state to shared preferences on every change, using the key
 * PrivacyCheckedListener also uses, so the two share one value.
 */
package com.tellador.customer.teachVideo.upload

import android.widget.CompoundButton
import com.tellador.customer.helper.SharedPrefsHelper

object PrivacyCheckedSwitchListener : CompoundButton.OnCheckedChangeListener{
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        SharedPrefsHelper.instance.putBoolean("video_upload_privacy_checked",isChecked)
    }

}
