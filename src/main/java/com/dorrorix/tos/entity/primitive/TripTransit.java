/*
 * Holds one leg of a trip as a mutable bean. Each end is given by a type code, an id and a place
 * name, and can also carry a linked accommodation or agenda item. The leg also records a transport
 * method code, a shift code, distance and duration, a polyline string, departure and arrival text,
 * an ordered list of steps and a memo. No method checks or links these values: each setter stores
 * what it gets and each getter returns it unchanged.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of a filled instance also needs TripAccomadation, AgendaItem and TransitStep
 * objects to be serializable, or writing it throws NotSerializableException.
 */
public class TripTransit extends BasePrimitive implements Serializable {

    private String id;
    private int startType; // 起点类型
    private String startId; // 起点 ID
    private String startPlace; // 起点地名
    private int endType; // 终点类型
    private String endId; // 终点 ID
    private String endPlace; // 终点地名
    private int method; // 交通方式
    private String shiftCode; // 车次或航班号
    /**
     * Int fields, so an unset distance or duration reads as 0, and no setter rejects negative
     * values.
     */
    private int distance; // 距离
    private int duration; // 历时
    private String polyline; // 经纬度值
    /**
     * Kept as free text, with no parsing and no check that it comes before arrive.
     */
    private String depart; // 出发时间
    private String arrive; // 到达时间
    /**
     * A start accommodation and a start item can both be set at once, and nothing keeps them in
     * step with startType or startId.
     */
    private TripAccomadation startAccomadation; // 行程交通起点住宿
    private AgendaItem startItem; // 行程交通起点景点
    private TripAccomadation endAccomadation; // 行程交通终点住宿
    private AgendaItem endItem; // 行程交通终点景点
    /**
     * Kept by reference: setTransitSteps stores the caller's list, so later changes to that list
     * show through getTransitSteps. The field stays null until it is set.
     */
    private List<TransitStep> transitSteps; // 详细路程
    private String memo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getStartType() {
        return startType;
    }

    public void setStartType(int startType) {
        this.startType = startType;
    }

    public String getStartId() {
        return startId;
    }

    public void setStartId(String startId) {
        this.startId = startId;
    }

    public String getStartPlace() {
        return startPlace;
    }

    public void setStartPlace(String startPlace) {
        this.startPlace = startPlace;
    }

    public int getEndType() {
        return endType;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public String getEndId() {
        return endId;
    }

    public void setEndId(String endId) {
        this.endId = endId;
    }

    public String getEndPlace() {
        return endPlace;
    }

    public void setEndPlace(String endPlace) {
        this.endPlace = endPlace;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getShiftCode() {
        return shiftCode;
    }

    public void setShiftCode(String shiftCode) {
        this.shiftCode = shiftCode;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPolyline() {
        return polyline;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public String getDepart() {
        return depart;
    }

    public void setDepart(String depart) {
        this.depart = depart;
    }

    public String getArrive() {
        return arrive;
    }

    public void setArrive(String arrive) {
        this.arrive = arrive;
    }

    public TripAccomadation getStartAccomadation() {
        return startAccomadation;
    }

    public void setStartAccomadation(TripAccomadation startAccomadation) {
        this.startAccomadation = startAccomadation;
    }

    public AgendaItem getStartItem() {
        return startItem;
    }

    public void setStartItem(AgendaItem startItem) {
        this.startItem = startItem;
    }

    public TripAccomadation getEndAccomadation() {
        return endAccomadation;
    }

    public void setEndAccomadation(TripAccomadation endAccomadation) {
        this.endAccomadation = endAccomadation;
    }

    public AgendaItem getEndItem() {
        return endItem;
    }

    public void setEndItem(AgendaItem endItem) {
        this.endItem = endItem;
    }

    public List<TransitStep> getTransitSteps() {
        return transitSteps;
    }

    public void setTransitSteps(List<TransitStep> transitSteps) {
        this.transitSteps = transitSteps;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    @Override
    public String toString() {
        // Plain concatenation: a null String field prints as 'null' inside its quotes, and nested
        // objects and the step list use their own toString, so a long step list makes one long
        // line.
        return "TripTransit{" +
                "id='" + id + '\'' +
                ", startType=" + startType +
                ", startId='" + startId + '\'' +
                ", endType=" + endType +
                ", endId='" + endId + '\'' +
                ", method=" + method +
                ", shiftCode='" + shiftCode + '\'' +
                ", distance=" + distance +
                ", duration=" + duration +
                ", polyline='" + polyline + '\'' +
                ", depart='" + depart + '\'' +
                ", arrive='" + arrive + '\'' +
                ", startAccomadation=" + startAccomadation +
                ", startItem=" + startItem +
                ", endAccomadation=" + endAccomadation +
                ", endItem=" + endItem +
                ", transitSteps=" + transitSteps +
                ", memo='" + memo + '\'' +
                '}';
    }
}
