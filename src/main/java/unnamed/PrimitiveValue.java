/*
 * Wraps a single JSON scalar as a Boolean, a Number or a String, and turns a Character into a
 * one-letter String on the way in. The accessors convert between these forms: numbers are
 * formatted with toString, and strings are parsed on demand or wrapped in StringNumber when a
 * Number is requested. Equality treats all integral boxes as one kind compared by long value,
 * compares other numbers by double value with NaN equal to NaN, and uses plain equals for
 * everything else. hashCode follows the same split between integral and double values.
 */
package unnamed;

import java.math.BigInteger;

/**
 * JSON 基本类型元素，持有布尔值、数字或字符串。
 */
public final class PrimitiveValue extends JsonElement {
    /**
     * Types accepted besides Number and String; matching uses isAssignableFrom against the value's
     * runtime class.
     */
    public static final Class<?>[] PRIMITIVE_AND_BOX_TYPES = {int.class, long.class, short.class, float.class, double.class, byte.class, boolean.class, char.class, Integer.class, Long.class, Short.class, Float.class, Double.class, Byte.class, Boolean.class, Character.class};
    /**
     * Holds a Boolean, Number or String once set through setValue.
     */
    public Object value;

    public PrimitiveValue(Boolean bool) {
        setValue(bool);
    }

    /**
     * Counts BigInteger, Long, Integer, Short and Byte as integral, so Integer 5 and Long 5 later
     * compare equal through longValue.
     */
    public static boolean isIntegral(PrimitiveValue primitiveValue) {
        Object obj = primitiveValue.value;
        if (!(obj instanceof Number)) {
            return false;
        }
        Number number = (Number) obj;
        return (number instanceof BigInteger) || (number instanceof Long) || (number instanceof Integer) || (number instanceof Short) || (number instanceof Byte);
    }

    /**
     * 检查目标对象是否是基本类型或字符串。
     */
    public static boolean isPrimitiveOrString(Object obj) {
        if (obj instanceof String) {
            return true;
        }
        // A null argument is not a String and fails here at getClass with NullPointerException, so
        // setValue never stores null.
        Class<?> cls = obj.getClass();
        for (Class<?> type : PRIMITIVE_AND_BOX_TYPES) {
            if (type.isAssignableFrom(cls)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean getAsBoolean() {
        // For a string value parseBoolean ignores case: "TRUE" yields true, and any other text
        // yields false.
        return isBoolean() ? getBooleanObject() : Boolean.parseBoolean(getAsString());
    }

    @Override
    public int getAsInt() {
        // A string "12" parses to 12, while a boolean value reaches parseInt as "true" and throws
        // NumberFormatException.
        return isNumber() ? toNumber().intValue() : Integer.parseInt(getAsString());
    }

    @Override
    public long getAsLong() {
        return isNumber() ? toNumber().longValue() : Long.parseLong(getAsString());
    }

    @Override
    public String getAsString() {
        if (isNumber()) {
            return toNumber().toString();
        }
        if (isBoolean()) {
            return getBooleanObject().toString();
        }
        // After setValue, only a String can reach this cast.
        return (String) this.value;
    }

    public Boolean getBooleanObject() {
        return (Boolean) this.value;
    }

    public double toDouble() {
        return isNumber() ? toNumber().doubleValue() : Double.parseDouble(getAsString());
    }

    public Number toNumber() {
        Object obj = this.value;
        // A string is wrapped in StringNumber instead of being cast.
        return obj instanceof String ? new StringNumber((String) this.value) : (Number) obj;
    }

    public boolean isBoolean() {
        return this.value instanceof Boolean;
    }

    public boolean isNumber() {
        return this.value instanceof Number;
    }

    public boolean isString() {
        return this.value instanceof String;
    }

    public void setValue(Object obj) {
        // Characters are stored as strings, so 'x' becomes "x" and later reports isString true.
        if (obj instanceof Character) {
            this.value = String.valueOf(((Character) obj).charValue());
            return;
        }
        Preconditions.checkArgument((obj instanceof Number) || isPrimitiveOrString(obj));
        this.value = obj;
    }

    public PrimitiveValue(Number number) {
        setValue(number);
    }

    public PrimitiveValue(String str) {
        setValue(str);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || PrimitiveValue.class != obj.getClass()) {
            return false;
        }
        PrimitiveValue primitiveValue = (PrimitiveValue) obj;
        if (this.value == null) {
            return primitiveValue.value == null;
        }
        // Integral pairs compare as longs, so Byte 7 equals Long 7.
        if (isIntegral(this) && isIntegral(primitiveValue)) {
            return toNumber().longValue() == primitiveValue.toNumber().longValue();
        }
        // If either side is not a number, plain equals decides, so the string "5" never equals the
        // number 5.
        if (!(this.value instanceof Number) || !(primitiveValue.value instanceof Number)) {
            return this.value.equals(primitiveValue.value);
        }
        // Mixed or fractional numbers compare as doubles: Integer 5 and Double 5.0 both give 5.0
        // and match.
        double doubleValue = toNumber().doubleValue();
        double doubleValue2 = primitiveValue.toNumber().doubleValue();
        if (doubleValue == doubleValue2) {
            return true;
        }
        // NaN never equals itself under ==, so this line makes two NaN values equal.
        return Double.isNaN(doubleValue) && Double.isNaN(doubleValue2);
    }

    @Override
    public int hashCode() {
        long doubleToLongBits;
        if (this.value == null) {
            return 31;
        }
        // Integral values hash their long value, in line with the long comparison in equals: 5
        // gives 5 ^ (5 >>> 32) = 5.
        if (isIntegral(this)) {
            doubleToLongBits = toNumber().longValue();
        } else {
            Object obj = this.value;
            if (!(obj instanceof Number)) {
                return obj.hashCode();
            }
            // Other numbers hash the raw bits of their double value.
            doubleToLongBits = Double.doubleToLongBits(toNumber().doubleValue());
        }
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }
}
