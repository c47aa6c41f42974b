package com.priravik.driver.data.maps.model

/** A row of the offline maps list. */
interface MapListItem
