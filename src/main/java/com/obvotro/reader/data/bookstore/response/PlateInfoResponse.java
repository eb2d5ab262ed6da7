/*
 * Generic page of one plate's books; T is the item type the caller picks.
 */
package com.obvotro.reader.data.bookstore.response;

import java.util.List;

/**
 * class describe 板块书籍分页 (homePage/typePlateInfo)
 */
public class PlateInfoResponse<T> {

    private List<T> plateInfo;

    public List<T> getPlateInfo() {
        return plateInfo;
    }
}
