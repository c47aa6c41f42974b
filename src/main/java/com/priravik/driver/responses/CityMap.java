package com.priravik.driver.responses;

/** An online city map the driver can pick: its key and its name. */
public class CityMap {
    public String k;
    public String name;
}
