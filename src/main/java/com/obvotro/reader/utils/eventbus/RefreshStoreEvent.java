package com.obvotro.reader.utils.eventbus;

/**
 * Asks the book store to reload.
 */
public class RefreshStoreEvent {
}
