package unnamed;

import java.math.BigDecimal;

public final class StringNumber extends Number {
    public final String value;

    public StringNumber(String value) {
        this.value = value;
    }

    private Object writeReplace() {
        return new BigDecimal(value);
    }

    /**
     * Convenience method to get what this instance is representing as a {@code double}.
     *
     * @return {@code double} equivalent of what this instance represents.
     */
    @Override
    public double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StringNumber)) {
            return false;
        }
        StringNumber needToCompare = (StringNumber) other;
        return value == needToCompare.value || value.equals(needToCompare.value);
    }

    /**
     * Convenience method to get what this instance is representing as a {@code float}
     *
     * @return {@code float} equivalent of what this instance represents.
     */
    @Override
    public float floatValue() {
        return Float.parseFloat(value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    /**
     * Convenience method to get what this instance is representing as a {@code int}
     *
     * @return {@code int} equivalent of what this instance represents.
     */
    @Override
    public int intValue() {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e1) {
            try {
                return (int) Long.parseLong(value);
            } catch (NumberFormatException e) {
                return new BigDecimal(value).intValue();
            }
        }
    }

    /**
     * Convenience method to get what this instance is representing as a {@code long}
     *
     * @return {@code long} equivalent of what this instance represents.
     */
    @Override
    public long longValue() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return new BigDecimal(value).longValue();
        }
    }

    /**
     * Returns the String that was provided to the constructor of this object.
     *
     * @return String that this instance represents.
     */
    @Override
    public String toString() {
        return value;
    }
}
