/*
 * Built-in index error typed by its G5 type singleton; the int constructors build a localized
 * message from IMessageList.
 */
package com.e1c.g5rt.types.vals.exceptions;

import com.e1c.g5rt.types.IG5Type;
import com.e1c.g5rt.types.exception.IndexOutOfBoundsExceptionG5Type;

public final class IndexOutOfBoundsG5Exception extends G5BuiltinException {

    public IndexOutOfBoundsG5Exception() {
    }

    public IndexOutOfBoundsG5Exception(String message) {
        super(message);
    }

    public IndexOutOfBoundsG5Exception(int index, int topBound) {
        // A null cause means no chained exception.
        this(index, topBound, null);
    }

    // topBound == -1 означает пустую коллекцию
    public IndexOutOfBoundsG5Exception(int index, int topBound, Throwable cause) {
        // For (3, -1) the empty-collection text is used with the index only. For any other bound,
        // such as (5, 2), the text formats index 5 against the range [0, 2].
        super(topBound == -1
            ? IMessageList.Messages.index__0__is_out_of_empty_range__1(index)
            : IMessageList.Messages.index__0__is_out_of_range__1(index, topBound),
              cause);
    }

    public IndexOutOfBoundsG5Exception(Throwable cause) {
        super(cause);
    }

    public IndexOutOfBoundsG5Exception(String message, Throwable cause) {
        super(message, cause);
    }

    @Override
    public IG5Type getG5Type() {
        return IndexOutOfBoundsExceptionG5Type.INSTANCE;
    }

}
