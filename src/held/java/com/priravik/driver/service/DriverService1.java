/*
 * Loading this class, for example by calling the empty noOp, makes it BaseService's service class,
 * and its title comes from a string resource.
 */
package com.priravik.driver.service;

public class DriverService1 extends BaseService {

    public static void noOp() {
    }

    static {

        BaseService.serviceClass = DriverService1.class;
    }

    @Override
    protected String getTitle() {
        return this.getString(ir.priravik.driver.R.string.PriravikDriver);
    }

}
