package com.priravik.feature.registration.date_picker

/**
 * Shows the view model's day on the wheels: the day wheel is as long as the month, the year wheel spans the offered
 * years; each wheel is on the day's item.
 */
internal object DatePickerWheels {
    @JvmStatic
    suspend fun follow(fragment: DatePickerFragment) {
        val viewModel = fragment.viewModel.value as DatePickerViewModel
        viewModel.state.collect { state ->
            val binding = fragment.getBinding()
            val context = fragment.requireContext()
            if (fragment.dayAdapter?.max != state.daysInMonth) {
                fragment.dayAdapter = NumberWheelAdapter(context, 1, state.daysInMonth)
                binding.dayWheel.setViewAdapter(fragment.dayAdapter)
            }
            if (fragment.monthAdapter == null) {
                fragment.monthAdapter = MonthWheelAdapter(context)
                binding.monthWheel.setViewAdapter(fragment.monthAdapter)
            }
            if (fragment.yearAdapter?.min != state.minYear || fragment.yearAdapter?.max != state.maxYear) {
                fragment.yearAdapter = NumberWheelAdapter(context, state.minYear, state.maxYear)
                binding.yearWheel.setViewAdapter(fragment.yearAdapter)
            }
            binding.dayWheel.currentItem = state.day - 1
            binding.monthWheel.currentItem = state.month
            binding.yearWheel.currentItem = state.year - state.minYear
        }
    }
}
