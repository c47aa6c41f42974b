/*
 * Collects boolean move requests: a true value makes the view model publish its current position,
 * false is ignored, and each emit finishes at once by returning Unit without suspending.
 */
package app.map;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

final class MoveToLocationFlowCollector implements FlowCollector {
    final CurrentPositionViewModel viewModel;

    MoveToLocationFlowCollector(CurrentPositionViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public final Object emitValue(boolean moveRequested, Continuation continuation) {
        if (moveRequested) {
            this.viewModel.publishCurrentPosition();
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // A null value would fail when unboxed to boolean.
        return emitValue((Boolean) value, continuation);
    }
}
