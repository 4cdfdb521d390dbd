package com.calbelio.smaabc.model;

/**
 * The region's contact: a name and an e-mail address.
 */
public class Contact {

    /**
     * Both fields stay null until set.
     */
    String name;
    String email;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
