/*
 * Checks FacileApp's Modbus frames byte by byte: the test opens StandIn.DEV_PORT for reading and
 * writing, and through answered it reads each request FacileApp sends and writes back a reply
 * built by frame or bytes. frame appends the CRC from FacileApp.crc16, low byte first, so a reply
 * passes the CRC check unless a test alters it. checkConnected sets the static MachineID_version,
 * so open resets it to 0 before each test.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * FacileApp's Modbus RTU link over jssc, with the test itself on the device's end of the socat pair
 * answering each request with the frame it chooses.
 */
public class FacileAppLinkTest {

	private final StandIn		pair	= new StandIn();
	private final FacileApp		fapp	= new FacileApp();
	private FileInputStream		in;
	private FileOutputStream	out;
	private byte[]				request;

	@Before
	public void open() throws Exception {
		pair.pair();
		in = new FileInputStream(StandIn.DEV_PORT);
		out = new FileOutputStream(StandIn.DEV_PORT);
		FacileParam.MachineID_version = 0;
	}

	@After
	public void close() throws Exception {
		fapp.modbus_close();
		in.close();
		out.close();
		pair.stop();
	}

	@Test
	public void checkConnectedSendsACrcFrameAndReadsFirmwareAndMachine() throws Exception {
		// The reply holds two registers, 25 and 16, which become fw_read and the machine id; the
		// request must be address 1, function 3, start 0, count 2, then the CRC.
		assertTrue(answered(frame(1, 3, 4, 0, 25, 0, 16), () -> fapp.checkConnected(StandIn.PORT)));
		assertArrayEquals(bytes(0x01, 0x03, 0x00, 0x00, 0x00, 0x02, 0xC4, 0x0B), request);
		assertEquals(25, fapp.fw_read);
		assertEquals(16, FacileParam.MachineID_version);
		assertEquals("QI-300-V", FacileParam.MachineID_versionName);

		// Machine id 7 still returns true but sets fw_read to -1; no reply at all returns false.
		assertTrue(answered(frame(1, 3, 4, 0, 25, 0, 7), () -> fapp.checkConnected(StandIn.PORT)));
		assertEquals(-1, fapp.fw_read);
		assertFalse(answered(null, () -> fapp.checkConnected(StandIn.PORT)));
	}

	@Test
	public void writesAndReadsGiveTheReplyOnlyWhenItIsTheRightFrame() throws Exception {
		answered(frame(1, 3, 4, 0, 25, 0, 4), () -> fapp.checkConnected(StandIn.PORT));
		assertTrue(fapp.modbus_open());
		// Function 6 is answered with an echo of the request, so the same bytes are both the
		// expected request and the reply: register 39 is 0x0027 and the value is 0xC1A0.
		byte[] echo = bytes(0x01, 0x06, 0x00, 0x27, 0xC1, 0xA0, 0x68, 0x29);
		assertArrayEquals(echo, answered(echo, () -> fapp.modbus_write_single_register(39, 0xC1A0)));
		assertArrayEquals(echo, request);
		// The function 16 request adds a byte count of 4 and the two values; its reply repeats
		// only the start and the count.
		assertNotNull(answered(frame(1, 16, 0, 6, 0, 2), () -> fapp.modbus_write_multiple_register(6, new int[] {0x4148, 0})));
		assertArrayEquals(frame(1, 16, 0, 6, 0, 2, 4, 0x41, 0x48, 0, 0), request);
		// A byte count of 6 carries three registers: 0x00FD is 253, followed by 0x4148 and 0x0000.
		int[] values = answered(frame(1, 3, 6, 0, 253, 0x41, 0x48, 0, 0), () -> fapp.modbus_read_holding_register(35, 3));
		assertArrayEquals(new int[] {253, 0x4148, 0}, values);

		// Each of these must give null: no reply, exception replies with bit 0x80 set in the
		// function code, a reply whose CRC has one bit flipped, and a reply from address 2; the
		// last line shows that the same frame from address 1 is accepted.
		assertNull(answered(null, () -> fapp.modbus_read_holding_register(35, 3)));
		assertNull(answered(frame(1, 0x83, 2), () -> fapp.modbus_read_holding_register(60, 1)));
		assertNull(answered(frame(1, 0x86, 2), () -> fapp.modbus_write_single_register(60, 1)));
		byte[] badCrc = frame(1, 3, 2, 0, 5);
		badCrc[badCrc.length - 1] ^= 1;
		assertNull(answered(badCrc, () -> fapp.modbus_read_holding_register(2, 1)));
		assertNull(answered(frame(2, 3, 2, 0, 5), () -> fapp.modbus_read_holding_register(2, 1)));
		assertArrayEquals(new int[] {5}, answered(frame(1, 3, 2, 0, 5), () -> fapp.modbus_read_holding_register(2, 1)));
	}

	/** Runs the call while the device's end reads the request and answers reply (or stays silent). */
	private <T> T answered(byte[] reply, Gui.Call<T> call) throws Exception {
		// Cleared so that a request left by an earlier call can't pass for this one.
		request = null;
		Thread peer = new Thread(() -> {
			try {
				byte[] buf = new byte[256];
				// One read of up to 256 bytes takes the whole request; an IOException ends the
				// peer without a reply.
				int n = in.read(buf);
				request = Arrays.copyOf(buf, n);
				if (reply != null)
					out.write(reply);
			} catch (IOException e) {
			}
		});
		peer.start();
		T r = call.run();
		// join waits at most 2 s, so a peer still blocked in read can't hang the test.
		peer.join(2000);
		return r;
	}

	private static byte[] bytes(int... b) {
		byte[] r = new byte[b.length];
		for (int i = 0; i < b.length; i++)
			r[i] = (byte) b[i];
		return r;
	}

	private static byte[] frame(int... b) {
		byte[] r = Arrays.copyOf(bytes(b), b.length + 2);
		int crc = FacileApp.crc16(r, b.length);
		r[b.length] = (byte) crc;
		r[b.length + 1] = (byte) (crc >> 8);
		return r;
	}
}
