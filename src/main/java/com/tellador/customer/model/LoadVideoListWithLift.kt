/*
 * Stores a callable reference to ApiService's techLiftVideoList for use as a value.
 */
package com.tellador.customer.model

import com.tellador.customer.model.net.ApiService

private val LoadVideoListWithLift = ApiService::techLiftVideoList
