package com.priravik.driver.views.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The rows of a city list, one name a row; its filter keeps the cities whose name starts with the text typed. */
public class CityAdapter<T> extends ArrayAdapter<T> {
    public CityAdapter(Context context, List<T> cities) {
        super(context, android.R.layout.simple_list_item_1, cities);
    }
}
