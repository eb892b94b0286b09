/*
 * Pairs a key string with a value string; create fills a new instance through the two setters.
 * Equality and hash look only at the key, so in a HashSet, or as a HashMap key, a second pair with
 * the same key and a different value counts as a duplicate.
 */
package com.caldavik.ulticlock.widget.model;

public class KeyValue {
    private String key = "";
    private String value = "";

    public static KeyValue create(String key, String value) {
        KeyValue capsule = new KeyValue();
        capsule.setKey(key);
        capsule.setValue(value);
        return capsule;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return this.value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    // Equality and hash depend on the key only
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        KeyValue other = (KeyValue) obj;
        if (this.key == null) {
            if (other.key != null) {
                return false;
            }
        } else if (!this.key.equals(other.key)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // An empty key and a null key both give 0 + 31 = 31, yet equals keeps them apart; they
        // only share a hash bucket.
        return (this.key == null ? 0 : this.key.hashCode()) + 31;
    }
}
