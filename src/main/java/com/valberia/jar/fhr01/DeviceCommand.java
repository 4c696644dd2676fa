/*
 * Builds byte commands for a device: a connection request that wraps the caller's bytes, and two
 * fixed byte arrays.
 */
package com.valberia.jar.fhr01;

/**
 * 设备命令
 */
public class DeviceCommand {

	/* 连接请求 */
	public static byte[] CONNECTION_REQUEST(byte[] val) {

		byte[] cmd_buf = new byte[9];
		cmd_buf[0] = 0x7d;
		cmd_buf[1] = (byte) 0xa3;
		// op code
		for (int m = 0; m < val.length; m++) {
			// At most seven bytes fit here, and unused slots stay zero.
			cmd_buf[2 + m] = val[m];
		}
		return cmd_buf;
	}

	public static byte[] REQUEST_DATA = new byte[] { 0x7d, (byte) 0xa6 };
	public static byte[] DELETE_DATA = new byte[] { 0x7a };
}
