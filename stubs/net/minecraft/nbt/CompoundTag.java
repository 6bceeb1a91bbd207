// Stand-in for Minecraft 1.20.1: CompoundTag (NBT map from names to values).
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new HashMap<>();

    /**
     * Returns nothing here; Minecraft's put returns the tag it replaced.
     */
    public void put(String key, Tag tag) { tags.put(key, tag); }
    public void putString(String key, String v) { put(key, StringTag.valueOf(v)); }
    public void putShort(String key, short v) { put(key, new NumericTag(2, v)); }
    public void m_128405_(String key, int v) { put(key, new NumericTag(3, v)); }
    public void m_128356_(String key, long v) { put(key, new NumericTag(4, v)); }
    public void m_128379_(String key, boolean v) { put(key, new NumericTag(1, (byte) (v ? 1 : 0))); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }

    public boolean m_128425_(String key, int type) {
        Tag t = tags.get(key);
        if (t == null) return false;
        // Type 99 matches any number, as in Minecraft, but only ids 1 to 4 exist here; float and
        // double tags are absent.
        return t.getId() == type || type == 99 && t instanceof NumericTag;
    }

    private Number number(String key) { return m_128425_(key, 99) ? ((NumericTag) tags.get(key)).getAsNumber() : 0; }

    public int m_128451_(String key) { return number(key).intValue(); }
    public long m_128454_(String key) { return number(key).longValue(); }
    public boolean m_128471_(String key) { return number(key).byteValue() != 0; }
    public String m_128461_(String key) { return m_128425_(key, 8) ? ((StringTag) tags.get(key)).getAsString() : ""; }
    public CompoundTag m_128469_(String key) { return m_128425_(key, 10) ? (CompoundTag) tags.get(key) : new CompoundTag(); }

    public ListTag getList(String key, int type) {
        return m_128425_(key, 9) && (((ListTag) tags.get(key)).isEmpty() || ((ListTag) tags.get(key)).getElementType() == type)
                ? (ListTag) tags.get(key) : new ListTag();
    }

    public void m_128473_(String key) { tags.remove(key); }

    @Override public byte getId() { return 10; }

    @Override public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override public boolean equals(Object o) { return o instanceof CompoundTag c && c.tags.equals(tags); }
    @Override public int hashCode() { return tags.hashCode(); }
}
