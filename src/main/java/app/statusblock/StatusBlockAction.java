/*
 * Actions the status block emits through emitActions or starts with. TrackEditArrivalTimeClicked
 * is emitted by the reducer whenever a click reaches a responding branch. ObserveStatusBlockInfo
 * is passed by StatusBlockFeatureKt as the store's only initial action. Each is a stateless
 * singleton compared by type.
 */
package app.statusblock;

public interface StatusBlockAction {

    interface TrackEditEvent extends StatusBlockAction {

        /**
         * Emitted before the matching ArrivalTimeEditAction in every reducer branch that responds
         * to a click, including the cannot-edit cases.
         */
        final class TrackEditArrivalTimeClicked implements TrackEditEvent {
            public static final TrackEditArrivalTimeClicked INSTANCE = new TrackEditArrivalTimeClicked();

            private TrackEditArrivalTimeClicked() {}

            @Override
            public boolean equals(Object other) {
                if (this == other) {
                    return true;
                }
                if (!(other instanceof TrackEditArrivalTimeClicked)) {
                    return false;
                }
                return true;
            }

            @Override
            public int hashCode() {
                return -68030659;
            }

            @Override
            public String toString() {
                return "TrackEditArrivalTimeClicked";
            }
        }
    }

    /**
     * Given to StoreFactory.createStore in createFeature's initial action list.
     */
    final class ObserveStatusBlockInfo implements StatusBlockAction {
        public static final ObserveStatusBlockInfo INSTANCE = new ObserveStatusBlockInfo();

        private ObserveStatusBlockInfo() {}

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof ObserveStatusBlockInfo)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return 1768613351;
        }

        @Override
        public String toString() {
            return "ObserveStatusBlockInfo";
        }
    }
}
