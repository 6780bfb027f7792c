/*
 * Records a local file's path, name, creation time and duration; @Keep stops shrinker renaming.
 */
package com.tellador.customer.model.entity.res

import androidx.annotation.Keep

@Keep
class LocalExtractMusicItem {
    var createTime: Long=0

    var duration: Long=0

    var localPath: String=""

    var localName: String=""
}
