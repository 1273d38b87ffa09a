/*
 * Holds one user's account record as a single mutable value object; every property has a default,
 * so an instance can be created empty and filled in field by field, while balances, profits and
 * experience use BigDecimal starting at zero.
 */
package com.ixbelix.suishentingfm.bean

import java.math.BigDecimal

/**
 * Equality, hashCode and copy cover all properties, and BigDecimal equality counts scale, so
 * balance 1.0 and 1.00 make two instances unequal.
 */
data class UserInfoBean(
    var aliId: String = "",
    var amountTaskTips: String = "",
    var balance: BigDecimal = BigDecimal.ZERO,
    var channel: String = "",
    var createTime: Long? = null,
    var currentProfit: BigDecimal = BigDecimal.ZERO,
    var deviceId: String = "",
    var deviceType: String = "",
    var deviceValue: String = "",
    var experience: BigDecimal = BigDecimal.ZERO,
    var expireTime: String = "",
    var grade: Int = 0,
    var headUrl: String = "",
    var identity: Int = 0,
    var invitationUrl: String = "",
    var inviteCode: String = "",
    var inviteNum: Int = 0,
    var isAdmin: Any? = null,
    var language: Any? = null,
    var loginName: String = "",
    var loginType: Int = 0,
    var maxSignDay: Int = 0,
    var newbieTask: Int = 0,
    var nickName: String = "",
    var openId: String = "",
    var os: String = "",
    var parentId: String = "",
    var promoter: Int = 0,
    var pwd: String = "",
    var registerIp: String = "",
    var rewardNumber: Int = 0,
    var sex: String = "",
    var signDay: Int = 0,
    var state: Int = 0,
    var totalProfit: BigDecimal = BigDecimal.ZERO,
    var trackId: String = "",
    var uid: Int = 0,
    var unionId: String = "",
    var updateTime: String = ""
)
