package com.obvotro.reader.api.entry;

/**
 * class describe 排行榜类型
 */
public class RankTypeBean {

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
