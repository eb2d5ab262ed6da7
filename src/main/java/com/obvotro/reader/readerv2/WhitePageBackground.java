/*
 * Declares an empty public class with no fields or methods.
 */
package com.obvotro.reader.readerv2;

public class WhitePageBackground {
}
