package xml;

import org.dom4j.Node;

/**
 * Declares no members of its own; everything comes from Node.
 */
public interface DocumentNode extends Node {
}
