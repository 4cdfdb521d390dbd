/*
 * Pairs a soil identifier with its description in a mutable bean whose package-private members can
 * also be set directly from within the package.
 */
package com.calbelio.smaabc.model;

public class SoilType {

    Integer soilId;
    String description;

    public Integer getSoilId() {
        return soilId;
    }

    public void setSoilId(Integer soilId) {
        this.soilId = soilId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
