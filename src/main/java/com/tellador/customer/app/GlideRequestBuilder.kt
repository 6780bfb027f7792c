package com.tellador.customer.app

import com.bumptech.glide.RequestBuilder

/** A Glide request of the app, for the resource type it loads. */
typealias GlideRequestBuilder<T> = RequestBuilder<T>
