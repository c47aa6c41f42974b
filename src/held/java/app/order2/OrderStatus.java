package app.order2;

/**
 * Each status carries a hyphenated code; for example, ON_WAY has "on-way" and IN_START_POINT has
 * "in-start-point".
 */
public enum OrderStatus {
    ACCEPTED("accepted"),
    DRIVE("drive"),
    EXPIRED_ARRIVAL_TIME("expired-arrival-time"),
    IN_START_POINT("in-start-point"),
    ON_WAY("on-way"),
    PICKUP_PACKAGE("pickup-package"),
    IN_DESTINATION("in-destination"),
    PACKAGE_TAKEN("package-taken");

    private final String code;

    private static final be0.a_2 ENTRIES = be0.b_2.a(values());

    private OrderStatus(String codeparam) {
        code = codeparam;
    }

    public final String getCode() {
        return this.code;
    }
}
