/*
 * Declares an interface that has no members.
 */
package com.obvotro.reader.search.search2;

public interface Search2Contract {
}
