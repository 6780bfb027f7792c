/*
 * One user search hit whose equality and hashing cover all five fields, so two hits match only
 * when every field, hasAdd included, is equal.
 */
package com.tellador.customer.model.entity.res

class UserSearchResult {
    var avatarurl: String? = ""
    var nickname: String = ""
    var tel: String = ""//传给接口
    var id: Int = 0//创建群时候用的
    var hasAdd: Int = 0//1已经添加 0未添加 -1未知

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing exact classes means a subclass instance never equals a base instance.
        if (javaClass != other?.javaClass) return false

        other as UserSearchResult

        if (hasAdd != other.hasAdd) return false
        if (avatarurl != other.avatarurl) return false
        if (nickname != other.nickname) return false
        if (tel != other.tel) return false
        if (id != other.id) return false

        return true
    }

    /**
     * Hashes the same fields equals compares, so equal hits hash alike; a null avatarurl
     * contributes 0.
     */
    override fun hashCode(): Int {
        var result = hasAdd
        result = 31 * result + (avatarurl?.hashCode() ?: 0)
        result = 31 * result + nickname.hashCode()
        result = 31 * result + tel.hashCode()
        result = 31 * result + id
        return result
    }
}
