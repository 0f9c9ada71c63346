/*
 * Declares one setter that takes one of two click types, DEFAULT or DEEP_LINK.
 */
package ads.vungle;

public interface ClickHost {
    enum ClickType {
        DEFAULT,
        DEEP_LINK
    }

    void setClickListener(ClickType clickType);
}
