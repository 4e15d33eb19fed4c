// Stands in for EABleDailyGoal (com.evvirio.bluetooth.model): a daily goal of the EA watch.
package com.evvirio.bluetooth.model;

public class EABleDailyGoal {
    private int type;
    private int goal;
    private boolean open;
    private EABleDailyGoalItem s_step;
    private EABleDailyGoalItem s_calorie;
    private EABleDailyGoalItem s_distance;

    public EABleDailyGoal() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public EABleDailyGoalItem getS_step() {
        return s_step;
    }

    public void setS_step(EABleDailyGoalItem s_step) {
        this.s_step = s_step;
    }

    public EABleDailyGoalItem getS_calorie() {
        return s_calorie;
    }

    public void setS_calorie(EABleDailyGoalItem s_calorie) {
        this.s_calorie = s_calorie;
    }

    public EABleDailyGoalItem getS_distance() {
        return s_distance;
    }

    public void setS_distance(EABleDailyGoalItem s_distance) {
        this.s_distance = s_distance;
    }


    public static class EABleDailyGoalItem {
        private int sw;
        private boolean open;
        private int goal;

        public int getSw() {
            return sw;
        }

        public void setSw(int sw) {
            this.sw = sw;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }

        public int getGoal() {
            return goal;
        }

        public void setGoal(int goal) {
            this.goal = goal;
        }
    }
}
