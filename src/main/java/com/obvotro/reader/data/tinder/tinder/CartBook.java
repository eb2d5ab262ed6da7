package com.obvotro.reader.data.tinder.tinder;

import com.obvotro.reader.api.entry.TypeBean;

/**
 * class describe 收藏夹书籍: id is the book id
 */
public class CartBook extends TypeBean {

    private String novelDescription;

    public String getNovelDescription() {
        return novelDescription;
    }
}
