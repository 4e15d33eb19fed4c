// Stands in for FitnessData (com.yc.nadalsdk.bean): the fitness history (heart rate, steps, SpO2) of the UTE nadal SDK's sync.
package com.yc.nadalsdk.bean;

import java.util.List;

public class FitnessData {
    public List<FitnessHeartRateData> heartRateData;
    public List<FitnessStepData> stepData;
    public List<FitnessOxygenData> oxygenData;

    public FitnessData() {
    }

    public List<FitnessHeartRateData> getHeartRateData() {
        return heartRateData;
    }

    public void setHeartRateData(List<FitnessHeartRateData> heartRateData) {
        this.heartRateData = heartRateData;
    }

    public List<FitnessStepData> getStepData() {
        return stepData;
    }

    public void setStepData(List<FitnessStepData> stepData) {
        this.stepData = stepData;
    }

    public List<FitnessOxygenData> getOxygenData() {
        return oxygenData;
    }

    public void setOxygenData(List<FitnessOxygenData> oxygenData) {
        this.oxygenData = oxygenData;
    }
}
