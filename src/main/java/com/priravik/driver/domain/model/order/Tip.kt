package com.priravik.driver.domain.model.order

/**
 * The order's tip block (key "Tip" of the full order information); no screen reads its parts.
 */
class Tip
