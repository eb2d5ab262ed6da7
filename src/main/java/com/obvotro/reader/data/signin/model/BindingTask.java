package com.obvotro.reader.data.signin.model;

/**
 * class describe 会员任务: taskStatus "0" 去完成, "1" 领取, "2" 已完成
 */
public class BindingTask {

    private String taskName;
    private String taskStatus;

    public String getTaskName() {
        return taskName;
    }

    public String getTaskStatus() {
        return taskStatus;
    }
}
