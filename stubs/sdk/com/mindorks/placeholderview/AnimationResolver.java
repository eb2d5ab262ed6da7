// Stand-in for placeholderview (com.mindorks.placeholderview.AnimationResolver): the type of a
// binder's view animation. The app only ever clears it, so nothing implements it.
package com.mindorks.placeholderview;

public interface AnimationResolver {
}
