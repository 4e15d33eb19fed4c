/*
 * Describes one watch product entry as Gson reads it from JSON. It holds identity and display
 * fields, a run of device settings made of on/off flags and start/end minute values, and a list of
 * BindLinkProcess entries. Each field maps to its own @SerializedName key, and each accessor only
 * reads or writes that one field, with no checks. Several fields are typed Object, so they hold
 * whatever JSON shape arrives and must be type-checked before any cast. Primitive fields fall back
 * to 0 or false when their key is absent.
 */
package com.renmeza.earphonesetup.v3ui.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WatchProductBean {
    /**
     * id is a String while oldId is an int. They are separate keys, and nothing here converts one
     * into the other.
     */
    @SerializedName("id")
    private String id;

    @SerializedName("oldId")
    private int oldId;

    /**
     * The accessors for this field are named isIsNew and setIsNew, not isNew, which matters to any
     * code or tool that relies on standard bean property names.
     */
    @SerializedName("isNew")
    private boolean isNew;

    @SerializedName("title")
    private String title;
    @SerializedName("animifile")
    private String animifile;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("vendorId")
    private int vendorId;
    @SerializedName("flageId")
    private int flageId;
    @SerializedName("boxImg")
    private String boxImg;

    /**
     * info, hasSwitch, animation, leftImg, rightImg, animationImgZip and step are declared as
     * Object. Gson therefore fills them with its generic types: a JSON object becomes a map, an
     * array becomes a list, and a number becomes a Double. A missing key or a JSON null leaves the
     * field null.
     */
    @SerializedName("info")
    private Object info;
    @SerializedName("hide")
    private boolean hide;
    @SerializedName("hasSwitch")
    private Object hasSwitch;
    @SerializedName("animation")
    private Object animation;
    @SerializedName("leftImg")
    private Object leftImg;
    @SerializedName("rightImg")
    private Object rightImg;
    @SerializedName("profilesActive")
    private int profilesActive;
    @SerializedName("icon")
    private String icon;
    @SerializedName("animationImgZip")
    private Object animationImgZip;
    @SerializedName("step")
    private Object step;

    /**
     * The field isHighestRateOpen is read from the key "highestRateOpen". The annotation, not the
     * field name, decides the key, so renaming the field alone leaves the JSON mapping unchanged.
     * The same holds for the next three is-prefixed flags.
     */
    @SerializedName("highestRateOpen")
    private boolean isHighestRateOpen;

    @SerializedName("oxygenOpen")
    private boolean isOxygenOpen;

    @SerializedName("handBrightScreenSwitchOpen")
    private boolean isHandBrightScreenSwitchOpen;

    @SerializedName("disturbOpen")
    private boolean isDisturbOpen;

    /**
     * The start and end minute fields are plain ints with no range check. Nothing here requires
     * start to be below end, so a start of 1320 with an end of 420 is stored exactly as sent, and
     * any rule about ordering is left to the code that reads them.
     */
    @SerializedName("oxygenEndMinute")
    private int oxygenEndMinute;
    /**
     * The key and the accessors keep the spelling sedentaryDurationl, so the JSON must use that
     * exact key.
     */
    @SerializedName("sedentaryDurationl")
    private int sedentaryDurationl;
    @SerializedName("oxygenInterval")
    private int oxygenInterval;
    @SerializedName("oxygenStartMinute")
    private int oxygenStartMinute;
    /**
     * This field has no is prefix, so its accessors are isAutoRateCheck and setAutoRateCheck. The
     * is-prefixed fields above differ: their setters drop the prefix.
     */
    @SerializedName("autoRateCheck")
    private boolean autoRateCheck;

    @SerializedName("disturbStartMinute")
    private int disturbStartMinute;
    @SerializedName("sedentaryStartMinute")
    private int sedentaryStartMinute;
    @SerializedName("sedentaryOpen")
    private boolean sedentaryOpen; //久坐提醒

    @SerializedName("disturbEndMinute")
    private int disturbEndMinute;
    @SerializedName("sedentaryEndMinute")
    private int sedentaryEndMinute;
    /**
     * A plain int with no range check, so an absent key reads as 0.
     */
    @SerializedName("stepTask")
    private int stepTask;


    /**
     * Null when the key is absent. getLinkProcess returns the list the bean holds, so changes made
     * through it alter this bean.
     */
    @SerializedName("linkProcess")
    private List<BindLinkProcess> linkProcess;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getOldId() {
        return oldId;
    }

    public void setOldId(int oldId) {
        this.oldId = oldId;
    }

    public boolean isIsNew() {
        return isNew;
    }

    public void setIsNew(boolean isNew) {
        this.isNew = isNew;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAnimifile() {
        return animifile;
    }

    public void setAnimifile(String animifile) {
        this.animifile = animifile;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getFlageId() {
        return flageId;
    }

    public void setFlageId(int flageId) {
        this.flageId = flageId;
    }

    public Object getInfo() {
        return info;
    }

    public void setInfo(Object info) {
        this.info = info;
    }

    public boolean isHide() {
        return hide;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public Object getHasSwitch() {
        return hasSwitch;
    }

    public void setHasSwitch(Object hasSwitch) {
        this.hasSwitch = hasSwitch;
    }

    public Object getAnimation() {
        return animation;
    }

    public void setAnimation(Object animation) {
        this.animation = animation;
    }

    public Object getLeftImg() {
        return leftImg;
    }

    public void setLeftImg(Object leftImg) {
        this.leftImg = leftImg;
    }

    public Object getRightImg() {
        return rightImg;
    }

    public void setRightImg(Object rightImg) {
        this.rightImg = rightImg;
    }

    public String getBoxImg() {
        return boxImg;
    }

    public void setBoxImg(String boxImg) {
        this.boxImg = boxImg;
    }

    public int getProfilesActive() {
        return profilesActive;
    }

    public void setProfilesActive(int profilesActive) {
        this.profilesActive = profilesActive;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public Object getAnimationImgZip() {
        return animationImgZip;
    }

    public void setAnimationImgZip(Object animationImgZip) {
        this.animationImgZip = animationImgZip;
    }

    public Object getStep() {
        return step;
    }

    public void setStep(Object step) {
        this.step = step;
    }

    public boolean isHighestRateOpen() {
        return isHighestRateOpen;
    }

    /**
     * The field is assigned without "this.", which works only because the parameter name lacks the
     * is prefix. If the parameter were renamed to isHighestRateOpen, this line would assign the
     * parameter to itself and the field would never change.
     */
    public void setHighestRateOpen(boolean highestRateOpen) {
        isHighestRateOpen = highestRateOpen;
    }

    public boolean isOxygenOpen() {
        return isOxygenOpen;
    }

    public void setOxygenOpen(boolean oxygenOpen) {
        isOxygenOpen = oxygenOpen;
    }

    public boolean isHandBrightScreenSwitchOpen() {
        return isHandBrightScreenSwitchOpen;
    }

    public void setHandBrightScreenSwitchOpen(boolean handBrightScreenSwitchOpen) {
        isHandBrightScreenSwitchOpen = handBrightScreenSwitchOpen;
    }

    public boolean isDisturbOpen() {
        return isDisturbOpen;
    }

    public void setDisturbOpen(boolean disturbOpen) {
        isDisturbOpen = disturbOpen;
    }

    public int getOxygenEndMinute() {
        return oxygenEndMinute;
    }

    public void setOxygenEndMinute(int oxygenEndMinute) {
        this.oxygenEndMinute = oxygenEndMinute;
    }

    public int getSedentaryDurationl() {
        return sedentaryDurationl;
    }

    public void setSedentaryDurationl(int sedentaryDurationl) {
        this.sedentaryDurationl = sedentaryDurationl;
    }

    public int getOxygenInterval() {
        return oxygenInterval;
    }

    public void setOxygenInterval(int oxygenInterval) {
        this.oxygenInterval = oxygenInterval;
    }

    public int getOxygenStartMinute() {
        return oxygenStartMinute;
    }

    public void setOxygenStartMinute(int oxygenStartMinute) {
        this.oxygenStartMinute = oxygenStartMinute;
    }

    public boolean isAutoRateCheck() {
        return autoRateCheck;
    }

    public void setAutoRateCheck(boolean autoRateCheck) {
        this.autoRateCheck = autoRateCheck;
    }

    public int getDisturbStartMinute() {
        return disturbStartMinute;
    }

    public void setDisturbStartMinute(int disturbStartMinute) {
        this.disturbStartMinute = disturbStartMinute;
    }

    public int getSedentaryStartMinute() {
        return sedentaryStartMinute;
    }

    public void setSedentaryStartMinute(int sedentaryStartMinute) {
        this.sedentaryStartMinute = sedentaryStartMinute;
    }

    public boolean isSedentaryOpen() {
        return sedentaryOpen;
    }

    public void setSedentaryOpen(boolean sedentaryOpen) {
        this.sedentaryOpen = sedentaryOpen;
    }

    public int getDisturbEndMinute() {
        return disturbEndMinute;
    }

    public void setDisturbEndMinute(int disturbEndMinute) {
        this.disturbEndMinute = disturbEndMinute;
    }

    public int getSedentaryEndMinute() {
        return sedentaryEndMinute;
    }

    public void setSedentaryEndMinute(int sedentaryEndMinute) {
        this.sedentaryEndMinute = sedentaryEndMinute;
    }

    public int getStepTask() {
        return stepTask;
    }

    public void setStepTask(int stepTask) {
        this.stepTask = stepTask;
    }

    public List<BindLinkProcess> getLinkProcess() {
        return linkProcess;
    }

    public void setLinkProcess(List<BindLinkProcess> linkProcess) {
        this.linkProcess = linkProcess;
    }
}
