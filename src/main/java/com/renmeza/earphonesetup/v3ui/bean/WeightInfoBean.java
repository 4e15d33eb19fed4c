/*
 * Carries a weight in one of two forms, three int indices or a value and unit String pair, chosen
 * by which constructor is used. It has no Gson annotations and no no-argument constructor.
 */
package com.renmeza.earphonesetup.v3ui.bean;

public class WeightInfoBean {
    /**
     * The index fields start at 0, so the String constructor leaves all three at 0. That result
     * cannot be told apart from a real selection of the first position.
     */
    private int weight1Index=0;
    private int weight2Index=0;
    private int weightUnitIndex=0;
    private String value;
    private String unit;

    /**
     * Leaves the three indices at 0, while the index constructor leaves value and unit null.
     * Nothing here converts between the two forms, so callers must know which constructor built
     * the object.
     */
    public WeightInfoBean(String value, String unit) {
        this.value = value;
        this.unit = unit;
    }

    public WeightInfoBean(int weight1Index, int weight2Index, int weightUnitIndex) {
        this.weight1Index = weight1Index;
        this.weight2Index = weight2Index;
        this.weightUnitIndex = weightUnitIndex;
    }

    public int getWeight1Index() {
        return weight1Index;
    }

    public void setWeight1Index(int weight1Index) {
        this.weight1Index = weight1Index;
    }

    public int getWeight2Index() {
        return weight2Index;
    }

    public void setWeight2Index(int weight2Index) {
        this.weight2Index = weight2Index;
    }

    public int getWeightUnitIndex() {
        return weightUnitIndex;
    }

    public void setWeightUnitIndex(int weightUnitIndex) {
        this.weightUnitIndex = weightUnitIndex;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
