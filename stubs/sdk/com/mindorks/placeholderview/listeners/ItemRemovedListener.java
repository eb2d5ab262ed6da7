// Stand-in for placeholderview (com.mindorks.placeholderview.listeners.ItemRemovedListener): told
// after a card has left the stack, with the number of cards still in it.
package com.mindorks.placeholderview.listeners;

public interface ItemRemovedListener {
    void onItemRemoved(int count);
}
