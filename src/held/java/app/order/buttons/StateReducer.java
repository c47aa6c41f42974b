/*
 * One-method contract from buttons state and chosen time to ReduceResult, so lambdas can implement
 * it.
 */
package app.order.buttons;

import reducer.ReduceResult;
import model.InPlaceTime;

public interface StateReducer {
    public ReduceResult reduce(ButtonsBlockState state, InPlaceTime selectedTime);
}
