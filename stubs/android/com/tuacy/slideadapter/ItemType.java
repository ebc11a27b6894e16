// Stand-in for com.tuacy.slideadapter.ItemType (tuacy SlideAdapter, not served): tells the SlideRecyclerAdapter
// which registered item (by its type number) shows a given data item.
package com.tuacy.slideadapter;

public abstract class ItemType<T> {
    public abstract int getContentType(T item, int position);
}
