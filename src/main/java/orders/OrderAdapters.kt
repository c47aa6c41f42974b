package orders

import com.priravik.driver.domain.model.OrderShortInformation
import com.priravik.driver.feature.orderlist.OrderListAdapter

/** The order list's rows (OrderListAdapter); a tap on a row selects its order. */
fun buildAdapter(
    onOrderSelected: (OrderShortInformation) -> Unit,
    onOrderAction: (OrderShortInformation) -> Unit,
    onSearchSubmitted: (String) -> Unit,
): OrderListAdapter = OrderListAdapter(onOrderSelected)
