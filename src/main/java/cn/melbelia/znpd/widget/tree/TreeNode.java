/*
 * Serializable tree node holding display fields, flags, depth, and the parent and child links that
 * TreeAdapter and TreeUtil read.
 */
package cn.melbelia.znpd.widget.tree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class TreeNode implements Serializable {

    /**
     * Current millis plus a random int, as a string; the adapter matches ids to find the clicked
     * node.
     */
    public String id = "" + (System.currentTimeMillis() + new Random().nextInt());

    public String text;
    public String value;
    public String objId;
    public String nameWithParent;
    public boolean more;//是否可以更多  状态
    public boolean folder;//是否文件夹  状态
    public int depth;//深度
    public int icon;//图标
    public TreeNode parentTreeNode;//父节点
    public List<TreeNode> childs = new ArrayList<>();//子节点
    public boolean isExpand;//节点是否展开

}
