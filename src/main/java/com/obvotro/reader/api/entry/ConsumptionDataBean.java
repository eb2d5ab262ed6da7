/*
 * One page of the consumption history: the current page, the total number of pages and that page's
 * records. consumptionRecord stays null when the reply lacks that key.
 */
package com.obvotro.reader.api.entry;

import java.util.List;

/**
 * class describe 消费记录分页
 */
public class ConsumptionDataBean {

    private int page;
    private int pageTotal;
    private List<ConsumptionDetailBean> consumptionRecord;

    public int getPage() {
        return page;
    }

    public int getPageTotal() {
        return pageTotal;
    }

    public List<ConsumptionDetailBean> getConsumptionRecord() {
        return consumptionRecord;
    }
}
