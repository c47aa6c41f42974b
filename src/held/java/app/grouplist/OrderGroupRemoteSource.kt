/*
 * Requests the order groups with a GET call, adding the fullInfo parameter as "1" only when asked.
 * It decodes the response as GroupListDto and maps each group through GroupsFactory.toGroups into
 * a GroupsResult.
 */
package app.grouplist

import app.network.HttpClient
import app.network.HttpMethod
import ordergroups.GroupsResult

/**
 * Loads the order groups from the remote server.
 */
public class OrderGroupRemoteSource(
    private val httpClient: HttpClient
) {

    public suspend fun fetchOrderGroups(
        fullInfo: Boolean
    ): GroupsResult = httpClient(
        url = "api/v1/order-groups",
        method = HttpMethod.GET,
    ) {
        if (fullInfo) {
            parameter(key = "fullInfo", value = "1")
        }
    }
        .decompile(GroupListDto.serializer())
        .run {
            // A missing (null) showAutoAssignmentHint counts as false.
            GroupsResult(
                groups = groups.map(GroupsFactory::toGroups),
                showAutoAssignmentHint = showAutoAssignmentHint == true
            )
        }
}
