/*
 * Groups integer codes used across device features: connection states, device categories, dial
 * shapes, sport metrics and watch data kinds. Each group counts up by one from zero or one, so the
 * same number appears in several groups and only has meaning next to the group it came from.
 */
package com.renmeza.earphonesetup.constant;

/**
 * 设备相关常量
 */
public class DeviceCons {

    /**设备连接 0：离线，1：连接中，2：连接完成**/
    public static final int DEVICE_STATUS_OFFONLINE=0;
    public static final int DEVICE_STATUS_CONNECTING=1;
    public static final int DEVICE_STATUS_CONNECTED=2;

    /**
     * Device category codes 0 to 3 share numbers with the connection states above, so a plain int
     * gives no hint which group it belongs to.
     */
    public static final int TYPE_EARPHONE =0;
    public static final int TYPE_WATCH =1;
    public static final int TYPE_SPEAKER =2;
    public static final int TYPE_ACCESSORY =3;

    /**表盘类型**/
    public static final int DIAL_TYPE_SQUARE=0;//方表
    public static final int DIAL_TYPE_ROUND=1;//圆表

    /**运动类型**/
    public static final int SPORT_DURATION=0;//持续时间
    /**
     * Sport metric codes run from 0 to 7 with no gaps.
     */
    public static final int SPORT_STEPS=1;//步数
    public static final int SPORT_CALORIES=2;//卡路里
    public static final int SPORT_DISTANCE=3;//距离
    public static final int SPORT_HEART_RATE=4;//心跳率
    public static final int SPORT_COUNT=5;//次数
    public static final int SPORT_PACE=6;//配速
    public static final int SPORT_SPEED=7;//速率

    /**手表数据类型
     *   血压：0X01、血氧：0X02**/
    public static final int WATCH_BLOOD_PRESSURE =1;//血压
    public static final int WATCH_BLOOD_OXYGEN =2;//血氧

    /**
     * Watch data codes continue on from the blood readings without gaps, running 1 to 11, so a new
     * kind would take 12.
     */
    public static final int WATCH_SLEEP_ANALYSIS=3;//睡眠分析
    public static final int WATCH_WALK_COUNT=4;//走动记录
    public static final int WATCH_WEIGHT=5;//体重
    public static final int WATCH_HEART_RATE=6;//心率
    public static final int WATCH_PRESSURE=7;//压力
    public static final int WATCH_FATIGUE=8;//疲劳
    public static final int WATCH_MOOD=9;//情绪
    public static final int WATCH_PHYSIOLOGICALCYCLE=10;//生理周期
    public static final int WATCH_BREATHE=11;//呼吸
}
