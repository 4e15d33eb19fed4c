package com.renmeza.earphonesetup.v3ui.mamager.watchmodel.wear

/**
 * type is written into the SDK phenomenon fields, so values must not be renumbered. They are not
 * contiguous: 31, 42, 43, 53, 99. getUTE2WeatherCode never returns SLEET, FRESH_GALE or TORNADO.
 */
enum class QcWeatherDescribeEnum(val type:Int){
    //晴
    SUNNY(0),
    //多云 部分
    CLOUDY(1),
    //阴 所有
    OVERCAST(2),
    //阵雨
    SHOWER(3),
    //雷阵雨
    THUNDERSHOWER(4),
    //雷阵雨伴有冰雹
    THUNDERSHOWER_WITH_HAIL(5),
    //雨夹雪
    SLEET(6),
    //小雨
    LIGHT_RAIN(7),
    //中雨
    MODERATE_RAIN(8),
    //大雨
    HEAVY_RAIN(9),
    //暴雨
    STORM(10),
    //大暴雨
    HEAVY_STORM(11),
    //特大暴雨
    SEVERE_STORM(12),
    //阵雪
    SNOW_FLURRY(13),
    //小雪
    LIGHT_SNOW(14),
    //中雪
    MODERATE_SNOW(15),
    //大雪
    HEAVY_SNOW(16),
    //暴雪
    SNOW_STORM(17),
    //雾
    FOGGY(18),
    //冻雨
    ICE_RAIN(19),
    //沙尘暴
    DUST_STORM(20),
    //小到中雨
    LIGHT_TO_MODERATE_RAIN(21),
    //中到大雨
    MODERATE_TO_HEAVY_RAIN(22),
    //大到暴雨
    HEAVY_RAIN_TO_STORM(23),
    //暴雨到大暴雨
    STORM_TO_HEAVY_STORM(24),
    //大暴雨到特大暴雨
    HEAVY_TO_SEVERE_STORM(25),
    //小到中雪
    LIGHT_TO_MODERATE_SNOW(26),
    //中到大雪
    MODERATE_TO_HEAVY_SNOW(27),
    //大到暴雪
    HEAVY_SNOW_TO_SNOWSTORM(28),
    //浮尘 1、浮尘：在没有风或很小的风时空中有浮土；2、扬尘：在稍有风时有扬起的灰尘，使水平能见度小于10公里；3、沙尘暴：大风时尘土和沙子飞扬，使水平能见度小于1000米
    DUST(29),
    //扬沙
    SAND(30),
    //沙尘暴
    SANDSTORM(31),
    //强风/劲风
    FRESH_GALE(42),
    //龙卷风
    TORNADO(43),
    //雾霾
    HAZE(53),
    //未知
    UNKNOWN(99)
}
