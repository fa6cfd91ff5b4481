/*
 * Appends a 16-bit CRC to a byte frame. The varargs overload parses hex tokens into bytes and
 * passes them to the byte overload. The byte overload gets the checksum from getCrc16 and copies
 * it after the data.
 */
package cn.melbelia.znpd.utils;

public class CRC16Util {

	public static byte[] appendCrc16(String... data) {
		byte[] buffer1 = new byte[0];
		for (int i = 0; i < data.length; i++) {
			// Each token is read as base 16 and narrowed to a byte, so "FF" keeps the bit pattern
			// 0xFF; non-hex text throws NumberFormatException.
			byte bb = (byte) Integer.parseInt(data[i], 16);
			byte[] buffer2 = new byte[buffer1.length + 1];
			byte[] extra = { bb };
			System.arraycopy(buffer1, 0, buffer2, 0, buffer1.length);
			System.arraycopy(extra, 0, buffer2, buffer1.length, extra.length);
			buffer1 = buffer2;
		}
		return appendCrc16(buffer1);
	}

	public static byte[] appendCrc16(byte[] bytes) {
		byte[] crc16 = getCrc16(bytes);
		byte[] newBytes = new byte[bytes.length + crc16.length];
		System.arraycopy(bytes, 0, newBytes, 0, bytes.length);
		System.arraycopy(crc16, 0, newBytes, bytes.length, crc16.length);
		return newBytes;
	}

	public static byte[] getCrc16(byte[] bytes) {
		int crc = 0x0000ffff;
		int polynomial = 0x0000a001;
		int length = bytes.length;
		for (int i = 0; i < length; ++i) {
			crc ^= ((int) bytes[i] & 0x000000ff);
			for (int j = 0; j < 8; ++j) {
				if ((crc & 0x00000001) > 0) {
					// Reflected form: shift right, and XOR 0xA001 only when the bit shifted out
					// was 1; an empty array leaves 0xFFFF.
					crc = (crc >> 1) ^ polynomial;
				} else {
					crc = crc >> 1;
				}
			}
		}

		return intToBytes(crc);
	}

	private static byte[] intToBytes(int value) {
		byte[] src = new byte[2];
		// Low byte goes first, so 0x1234 becomes {0x34, 0x12}.
		src[1] = (byte) ((value >> 8) & 0xFF);
		src[0] = (byte) (value & 0xFF);
		return src;
	}
}
