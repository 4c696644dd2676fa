/*
 * Computes a running CRC-32 checksum. A 256-entry table is built once when the class loads, and
 * update folds bytes into a value the caller passes in and returns the new value.
 */
package com.bm.crc;

/** CRC-32 lookup (polynomial 0x04C11DB7, MSB-first, no reflection, no final XOR) */
public final class Crc32Util {
  private static int crcTable[] = new int[256];

  static {
    for (int i = 0; i < crcTable.length; i++) {
      int value = i << 24;
      for (int j = 0; j < 8; j++) {
        if ((value & 0x80000000) != 0) {
          value = (value << 1) ^ 0x04c11db7;
        } else {
          value = value << 1;
        }
      }
      crcTable[i] = value;
    }
  }

  public static int update(int crc, byte[] b, int off, int len) {
    for (int i = off; i < off + len; i++) {
      byte tmp = b[i];
      // The table index is the input byte XOR the top byte of crc, since & binds tighter than ^;
      // the top byte is then shifted out.
      crc = (crc << 8) ^ crcTable[0xff & tmp ^ (crc >>> 24) & 0xff];
    }
    return crc;
  }
}
