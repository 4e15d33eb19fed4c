/*
 * Plain data holder for the signed-in user: getters and setters pass values through unchanged and
 * convert nothing. age, weight and type are boxed (Integer, Double), so they can be null to mean
 * "not given", unlike the int fields, which default to 0. A caller that unboxes one of those
 * three, by assigning it to an int or double or comparing it with ==, throws NullPointerException
 * when it is null. A null-tolerant form such as Integer.valueOf(1).equals(getType()) avoids that.
 */
package com.renmeza.earphonesetup.model;

/**
 * The signed-in user as the server returns it (user/login data) and as UserManager keeps it in SP "UserInfo". age holds the date of birth as yyyyMMdd; type 1 is a guest.
 */
public class UserInfo {
    private int userId;
    private String account;
    private String phone;
    private String email;
    private String realName;
    private String avatar;
    private String gender;
    /**
     * A birth date packed as one number, for example 20000301, and not a count of years. Any age
     * in years has to be computed from it elsewhere.
     */
    private Integer age;
    /**
     * The number is in whatever unit statureUnit names, and nothing here converts between units.
     * Both default to 0 until set.
     */
    private int stature;
    private int statureUnit;
    /**
     * A Double, so it can hold a fractional weight or null. Its unit is weightUnit, which is also
     * not converted here.
     */
    private Double weight;
    private int weightUnit;
    /**
     * A null value is distinct from 1 (guest), so test it without unboxing.
     */
    private Integer type;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    public int getStature() {
        return stature;
    }

    public void setStature(int stature) {
        this.stature = stature;
    }

    public int getStatureUnit() {
        return statureUnit;
    }

    public void setStatureUnit(int statureUnit) {
        this.statureUnit = statureUnit;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
