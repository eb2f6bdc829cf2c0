/*
 * Two ratings for a provider, with their mean.
 */
package com.zennoria.repairhui.model;

public class UserScore {
    private float attitude;   //服务态度
    private float punctual;   //准时上门
    
    
    /**
     * Plain mean of the two; for example, punctual 5 and attitude 4 give 4.5.
     */
    public float getAvgScore() {
        return (punctual + attitude) / 2f;
    }

    
    public float getPunctual() {
        return punctual;
    }

    public void setPunctual(float punctual) {
        this.punctual = punctual;
    }

    public float getAttitude() {
        return attitude;
    }

    public void setAttitude(float attitude) {
        this.attitude = attitude;
    }
}
