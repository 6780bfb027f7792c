/*
 * Each alias is the DensityUtil object under another name, so every call through them reaches the
 * same functions and the same context.
 */
package com.ixsatix.bclient.stores.widget

// Other names under which the code calls DensityUtil: each stands for it.
typealias ResourceHelper = DensityUtil
typealias ResourceUtil = DensityUtil
typealias ResourceUtils = DensityUtil
typealias StringProvider = DensityUtil
typealias TextResHelper = DensityUtil
typealias ViewCreator = DensityUtil
typealias WidgetDensity = DensityUtil
typealias WidgetResources = DensityUtil
typealias LayoutParamsHelper = DensityUtil
