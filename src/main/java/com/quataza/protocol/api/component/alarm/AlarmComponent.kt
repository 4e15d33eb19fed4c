/*
 * Declares the device's reminder and alarm settings. Each kind has a setter and a matching getter:
 * the general reminder list, drinking water, hand washing, medicine, sleep and alarms. Every
 * method declares InterruptedException, so a call can block the calling thread while it waits.
 * Setters return an untyped ProtocolResponse; only the getters carry a typed payload.
 */
package com.quataza.protocol.api.component.alarm

import com.quataza.protocol.api.interfaces.ProtocolResponse

interface AlarmComponent {
    /**
     * 设置提醒
     * @param reminders 提醒列表
     */
    @Throws(InterruptedException::class)
    fun setReminderList(reminders: List<Reminder>): ProtocolResponse<*>

    /**
     * 获取提醒
     */
    @Throws(InterruptedException::class)
    fun getReminderList(): ProtocolResponse<List<Reminder>>

    /**
     * 饮水提醒
     */
    @Throws(InterruptedException::class)
    fun setDrinkingWaterReminder(drinkingWater: DrinkingWater): ProtocolResponse<*>

    /**
     * Reads back the drinking-water reminder, the same DrinkingWater type that
     * setDrinkingWaterReminder sends.
     */
    @Throws(InterruptedException::class)
    fun getDrinkingWaterReminder(): ProtocolResponse<DrinkingWater>

    /**
     * 洗手提醒
     */
    @Throws(InterruptedException::class)
    fun setHandWashingReminder(handWashing: HandWashing): ProtocolResponse<*>

    /**
     * Pairs with setHandWashingReminder and uses the same HandWashing type.
     */
    @Throws(InterruptedException::class)
    fun getHandWashingReminder(): ProtocolResponse<HandWashing>
    /**
     * 吃药提醒
     */
    @Throws(InterruptedException::class)
    fun setMedicineReminder(medicineReminder: MedicineReminder): ProtocolResponse<*>

    /**
     * Pairs with setMedicineReminder and uses the same MedicineReminder type.
     */
    @Throws(InterruptedException::class)
    fun getMedicineReminder(): ProtocolResponse<MedicineReminder>
    /**
     * 设置睡眠提醒
     */
    @Throws(InterruptedException::class)
    fun setSleepReminder(sleepReminder: SleepReminder): ProtocolResponse<*>

    /**
     * Pairs with setSleepReminder and uses the same SleepReminder type.
     */
    @Throws(InterruptedException::class)
    fun getSleepReminder(): ProtocolResponse<SleepReminder>

    /**
     * 设置闹钟
     */
    @Throws(InterruptedException::class)
    fun setAlarmList(alarms: List<Alarm>): ProtocolResponse<*>

    /**
     * Pairs with setAlarmList and returns the alarms as a list of Alarm.
     */
    @Throws(InterruptedException::class)
    fun getAlarmList(): ProtocolResponse<List<Alarm>>

}
