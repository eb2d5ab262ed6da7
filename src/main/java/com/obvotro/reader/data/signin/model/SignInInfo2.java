/*
 * Plain data holder for a sign-in payload: two int counters, a list of activity groups that each
 * hold task details, and a list of UserWeekSignBean entries. Every getter returns the stored field
 * as is, and every setter overwrites it without checks. The lists therefore stay null until they
 * are set, and a returned list is the very object the bean holds, so changes to it show up in the
 * bean.
 */
package com.obvotro.reader.data.signin.model;

import java.util.List;

public class SignInInfo2 {

    /**
     * Int fields default to 0 when no value is set, so a 0 here cannot be told apart from a value
     * that was never supplied.
     */
    private int userSignedCount;
    private int userDailySuppCount;
    /**
     * Null until setUserActivity is called, so callers must check it before iterating.
     */
    private List<UserActivityBean> userActivity;
    /**
     * Refers to the top-level UserWeekSignBean class, not to a type nested here.
     */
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

    public List<UserActivityBean> getUserActivity() {
        return userActivity;
    }

    public void setUserActivity(List<UserActivityBean> userActivity) {
        this.userActivity = userActivity;
    }

    public List<UserWeekSignBean> getUserWeekSign() {
        return userWeekSign;
    }

    public void setUserWeekSign(List<UserWeekSignBean> userWeekSign) {
        this.userWeekSign = userWeekSign;
    }

    /**
     * Groups a list of ActivityDetailBean entries under one activityType string; the bean does no
     * lookup or filtering by type.
     */
    public static class UserActivityBean {
        private String activityType;

        private List<ActivityDetailBean> activityDetail;

        public String getActivityType() {
            return activityType;
        }

        public void setActivityType(String activityType) {
            this.activityType = activityType;
        }

        public List<ActivityDetailBean> getActivityDetail() {
            return activityDetail;
        }

        public void setActivityDetail(List<ActivityDetailBean> activityDetail) {
            this.activityDetail = activityDetail;
        }

        /**
         * Carries one task. Its status is held twice, as the int statusCode and the String
         * taskStatus, and the setters keep no link between them, so each must be set on its own.
         */
        public static class ActivityDetailBean {

            private String taskId;

            private String taskCode;

            private String taskDesc;

            private int statusCode;

            private String taskStatus;

            /**
             * Stored as a plain int that the bean never changes itself; any counting down has to
             * be done by the code that holds it.
             */
            private int activityCountDown;

            private int activityIdentity;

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

            public int getStatusCode() {
                return statusCode;
            }

            public void setStatusCode(int statusCode) {
                this.statusCode = statusCode;
            }

            public String getTaskStatus() {
                return taskStatus;
            }

            public void setTaskStatus(String taskStatus) {
                this.taskStatus = taskStatus;
            }

            public int getActivityCountDown() {
                return activityCountDown;
            }

            public void setActivityCountDown(int activityCountDown) {
                this.activityCountDown = activityCountDown;
            }

            public int getActivityIdentity() {
                return activityIdentity;
            }

            public void setActivityIdentity(int activityIdentity) {
                this.activityIdentity = activityIdentity;
            }
        }
    }
}
