package com.priravik.driver.exceptions

import com.priravik.driver.domain.model.Option

/** The value entered for an order option lies outside the option's range. */
class OptionValidationException(val option: Option) : Exception(option.name)
