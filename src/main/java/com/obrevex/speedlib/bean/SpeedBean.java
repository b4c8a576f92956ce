package com.obrevex.speedlib.bean;

import org.json.JSONObject;

public class SpeedBean {

    private boolean engineOpen;
    private boolean dayTimeOpen;
    private boolean clockTimeOpen;

    public SpeedBean(boolean engineOpen, boolean dayTimeOpen, boolean clockTimeOpen) {
        this.engineOpen = engineOpen;
        this.dayTimeOpen = dayTimeOpen;
        this.clockTimeOpen = clockTimeOpen;
    }

    public SpeedBean(JSONObject jsonObject) {
        this.engineOpen = jsonObject.optBoolean("engineOpen");
        this.dayTimeOpen = jsonObject.optBoolean("dayTimeOpen");
        this.clockTimeOpen = jsonObject.optBoolean("clockTimeOpen");
    }

    public boolean isClockTimeOpen() {
        return clockTimeOpen;
    }

    public boolean isDayTimeOpen() {
        return dayTimeOpen;
    }

    public boolean isEngineOpen() {
        return engineOpen;
    }

    public void setClockTimeOpen(boolean clockTimeOpen) {
        this.clockTimeOpen = clockTimeOpen;
    }

    public void setDayTimeOpen(boolean dayTimeOpen) {
        this.dayTimeOpen = dayTimeOpen;
    }

    public void setEngineOpen(boolean engineOpen) {
        this.engineOpen = engineOpen;
    }


}
