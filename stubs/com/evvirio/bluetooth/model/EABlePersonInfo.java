// Stands in for EABlePersonInfo (com.evvirio.bluetooth.model): the user profile on the EA watch.
package com.evvirio.bluetooth.model;

public class EABlePersonInfo {
    private int sex;
    private int age;
    private int height;
    private int weight;

    public EABlePersonInfo() {
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
