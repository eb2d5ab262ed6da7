package com.obvotro.reader.utils.eventbus;

/**
 * Posted when the shelf's books changed; the shelf reloads them.
 */
public class LoadBookEvent {
}
