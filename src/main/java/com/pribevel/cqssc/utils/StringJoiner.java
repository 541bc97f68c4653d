/*
 * Concatenates parts with a delimiter between them. toString gives the result so far, or an empty
 * string if nothing was added.
 */
package com.pribevel.cqssc.utils;

/**
 * Joins the added parts with the delimiter.
 */
public class StringJoiner {

    private final String delimiter;
    private final StringBuilder builder = new StringBuilder();
    /**
     * The delimiter goes only before the second and later parts: adding "a" then "b" with ","
     * gives "a,b".
     */
    private boolean empty = true;

    public StringJoiner(String delimiter) {
        this.delimiter = delimiter;
    }

    public StringJoiner add(CharSequence part) {
        if (!empty) {
            builder.append(delimiter);
        }
        builder.append(part);
        empty = false;
        return this;
    }

    @Override
    public String toString() {
        return builder.toString();
    }
}
