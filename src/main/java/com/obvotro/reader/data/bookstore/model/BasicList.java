/*
 * A generic plate from the home page list endpoint: a named, typed section with display settings
 * and its items of type T, which BookStoreRepository fills with PlateNovels.
 */
package com.obvotro.reader.data.bookstore.model;

import java.util.List;

/**
 * 基本的六宫格列表
 */
public class BasicList<T > {
    /*方格字段*/
    private int limitFreeTimeMs;
    private String plateName;
    private String plateType;
    private int showType;
    private int viewType;
    /**
     * Null until set.
     */
    private List<T> plateNovels ;

    /**
     * Stored as an int, so the value caps at 2147483647, about 24.8 days if counted in
     * milliseconds.
     */
    public int getLimitFreeTimeMs() {
        return limitFreeTimeMs;
    }

    public void setLimitFreeTimeMs(int limitFreeTimeMs) {
        this.limitFreeTimeMs = limitFreeTimeMs;
    }

    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    public String getPlateType() {
        return plateType;
    }

    public void setPlateType(String plateType) {
        this.plateType = plateType;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public List<T> getPlateNovels() {
        return plateNovels;
    }

    public void setPlateNovels(List<T> plateNovels) {
        this.plateNovels = plateNovels;
    }
}
