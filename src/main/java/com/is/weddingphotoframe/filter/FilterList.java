package com.is.weddingphotoframe.filter;

import java.util.ArrayList;
import java.util.List;

/**
 * The filters in the order they were added; the editor looks them up by position.
 */
public class FilterList {

    public List<FilterType> filters = new ArrayList<FilterType>();

    /**
     * The name is the caller's label for the entry; only the type is kept, as nothing reads the
     * name back.
     */
    public void addFilter(String name, FilterType type) {
        filters.add(type);
    }
}
