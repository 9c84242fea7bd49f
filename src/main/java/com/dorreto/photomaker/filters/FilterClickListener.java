/*
 * Called when a filter thumbnail is tapped, with its filter and list position.
 */
package com.dorreto.photomaker.filters;

import com.zomato.photofilters.imageprocessors.Filter;

public interface FilterClickListener {
    void onFilterSelected(Filter photoFilter, int position);
}
