/*
 * Plain bean for the limited-time free-reading offer: one featured book, a list of further books
 * and a deadTime value. VIPRepository.getVipFreeList unwraps Result into this class, and this
 * class has its own data field, so a caller reaches the books through two getData() calls. No
 * member validates or copies anything, and each field stays null (or 0 for deadTime) until its
 * setter runs.
 */
package com.obvotro.reader.data.vip.model;

import java.util.List;

public class VipFree {

        /**
         * firstBook : {"bookId":"100151","novelName":"超级直播系统","novelPrice":"180","freeSign":"Vip专享","novelDescription":"我是张长生，是刺杀中的赌徒，在刺杀任务失败后死在了敌人的枪口下，但是，竟然奇迹般的活过来了，是我的手机亡我，还是我的亡手机我，都不重要，重要的是我要直播，我要做一名超级大主播，要做刺杀中的死亡直播，要做让无数人都看着开心的直播，我要做一名超级直播系统。"}
         * otherBooks : [{"bookId":"100186","novelName":"三界诸天","novelPrice":"180","freeSign":"Vip专享","novelDescription":null},{"bookId":"100193","novelName":"最佳丹徒","novelPrice":"180","freeSign":"Vip专享","novelDescription":null}]
         */

        private DataBean data;
        /**
         * Stored as given, with no unit conversion in this class. Being a primitive, it reads 0
         * rather than null when never set.
         */
        private long deadTime;

        /**
         * Returns the nested payload, which is null when the response held no data object.
         */
        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public long getDeadTime() {
            return deadTime;
        }

        public void setDeadTime(long deadTime) {
            this.deadTime = deadTime;
        }

        /**
         * Groups the featured book and the other books. Both fields can be null, and getOtherBooks
         * hands back the stored list itself, so changes a caller makes to it are seen by every
         * later reader.
         */
        public static class DataBean {
            private FirstBookBean firstBook;
            /**
             * Order is kept as stored, so a caller that shows these books in order relies on the
             * order of this list.
             */
            private List<OtherBooksBean> otherBooks;

            public FirstBookBean getFirstBook() {
                return firstBook;
            }

            public void setFirstBook(FirstBookBean firstBook) {
                this.firstBook = firstBook;
            }

            public List<OtherBooksBean> getOtherBooks() {
                return otherBooks;
            }

            public void setOtherBooks(List<OtherBooksBean> otherBooks) {
                this.otherBooks = otherBooks;
            }

            /**
             * Every field is a String, including bookId and novelPrice, so callers that need
             * numbers must parse them and handle a null or non-numeric value themselves.
             */
            public static class FirstBookBean {
                /**
                 * bookId : 100151
                 * novelName : 超级直播系统
                 * novelPrice : 180
                 * freeSign : Vip专享
                 * novelDescription : 我是张长生，是刺杀中的赌徒，在刺杀任务失败后死在了敌人的枪口下，但是，竟然奇迹般的活过来了，是我的手机亡我，还是我的亡手机我，都不重要，重要的是我要直播，我要做一名超级大主播，要做刺杀中的死亡直播，要做让无数人都看着开心的直播，我要做一名超级直播系统。
                 */

                private String bookId;
                private String novelName;
                /**
                 * Kept as text, so comparing or summing prices by String order gives wrong
                 * results: "180" sorts before "20".
                 */
                private String novelPrice;
                private String freeSign;
                /**
                 * Declared String here, while the matching field in OtherBooksBean is Object, so
                 * the same value is read differently in the two beans.
                 */
                private String novelDescription;
                /**
                 * No value for this field appears in the sample above, so callers should expect it
                 * to be null.
                 */
                private String coverUrl;

                public String getBookId() {
                    return bookId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public String getNovelName() {
                    return novelName;
                }

                public void setNovelName(String novelName) {
                    this.novelName = novelName;
                }

                public String getNovelPrice() {
                    return novelPrice;
                }

                public void setNovelPrice(String novelPrice) {
                    this.novelPrice = novelPrice;
                }

                public String getFreeSign() {
                    return freeSign;
                }

                public void setFreeSign(String freeSign) {
                    this.freeSign = freeSign;
                }

                public String getNovelDescription() {
                    return novelDescription;
                }

                public void setNovelDescription(String novelDescription) {
                    this.novelDescription = novelDescription;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }
            }

            /**
             * Same fields as FirstBookBean except novelDescription, so code that treats the
             * featured book and the other books alike must handle the two description types.
             */
            public static class OtherBooksBean {
                /**
                 * bookId : 100186
                 * novelName : 三界诸天
                 * novelPrice : 180
                 * freeSign : Vip专享
                 * novelDescription : null
                 */

                private String bookId;
                private String novelName;
                private String novelPrice;
                private String freeSign;
                /**
                 * Declared as Object, so a caller needs an instanceof check or a cast before using
                 * it as text. In the sample above this value is null.
                 */
                private Object novelDescription;
                private String coverUrl;

                public String getBookId() {
                    return bookId;
                }

                public void setBookId(String bookId) {
                    this.bookId = bookId;
                }

                public String getNovelName() {
                    return novelName;
                }

                public void setNovelName(String novelName) {
                    this.novelName = novelName;
                }

                public String getNovelPrice() {
                    return novelPrice;
                }

                public void setNovelPrice(String novelPrice) {
                    this.novelPrice = novelPrice;
                }

                public String getFreeSign() {
                    return freeSign;
                }

                public void setFreeSign(String freeSign) {
                    this.freeSign = freeSign;
                }

                public Object getNovelDescription() {
                    return novelDescription;
                }

                public void setNovelDescription(Object novelDescription) {
                    this.novelDescription = novelDescription;
                }

                public String getCoverUrl() {
                    return coverUrl;
                }

                public void setCoverUrl(String coverUrl) {
                    this.coverUrl = coverUrl;
                }
            }
        }
    }
