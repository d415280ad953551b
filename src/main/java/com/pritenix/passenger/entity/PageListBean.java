package com.pritenix.passenger.entity;

import com.google.gson.JsonElement;

/**
 * One page of a paged list; items is left as JSON for the caller to parse into its own bean.
 */
public class PageListBean extends JsonBean {
    private JsonElement items;
    private boolean hasNextPage;
    private int totalPages;

    public JsonElement getItems() {
        return items;
    }

    public boolean getHasNextPage() {
        return hasNextPage;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
