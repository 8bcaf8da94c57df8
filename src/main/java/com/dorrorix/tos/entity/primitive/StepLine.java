/*
 * Holds a departure Stop, an arrival Stop and five descriptive strings: direction sign, transit
 * name, and the method's name, code and icon. It is a plain bean with no validation or derived
 * values, and the two constructors differ only in whether the fields start null or are filled at
 * once.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class StepLine extends BasePrimitive implements Serializable {
    private Stop departStop;
    private Stop arriveStop;
    private String directionSign;
    private String transitName;
    private String methodName;
    private String methodCode;
    private String methodIcon;

    /**
     * Leaves every field null. Callers then fill the fields through the setters.
     */
    public StepLine() {
    }

    /**
     * Assigns the arguments in the order given. The five String parameters share a type, so
     * swapping two of them still compiles and stores the values in the wrong fields without any
     * error.
     */
    public StepLine(Stop departStop, Stop arriveStop, String directionSign, String transitName, String methodName, String methodCode, String methodIcon) {
        this.departStop = departStop;
        this.arriveStop = arriveStop;
        this.directionSign = directionSign;
        this.transitName = transitName;
        this.methodName = methodName;
        this.methodCode = methodCode;
        this.methodIcon = methodIcon;
    }

    public Stop getDepartStop() {
        return departStop;
    }

    public void setDepartStop(Stop departStop) {
        this.departStop = departStop;
    }

    public Stop getArriveStop() {
        return arriveStop;
    }

    public void setArriveStop(Stop arriveStop) {
        this.arriveStop = arriveStop;
    }

    public String getDirectionSign() {
        return directionSign;
    }

    public void setDirectionSign(String directionSign) {
        this.directionSign = directionSign;
    }

    public String getTransitName() {
        return transitName;
    }

    public void setTransitName(String transitName) {
        this.transitName = transitName;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setMethodName(String methodName) {
        this.methodName = methodName;
    }

    public String getMethodCode() {
        return methodCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }

    public String getMethodIcon() {
        return methodIcon;
    }

    public void setMethodIcon(String methodIcon) {
        this.methodIcon = methodIcon;
    }
}
