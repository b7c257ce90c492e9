package com.solnevex.entity.user;

import java.util.List;

/**
 * An industry group and the industries in it.
 */
public class Industry {

    private int id;
    private String name;
    private List<IndustryClassification> children;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<IndustryClassification> getChildren() {
        return children;
    }
}
