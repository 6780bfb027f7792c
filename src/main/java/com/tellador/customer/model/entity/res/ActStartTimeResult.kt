/*
 * Holds the contest time window and its state code, all defaulting to zero.
 */
package com.tellador.customer.model.entity.res

/**
 * The video contest's dates (ms) and state: 0 not started, 1 running, 2 paused, 3 ended.
 */
class ActStartTimeResult {
    var activityTimeStart: Long = 0
    var activityTimeEnd: Long = 0
    var startOrEnd: Int = 0
}
