/*
 * A ranking type built in app code through its constructor. It is Serializable, so it can go into
 * a Bundle as a fragment argument.
 */
package com.obvotro.reader.api.entry;

import java.io.Serializable;

/**
 * class describe 排行榜类型
 */
public class RankTypeBean implements Serializable {

    private int typeId;
    private String typeName;

    public RankTypeBean(int typeId, String typeName) {
        this.typeId = typeId;
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }
}
