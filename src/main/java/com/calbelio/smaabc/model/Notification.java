/*
 * Holds one notification's description, date, father id and two display names. notificationId has
 * a setter but no getter here. father is the only id kept; fatherName and childName are plain
 * texts, and nothing keeps them in step with father.
 */
package com.calbelio.smaabc.model;

/**
 * One notification: father is the farm it belongs to, the child the field.
 */
public class Notification {

    Integer notificationId;
    String description;
    String date;
    Integer father;
    String fatherName;
    String childName;

    /**
     * The id can be set but not read back through this class.
     */
    public void setNotificationId(Integer notificationId) {
        this.notificationId = notificationId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Integer getFather() {
        return father;
    }

    public void setFather(Integer father) {
        this.father = father;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getChildName() {
        return childName;
    }

    public void setChildName(String childName) {
        this.childName = childName;
    }
}
