/*
 * Holds an unsigned 16-bit value in an int and converts it to and from two little-endian bytes;
 * equals and hashCode use the value alone.
 */
package unnamed;

public final class UInt16 implements Cloneable
{

	public int value;

	public UInt16(int value)
	{
		this.value = value;
	}

	public UInt16(byte[] bytes)
	{
		this(bytes, 0);
	}

	public UInt16(byte[] bytes, int srcPos)
	{
		// Example: bytes {0x34, 0x12} give 0x1234; the masks stop a negative byte from
		// sign-extending.
		value = (bytes[srcPos + 1] << 8) & 0xFF00;
		value += bytes[srcPos] & 0x00FF;
	}

	public byte[] toBytes()
	{
		byte[] temp = new byte[2];
		int val = value;
		temp[0] = (byte) (val & 0xFF);
		// Bits above 16 are dropped, so 0x12345 encodes as 0x45, 0x23.
		temp[1] = (byte) ((val & 0xFF00) >> 8);
		return temp;
	}

	public int getValue()
	{
		return value;
	}

	@Override
	public boolean equals(Object obj)
	{
		return obj != null && obj instanceof UInt16 && value == ((UInt16) obj).getValue();
	}

	@Override
	public int hashCode()
	{
		return value;
	}

}
