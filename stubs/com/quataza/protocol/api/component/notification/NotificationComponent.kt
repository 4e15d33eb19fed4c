// Stands in for the Wear protocol SDK's message forwarding (com.quataza.protocol.api.component.notification): data classes with the fields
// the app and the stand-in watch use.
package com.quataza.protocol.api.component.notification

import com.quataza.protocol.api.interfaces.ProtocolResponse

data class NotificationConfig(var notificationEnable: Int = 0, var incomingEnable: Int = 0)

data class Message(
    var title: String = "",
    var content: String = "",
    var type: NotificationTypeEnum = NotificationTypeEnum.DEFAULT,
    var vibrate: Int = 0,
    var ring: Int = 0,
    var timestamp: Int = 0
)

data class MessageInfo(var type: NotificationTypeEnum = NotificationTypeEnum.DEFAULT)

enum class NotificationTypeEnum {
    DEFAULT, MISSED_CALL, QQ, WECHAT, SMS, FACEBOOK, TWITTER, WHATSAPP, SKYPE, FACEBOOK_MESSENGER, LINE, LINKEDIN,
    INSTAGRAM, VIBER, KA_KAO_TALK, VKONTAKTE, SNAPCHAT, GOOGLE_PLUS, GMAIL, FLICKR, TUMBLR, PINTEREST, YOUTUBE, TELEGRAM,
    TRUECALLER, PAYTM, ZALO, IMO, MICROSOFT_TEAMS, OUTLOOK, SWIGGY, ZOMATO, GPAY, PHONE_PE, HOTSTAR, PRIME_VIDEO,
    FLIPKART, AMAZON, MYNTRA, NOISE_APP, DINGTALK, ALIPAY, TAOBAO, DOUYIN, WEIBO, CALENDAR, EMAIL, OTHER
}

interface NotificationComponent {
    fun setNotificationConfig(config: NotificationConfig): ProtocolResponse<*>

    fun sendMessage(message: Message): ProtocolResponse<*>

    fun deleteMessage(info: MessageInfo): ProtocolResponse<*>
}
