/*
 * Mutable key/value entry with a selected flag; the one-argument constructor leaves key null and
 * selected false, and setSelected returns this for chaining.
 */
package app.model;

public class LabelItem {

    public String key;
    public boolean selected;
    public String value;

    public LabelItem(String value) {
        this.value = value;
    }

    public LabelItem(String key, String value, boolean selected) {
        this.key = key;
        this.value = value;
        this.selected = selected;
    }

    public LabelItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }
}
