/*
 * Contract through which the presenter hands loaded binding tasks to the screen.
 */
package com.obvotro.reader.signin.bindingtask;

import com.obvotro.reader.base.BaseView;
import com.obvotro.reader.data.signin.model.BindingTask;

import java.util.List;

public interface BindingTaskView extends BaseView {
    void setTasks(List<BindingTask> tasks);
}
