/*
 * Value pair of an earlier order's tariff type code, which may be null, and its non-null status.
 * Equality and hashing use both fields, and the one tariff check matches a single fixed code.
 */
package app.main;

import app.orders.Order;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PreviousOrder {
	private final String tariffTypeCode;
	private final Order.Status status;

	public PreviousOrder(String tariffTypeCode, Order.Status status) {
		Intrinsics.checkNotNullParameter(status, "status");
		this.tariffTypeCode = tariffTypeCode;
		this.status = status;
	}

	public final PreviousOrder copy(String tariffTypeCode, Order.Status status) {
		Intrinsics.checkNotNullParameter(status, "status");
		return new PreviousOrder(tariffTypeCode, status);
	}

	public final Order.Status getStatus() {
		return this.status;
	}

	public final boolean isCarDistanceParcels() {
		// The comparison ignores case, so "car_distance_parcels" also matches. A null code yields
		// false.
		return StringsKt.equals(this.tariffTypeCode, "CAR_distance_parcels", true);
	}

	public boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof PreviousOrder)) {
			return false;
		}
		PreviousOrder previousOrder = (PreviousOrder) other;
		if (!Intrinsics.areEqual(this.tariffTypeCode, previousOrder.tariffTypeCode)) {
			return false;
		}
		return this.status == previousOrder.status;
	}

	public int hashCode() {
		String str = this.tariffTypeCode;
		// A null tariff code hashes as 0, consistent with equals treating two nulls as equal.
		return ((str == null ? 0 : str.hashCode()) * 31) + this.status.hashCode();
	}

	public String toString() {
		return "PreviousOrder(tariffTypeCode=" + this.tariffTypeCode + ", status=" + this.status + ")";
	}
}
