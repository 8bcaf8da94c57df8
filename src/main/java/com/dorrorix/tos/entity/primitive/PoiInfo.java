/*
 * Groups six free-text detail strings about a point of interest on a Serializable BasePrimitive:
 * phone, website, traffic, pricing, opening and recommendTime. Each field is set and read exactly
 * as given, so any format, such as opening-hours or price wording, is left to whoever fills or
 * displays it. Fields that were never set stay null.
 */
package com.dorrorix.tos.entity.primitive;

import com.dorrorix.tos.entity.BasePrimitive;

import java.io.Serializable;

public class PoiInfo extends BasePrimitive implements Serializable {

    private String phone;
    private String website;
    private String traffic;
    private String pricing;
    private String opening;
    /**
     * Held as text rather than a number or duration, so it is neither parsed nor range-checked
     * here.
     */
    private String recommendTime;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setTraffic(String traffic) {
        this.traffic = traffic;
    }

    public void setPricing(String pricing) {
        this.pricing = pricing;
    }

    public void setOpening(String opening) {
        this.opening = opening;
    }

    public void setRecommendTime(String recommendTime) {
        this.recommendTime = recommendTime;
    }

    public String getPhone() {
        return phone;
    }

    public String getWebsite() {
        return website;
    }

    public String getTraffic() {
        return traffic;
    }

    public String getPricing() {
        return pricing;
    }

    public String getOpening() {
        return opening;
    }

    public String getRecommendTime() {
        return recommendTime;
    }

}
