/*
 * Holds one account's id, email, password, region and two server flags, all as set. No hashing or
 * checking happens here: the password returns whatever string was stored. valid and purchaseStatus
 * are Strings, so callers compare their texts rather than test booleans.
 */
package com.calbelio.smaabc.model;

/**
 * One user account as get/user.php returns it; purchaseStatus and valid are the server's flags.
 */
public class User {

    Integer userId;
    String email;
    String password;
    /**
     * A String, not a boolean, so its meaning depends on the exact text the server sends.
     */
    String valid;
    Integer region;
    String purchaseStatus;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getValid() {
        return valid;
    }

    public void setValid(String valid) {
        this.valid = valid;
    }

    public Integer getRegion() {
        return region;
    }

    public void setRegion(Integer region) {
        this.region = region;
    }

    public String getPurchaseStatus() {
        return purchaseStatus;
    }

    public void setPurchaseStatus(String purchaseStatus) {
        this.purchaseStatus = purchaseStatus;
    }
}
