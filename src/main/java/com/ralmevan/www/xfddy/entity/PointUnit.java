/*
 * Holds five text values for one unit: two positions, two point parts and a dangers entry, each
 * read and written through its own accessor. The numbered pairs are independent fields, so setting
 * position1 does not touch position2 and no pairing between them is enforced.
 */
package com.ralmevan.www.xfddy.entity;

public class PointUnit {

    private String position2;
    private String dangers;
    private String position1;
    private String pointPart2;
    private String pointPart1;

    public String getPointPart2() {
        return pointPart2;
    }

    public void setPointPart2(String pointPart2) {
        this.pointPart2 = pointPart2;
    }

    public String getPointPart1() {
        return pointPart1;
    }

    public void setPointPart1(String pointPart1) {
        this.pointPart1 = pointPart1;
    }

    public String getPosition2() {
        return position2;
    }

    public void setPosition2(String position2) {
        this.position2 = position2;
    }

    public String getDangers() {
        return dangers;
    }

    public void setDangers(String dangers) {
        this.dangers = dangers;
    }

    public String getPosition1() {
        return position1;
    }

    public void setPosition1(String position1) {
        this.position1 = position1;
    }
}
