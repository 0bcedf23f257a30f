package xml;

import org.dom4j.n_2;

/**
 * Declares no members of its own; everything comes from n_2.
 */
public interface DocumentNode extends n_2 {
}
