/*
 * Keeps a callable reference to ApiService's increaseVideoPlayCountAction so it can be passed as a
 * value.
 */
package com.tellador.customer.model

import com.tellador.customer.model.net.ApiService

private val IncreaseVideoPlayCountAction = ApiService::increaseVideoPlayCountAction
