package com.priravik.feature.order_actions.order_review.ui

import app.orderreview.OrderReviewType

/** A row of the review list: a reason of the review (a review type of the session) and whether the driver ticked it. */
data class OrderReviewItem(val type: OrderReviewType, val checked: Boolean)
