/*
 * Maps several utility names onto DensityUtil and DisposableHelper. A typealias creates no new
 * type, so every alias reaches the same object and the same members.
 */
package com.ixsatix.bclient.stores.enhance

import com.ixsatix.bclient.stores.widget.DensityUtil

// Other names under which the code calls the same helpers: each stands for the fuller one.
typealias ResourceHelper = DensityUtil
typealias DimenUtil = DensityUtil
typealias DimenUtils = DensityUtil
typealias DrawableUtil = DensityUtil
typealias ColorDrawableUtils = DensityUtil
typealias RxDisposeHelper = DisposableHelper
typealias DisposableUtil = DisposableHelper
