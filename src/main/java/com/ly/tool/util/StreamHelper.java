/*
 * A tiny pipeline that copies as it goes. of copies the collection into its own list, map builds a
 * new helper holding each mapped item in order, and join concatenates the items with a separator.
 */
package com.ly.tool.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A small stream over a collection: of(...).map(...).join(separator); a null collection is empty. */
public class StreamHelper<T> {

    public interface Mapper<T, R> {
        R apply(T item);
    }

    private final List<T> items;

    private StreamHelper(List<T> items) {
        this.items = items;
    }

    public static <T> StreamHelper<T> of(Collection<T> collection) {
        // Because of the copy, later changes to the source collection do not show in the stream.
        return new StreamHelper<>(collection == null ? new ArrayList<>() : new ArrayList<>(collection));
    }

    public <R> StreamHelper<R> map(Mapper<? super T, ? extends R> mapper) {
        List<R> mapped = new ArrayList<>();
        for (T item : items) mapped.add(mapper.apply(item));
        return new StreamHelper<>(mapped);
    }

    public String join(String separator) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            if (i > 0) builder.append(separator);
            // Null items are appended as "null", and an empty stream joins to an empty string. For
            // example, [1, 2] with ", " gives "1, 2".
            builder.append(items.get(i));
        }
        return builder.toString();
    }
}
