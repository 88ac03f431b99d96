// Stand-in for the Freshchat SDK (no registry here serves it): the user's contact details, kept on the device.
package com.freshchat.consumer.sdk;

/** The restore id comes from Freshchat's servers, so it stays null here. */
public class FreshchatUser {

    private String email;
    private String firstName;
    private String lastName;

    public String getRestoreId() {
        return null;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    /**
     * Both arguments are dropped here; the SDK keeps the phone and its country code.
     */
    public void setPhone(String countryCode, String phone) {
    }
}
