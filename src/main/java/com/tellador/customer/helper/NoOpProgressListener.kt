/*
 * Satisfies the OBS ProgressListener interface, ignoring every progress update.
 */
package com.tellador.customer.helper

import com.obs.services.model.ProgressListener
import com.obs.services.model.ProgressStatus

object NoOpProgressListener: ProgressListener {
    override fun progressChanged(status: ProgressStatus?) {
    }
}
