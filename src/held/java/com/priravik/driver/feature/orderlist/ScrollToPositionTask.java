package com.priravik.driver.feature.orderlist;

/**
 * Runs after the delay set in PositionObserver, by which time the list may have changed, so every
 * condition is rechecked here.
 */
final class ScrollToPositionTask implements Runnable {
    final int position;
    final PositionObserver observer;

    ScrollToPositionTask(int position, PositionObserver positionObserver) {
        this.position = position;
        this.observer = positionObserver;
    }

    @Override
    public final void run() {
        // Only touches the adapter when the position is still within its bounds and no layout pass is running
        if (OrderListFragment.access$getListViewModel$p(this.observer.fragment).shouldUpdatePosition(this.position) && !this.observer.view.isComputingLayout()) {
            int itemCount = this.observer.adapter.getItemCount();
            int target = this.position;
            // Example: with 5 items, positions 0 to 4 pass; 5 or -1 are skipped.
            if (target >= 0 && itemCount > target) {
                this.observer.adapter.notifyItemChanged(target);
            }
        }
    }
}
