/*
 * Holds an unsigned 32-bit value in a long and writes it as four little-endian bytes; equality
 * compares the value.
 */
package unnamed;

public final class UInt32 implements Cloneable
{

	public long value;

	public UInt32(long value)
	{
		this.value = value;
	}

	public byte[] toBytes()
	{
		byte[] temp = new byte[4];
		long val = value;
		temp[0] = (byte) (val & 0xFF);
		temp[1] = (byte) ((val & 0xFF00) >> 8);
		temp[2] = (byte) ((val & 0xFF0000) >> 16);
		// The int mask widens to a long with its upper bits set, but the byte cast keeps only bits
		// 24–31; 0x12345678 yields 0x78, 0x56, 0x34, 0x12.
		temp[3] = (byte) ((val & 0xFF000000) >> 24);
		return temp;
	}

	public long getValue()
	{
		return value;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj != null && obj instanceof UInt32 && value == ((UInt32) obj).getValue();
	}

	@Override
	public int hashCode()
	{
		// Keeps only the low 32 bits of the value.
		return (int) (value);
	}

}
