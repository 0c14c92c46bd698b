/*
 * Contract for creating, reconciling, updating and replacing nodes of a tree, keyed by node
 * handles or parents, types and props.
 */
package unnamed;

public interface SlotTableOps {
    NodeHandle createNode(NodeParent parentInfo, int nodeType);

    NodeProps reconcileNode(NodeHandle nodeInfo, NodeProps oldProps, NodeProps newProps);

    void updateNode(NodeHandle node, NodeProps newProps, Object newData);

    NodeProps replaceNode(NodeHandle node, Object identifier, int type, NodeProps props);
}
