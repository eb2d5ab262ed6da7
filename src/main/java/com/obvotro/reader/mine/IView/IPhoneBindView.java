/*
 * View callbacks for a binding flow: a toast, a bind error, or bind success.
 */
package com.obvotro.reader.mine.IView;

import com.obvotro.reader.base.v.IView;

public interface IPhoneBindView extends IView {
    void toast(String msg);

    void bindError(String msg);

    void bindSuccess();
}
