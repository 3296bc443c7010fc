/*
 * Category tree response: each node's subList holds its child nodes in the same shape, so the tree
 * can nest to any depth.
 */
package com.bellevik.live.model;

import com.bellevik.live.base.BaseModel;

import java.util.ArrayList;
import java.util.List;

/** Course category (SKU) tree. */
public class ClassifyNodeBean extends BaseModel {
    public ArrayList<ClassifyNodeModel> data;

    public static class ClassifyNodeModel {
        public long id;
        public String skuName;
        public String skuLogo;
        public List<ClassifyNodeModel> subList;
    }
}
