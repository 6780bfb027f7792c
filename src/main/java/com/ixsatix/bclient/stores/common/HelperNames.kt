package com.ixsatix.bclient.stores.common

// Another name under which the code calls QuickHolderHelper.
typealias ImageLoader = QuickHolderHelper
