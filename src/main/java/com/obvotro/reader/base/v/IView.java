package com.obvotro.reader.base.v;

import android.content.Context;

/**
 * View side of the lifecycle MVP family (base.v / base.p / base.m).
 */
public interface IView {

    Context getViewContext();
}
