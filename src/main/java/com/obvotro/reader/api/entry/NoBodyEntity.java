/*
 * An empty class with no fields or methods, so an instance carries no data beyond its type.
 */
package com.obvotro.reader.api.entry;

public class NoBodyEntity {
}
