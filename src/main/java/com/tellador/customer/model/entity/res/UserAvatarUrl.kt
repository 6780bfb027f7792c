/*
 * Holds a user's avatar URL with three integer ids, each defaulting to empty or zero.
 */
package com.tellador.customer.model.entity.res

class UserAvatarUrl constructor(var avatarUrl:String = "",
                      var id:Int = 0,
                      var out_id:Int = 0,
                      var user_id:Int = 0)
