package app.order2;

/**
 * Declaration order fixes ordinal() and the order returned by values(); none of the constants
 * carry a code.
 */
public enum ArrivalStep {
    START,
    IN_PLACE,
    DO;

    private static final be0.a_2 ENTRIES = be0.b_2.a(values());
}
