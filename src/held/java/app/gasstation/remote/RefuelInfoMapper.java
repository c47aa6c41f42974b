/*
 * Turns a decoded RefuelInfoResponse into a RefuelInfoResult, replacing every nullable server
 * field with an empty string, empty list or false. toResult delegates to buildResult, which pairs
 * the response message with the RefuelInfo built by buildRefuelInfo. createRepository separately
 * builds a GasStationRepositoryModule from the core module that ProfileComponents returns for a
 * Context.
 */
package app.gasstation.remote;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import api.DetailDto;

import app.profile.ProfileComponents;
import app.user.UserComponents;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class RefuelInfoMapper {
    public static final RefuelInfoResult toResult(RefuelInfoResponse refuelInfoResponse) {
        return buildResult(refuelInfoResponse);
    }

    /**
     * A null uid, detail title or detail value becomes the empty string, and a null details list
     * becomes an empty list, so RefuelInfo never receives null for these.
     */
    private static final RefuelInfo buildRefuelInfo(RefuelInfoResponse refuelInfoResponse) {
        String str = "";
        String uid = refuelInfoResponse.getUid();
        if (uid == null) {
            uid = str;
        }
        List details = refuelInfoResponse.getDetails();
        if (details != null) {
            // collectionSizeOrDefault returns the list's own size here because details is a
            // collection; 10 is only the fallback for other iterables.
            Collection result = new ArrayList(CollectionsKt.collectionSizeOrDefault(details, 10));
            for (DetailDto detail : (Iterable<DetailDto>) details) {
                String title = detail.getTitle();
                if (title == null) {
                    title = str;
                }
                String value = detail.getValue();
                if (value == null) {
                    value = str;
                }
                result.add(new RefuelInfo.Detail(title, value));
            }
            details = (List) result;
        } else {
            details = null;
        }
        if (details == null) {
            details = CollectionsKt.emptyList();
        }
        List closedStatusCodes = CollectionsKt.listOf(new String[]{"BENZUBER_CLOSED_CANCEL", "BENZUBER_CLOSED_OK"});
        RefuelStatusDto status = refuelInfoResponse.getStatus();
        String statusName = status != null ? status.getName() : null;
        String statusCode = status != null ? status.getCode() : null;
        // The boolean is true only when the status code equals one of the two listed constants. A
        // missing status gives name "" and code "", and "" is not in the list, so the flag is
        // false.
        RefuelInfo.Status refuelStatus = new RefuelInfo.Status(statusName == null ? str : statusName, closedStatusCodes.contains(statusCode == null ? str : statusCode));
        Integer canCancel = refuelInfoResponse.getCanCancel();
        // Only a canCancel of exactly 1 maps to true; null, 0, 2 or any other value gives false.
        return new RefuelInfo(uid, details, refuelStatus, canCancel != null && canCancel.intValue() == 1);
    }

    public static final GasStationRepositoryModule createRepository(Context context) {
        // Throws if context is null, before any component lookup.
        Intrinsics.checkNotNullParameter(context, "<this>");
        return new GasStationRepositoryModule(ProfileComponents.getCoreModule(context));
    }

    private static final RefuelInfoResult buildResult(RefuelInfoResponse refuelInfoResponse) {
        return new RefuelInfoResult(refuelInfoResponse.getMessage(), buildRefuelInfo(refuelInfoResponse));
    }
}
