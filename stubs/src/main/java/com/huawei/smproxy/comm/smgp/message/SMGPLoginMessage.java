// Stand-in for Huawei's smproxy library (com.huawei.smproxy, not to be had): SMGP Login (0x00000001).
// Body: ClientID(8) AuthenticatorClient(16) LoginMode(1) TimeStamp(4) ClientVersion(1), where
// AuthenticatorClient = MD5(ClientID + 7 zero bytes + shared secret + TimeStamp as MMDDHHMMSS).
package com.huawei.smproxy.comm.smgp.message;

import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SMGPLoginMessage extends SMGPMessage {

	public SMGPLoginMessage(String clientId, String sharedSecret, int loginMode, Date timestamp, int version) {
		super(0x00000001, 30);
		if (clientId.length() > 8) {
			clientId = clientId.substring(0, 8);
		}
		String ts = new SimpleDateFormat("MMddHHmmss").format(timestamp);
		ByteBuffer b = body();
		putString(b, clientId, 8);
		b.put(authenticator(clientId, sharedSecret, ts));
		b.put((byte) loginMode);
		b.putInt(Integer.parseInt(ts));
		b.put((byte) version);
	}

	/** MD5(clientId + 7 zero bytes + sharedSecret + timestamp), as SMGP defines AuthenticatorClient. */
	public static byte[] authenticator(String clientId, String sharedSecret, String timestamp) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			md5.update(clientId.getBytes());
			md5.update(new byte[7]);
			md5.update(sharedSecret.getBytes());
			md5.update(timestamp.getBytes());
			return md5.digest();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}

	protected String fields() {
		return ",ClientID=" + new String(buf, 12, 8).trim() + ",TimeStamp=" + ByteBuffer.wrap(buf).getInt(37);
	}
}
