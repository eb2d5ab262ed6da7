/*
 * Holds the parsed sign-in info response: two int counters and three lists, holding rule
 * descriptions, tasks and weekly sign-ins. The getters and setters store and return values as
 * given, with no copying or validation.
 */
package com.obvotro.reader.data.signin.model;

import java.util.List;

public class SignInInfo {

    /**
     * userSignedCount and userDailySuppCount are plain ints that read as 0 until set.
     */
    private int userSignedCount;
    private int userDailySuppCount;
    /**
     * The list getters return the stored list itself, not a copy, so changes a caller makes show
     * up in this object. A list that was never set is null.
     */
    private List<SignInRuleBean> signInRule;
    private List<UserSignTaskBean> userSignTask;
    private List<UserWeekSignBean> userWeekSign;

    public int getUserSignedCount() {
        return userSignedCount;
    }

    public void setUserSignedCount(int userSignedCount) {
        this.userSignedCount = userSignedCount;
    }

    public int getUserDailySuppCount() {
        return userDailySuppCount;
    }

    public void setUserDailySuppCount(int userDailySuppCount) {
        this.userDailySuppCount = userDailySuppCount;
    }

    public List<SignInRuleBean> getSignInRule() {
        return signInRule;
    }

    public void setSignInRule(List<SignInRuleBean> signInRule) {
        this.signInRule = signInRule;
    }

    public List<UserSignTaskBean> getUserSignTask() {
        return userSignTask;
    }

    public void setUserSignTask(List<UserSignTaskBean> userSignTask) {
        this.userSignTask = userSignTask;
    }

    public List<UserWeekSignBean> getUserWeekSign() {
        return userWeekSign;
    }

    public void setUserWeekSign(List<UserWeekSignBean> userWeekSign) {
        this.userWeekSign = userWeekSign;
    }

    /**
     * Holds one rule text; ruleDesc is its only field.
     */
    public static class SignInRuleBean {

        private String ruleDesc;

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }
    }

    /**
     * Every task field, including taskStatus, is a String, so status checks compare text rather
     * than numbers.
     */
    public static class UserSignTaskBean {

        private String taskId;
        private String taskCode;
        private String taskDesc;
        private String taskStatus;

        public String getTaskId() {
            return taskId;
        }

        public void setTaskId(String taskId) {
            this.taskId = taskId;
        }

        public String getTaskCode() {
            return taskCode;
        }

        public void setTaskCode(String taskCode) {
            this.taskCode = taskCode;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        /**
         * Returns the stored text unchanged, or null when it was never set.
         */
        public String getTaskStatus() {
            return taskStatus;
        }

        public void setTaskStatus(String taskStatus) {
            this.taskStatus = taskStatus;
        }
    }
}
