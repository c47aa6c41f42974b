package com.priravik.driver.model.account;

/** The signed-in driver's profile flags that change what the screens offer. */
public class Profile {
    private static final Profile instance = new Profile();

    /** Whether the driver's organization name may be shown (a flag of the driver's profile). */
    public boolean organizationNameEnabled;

    public static Profile getInstance() {
        return instance;
    }

    public boolean isOrganizationNameEnabled() {
        return organizationNameEnabled;
    }
}
