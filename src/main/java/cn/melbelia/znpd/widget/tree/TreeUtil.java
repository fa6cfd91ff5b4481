/*
 * Walks forests of TreeNode through childs to copy values between nodes and a map keyed by
 * nameWithParent, and to look up a node by its text. treeToMap takes leaf values out, and
 * depthFirst or breadthFirst write them back wherever a key matches. The two write-back methods
 * differ only in visiting order.
 */
package cn.melbelia.znpd.widget.tree;

import com.library.utils.CheckUtil;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * 树形工具类
 */
public class TreeUtil {

    /**
     * 深度优先遍历(先序遍历)
     * <p>使用栈实现
     *
     * @param nodes      根节点
     * @param valueMap nameWithParent 到 value 的映射
     */
    public static void depthFirst(List<TreeNode> nodes, Map<String, String> valueMap) {
        // One stack serves all roots; it is empty again after each root's loop.
        Stack<TreeNode> stack = new Stack<>();
        for (TreeNode root : nodes) {
            stack.push(root);
            while (!stack.isEmpty()) {
                TreeNode node = stack.pop();
                // Only non-null mapped values overwrite; a missing key leaves the node's value as
                // is.
                if (valueMap.get(node.nameWithParent) != null)
                    node.value = valueMap.get(node.nameWithParent);

                List<TreeNode> childs = node.childs;
                if (childs != null && childs.size() > 0) {
                    for (TreeNode child : childs) {
                        stack.push(child);
                    }
                }
            }
        }
    }

    /**
     * 树转map<nameWithParent,value>(仅叶子节点)
     *
     * @param nodes 节点
     */
    public static Map<String, String> treeToMap(List<TreeNode> nodes) {
        Map<String, String> map = new HashMap<>();
        Stack<TreeNode> stack = new Stack<>();
        for (TreeNode root : nodes) {
            stack.push(root);
            while (!stack.isEmpty()) {
                TreeNode node = stack.pop();
                List<TreeNode> childs = node.childs;
                // A node with null or empty childs counts as a leaf.
                if (childs != null && childs.size() > 0) {
                    for (TreeNode child : childs) {
                        stack.push(child);
                    }
                } else {
                    // Leaves sharing a nameWithParent collapse to one entry, with the last one
                    // popped winning; null values are stored too.
                    map.put(node.nameWithParent, node.value);
                }
            }
        }
        return map;
    }

    /**
     * 广度优先遍历
     * <p>使用队列实现
     *
     * @param nodes      根节点
     * @param valueMap nameWithParent 到 value 的映射
     */
    public static void breadthFirst(List<TreeNode> nodes, Map<String, String> valueMap) {

        // All roots are queued up front, so level 0 of every tree is visited before any child.
        Deque<TreeNode> deque = new ArrayDeque<>(nodes);
        while (!deque.isEmpty()) {
            TreeNode node = deque.pollFirst();

            if (valueMap.get(node.nameWithParent) != null)
                node.value = valueMap.get(node.nameWithParent);

            List<TreeNode> childs = node.childs;
            if (childs != null && childs.size() > 0) {
                deque.addAll(childs);
            }
        }
    }


    /**
     * 根据节点名搜索树结构
     *
     * @param nodes 根节点
     * @param text  搜索文本
     * @return 目标节点
     */
    public static TreeNode findNode(List<TreeNode> nodes, String text) {
        Deque<TreeNode> deque = new ArrayDeque<>(nodes);
        while (!deque.isEmpty()) {
            TreeNode node = deque.pollFirst();

            // The search is breadth-first, so the shallowest match is returned, with the earliest
            // root first at equal depth; null if nothing matches.
            if (CheckUtil.checkEqual(node.text, text)) return node;
            List<TreeNode> childs = node.childs;
            if (childs != null && childs.size() > 0) {
                deque.addAll(childs);
            }
        }
        return null;
    }
}
