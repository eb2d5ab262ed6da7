/*
 * Holds one consumption record: a book name, a time, price figures, a path string, an order number
 * and a list of the items it covered. The class is final, and its nested ConsumptionItemsBean
 * holds a book name and a chapter name for each item. It also has an expand flag that both
 * isExpand and getExpand read and only setExpand changes.
 */
package com.obvotro.reader.api.entry;

import java.util.List;

/**
 *class describe 获取消费记录的消费列表
 *
 */

public final class ConsumptionDetailBean {

    private String bookName;
    /**
     * consumeTimeMills is a long kept as given; this class does no conversion or formatting.
     */
    private long consumeTimeMills;
    /**
     * totalPrice, voucherUse and currencyUse are stored independently; none is computed from the
     * others.
     */
    private int totalPrice;
    private int voucherUse;
    private int currencyUse;
    private String consumePath;
    private int orderId;
    /**
     * Stored and returned as the same list reference; it is null until set.
     */
    private List<ConsumptionItemsBean> consumptionItems;
    /**
     * Defaults to false; isExpand and getExpand both return this same field.
     */
    private boolean expand;

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public boolean getExpand() {
        return expand;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public long getConsumeTimeMills() {
        return consumeTimeMills;
    }

    public void setConsumeTimeMills(long consumeTimeMills) {
        this.consumeTimeMills = consumeTimeMills;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public int getVoucherUse() {
        return voucherUse;
    }

    public void setVoucherUse(int voucherUse) {
        this.voucherUse = voucherUse;
    }

    public int getCurrencyUse() {
        return currencyUse;
    }

    public void setCurrencyUse(int currencyUse) {
        this.currencyUse = currencyUse;
    }

    public String getConsumePath() {
        return consumePath;
    }

    public void setConsumePath(String consumePath) {
        this.consumePath = consumePath;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public List<ConsumptionItemsBean> getConsumptionItems() {
        return consumptionItems;
    }

    public void setConsumptionItems(List<ConsumptionItemsBean> consumptionItems) {
        this.consumptionItems = consumptionItems;
    }

    public static class ConsumptionItemsBean {

        private String bookName;
        private String chapterName;

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getChapterName() {
            return chapterName;
        }

        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
        }
    }
}
