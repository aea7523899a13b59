/*
 * STAND-IN for the QI-50-V / QI-300-V current transducer, which can't be had here. It is not the
 * device: it is a plain Modbus RTU slave with the device's register map, on one end of a socat
 * pseudo-terminal pair, so that the program's own serial code can run against it. Functions 03, 06
 * and 16 with CRC-16; it answers only at its own address, stays silent on a bad CRC and gives an
 * exception reply for a register outside its table. Registers hold what is written to them; a
 * write of 0xC1A0 (reset) to register 39 makes the address in register 2 its own.
 *
 * Plain Java, no dependency: java stubs/QiDevice.java --help
 */
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class QiDevice {

	static final int	NREGS	= 59;		// registers 0-58
	static int[]		regs	= new int[NREGS];
	static int			addr;
	static boolean		reset;

	public static void main(String[] args) throws Exception {
		String port = "/dev/ttyUSB91";
		float current = 12.5f, ah = 0f;
		Float inSE = null;
		regs[0] = 25;			// firmware 0.2.5
		regs[1] = 4;			// QI-50-V
		regs[2] = 1;			// address
		regs[3] = 1;			// delay
		regs[4] = 1;			// baud index (2400)
		regs[11] = 10000;		// output scale end
		regs[12] = 1;			// samples per mean
		regs[13] = 4096;		// filter
		regs[35] = 253;			// 25.3 degrees
		regs[48] = 2500;		// output voltage, mV
		for (int i = 0; i < args.length; i++) {
			String o = args[i];
			if (o.equals("--help") || o.equals("-h") || i + 1 >= args.length) {
				System.out.println("options: --port PATH (/dev/ttyUSB91) --addr N (1) --fw N (25) --id N (4 QI-50-V, 16 QI-300-V)\n"
						+ "  --temp TENTHS (253) --current A (12.5) --flags BITS (0) --vout MV (2500)\n"
						+ "  --ah AH (0) --amax HUNDREDTHS (0) --amin HUNDREDTHS (0) --tar A,B,C (0,0,0)");
				return;
			}
			String v = args[++i];
			switch (o) {
				case "--port": port = v; break;
				case "--addr": regs[2] = Integer.parseInt(v); break;
				case "--fw": regs[0] = Integer.parseInt(v); break;
				case "--id": regs[1] = Integer.parseInt(v); break;
				case "--temp": regs[35] = Integer.parseInt(v) & 0xFFFF; break;
				case "--current": current = Float.parseFloat(v); break;
				case "--flags": regs[47] = Integer.parseInt(v); break;
				case "--vout": regs[48] = Integer.parseInt(v); break;
				case "--ah": ah = Float.parseFloat(v); break;
				case "--amax": regs[54] = Integer.parseInt(v) & 0xFFFF; break;
				case "--amin": regs[55] = Integer.parseInt(v) & 0xFFFF; break;
				case "--tar":
					String[] t = v.split(",");
					for (int k = 0; k < 3 && k < t.length; k++)
						regs[56 + k] = Integer.parseInt(t[k].trim());
					break;
				default: throw new IllegalArgumentException("unknown option " + o);
			}
		}
		// input scale and cutoff start from the factory values of the machine
		setFloat(8, regs[1] == 16 ? 300f : 50f);
		regs[28] = regs[1] == 16 ? 1500 : 250;
		setFloat(36, current);
		setFloat(52, ah);
		addr = regs[2];
		System.out.println("QI device stand-in on " + port + ": address " + addr + ", firmware " + regs[0] + ", id " + regs[1]);
		try (InputStream in = new FileInputStream(port); OutputStream out = new FileOutputStream(port)) {
			byte[] frame;
			while ((frame = readFrame(in)) != null) {
				byte[] reply = answer(frame);
				if (reply != null) {
					out.write(reply);
					out.flush();
				}
				if (reset) {
					reset = false;
					addr = regs[2];
					System.out.println("reset: address " + addr);
				}
			}
		}
	}

	/** One request: the bytes that arrive until the line is silent for 20 ms. */
	static byte[] readFrame(InputStream in) throws IOException, InterruptedException {
		int b = in.read();
		if (b < 0)
			return null;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		buf.write(b);
		long last = System.nanoTime();
		while (System.nanoTime() - last < 20_000_000L) {
			int n = in.available();
			if (n > 0) {
				byte[] chunk = new byte[n];
				buf.write(chunk, 0, in.read(chunk));
				last = System.nanoTime();
			}
			else
				Thread.sleep(1);
		}
		return buf.toByteArray();
	}

	/** The reply frame, or null to stay silent. */
	static byte[] answer(byte[] f) {
		if (f.length < 4 || crc16(f, f.length) != 0 || (f[0] & 0xFF) != addr)
			return null;
		int func = f[1] & 0xFF;
		if ((func != 3 && func != 6 && func != 16) || f.length < 8)
			return frame(func | 0x80, 1);
		int start = word(f, 2);
		int n = (func == 6) ? 1 : word(f, 4);
		if (n < 1 || n > 123 || (func == 16 && (f.length != 9 + 2 * n || (f[6] & 0xFF) != 2 * n)))
			return frame(func | 0x80, 3);
		if (start + n > NREGS)
			return frame(func | 0x80, 2);
		if (func == 3) {
			int[] data = new int[1 + 2 * n];
			data[0] = 2 * n;
			for (int i = 0; i < n; i++) {
				data[1 + 2 * i] = regs[start + i] >> 8;
				data[2 + 2 * i] = regs[start + i];
			}
			return frame(3, data);
		}
		for (int i = 0; i < n; i++) {
			regs[start + i] = (func == 6) ? word(f, 4) : word(f, 7 + 2 * i);
			System.out.println(String.format("write %d = 0x%04X", start + i, regs[start + i]));
			reset |= (start + i == 39 && regs[39] == 0xC1A0);
		}
		return frame(func, start >> 8, start, (func == 6) ? regs[start] >> 8 : n >> 8, (func == 6) ? regs[start] : n);
	}

	static int word(byte[] f, int i) {
		return ((f[i] & 0xFF) << 8) | (f[i + 1] & 0xFF);
	}

	// float in two registers, high word first
	static void setFloat(int reg, float v) {
		int bits = Float.floatToIntBits(v);
		regs[reg] = bits >>> 16;
		regs[reg + 1] = bits & 0xFFFF;
	}

	static byte[] frame(int func, int... data) {
		byte[] r = new byte[data.length + 4];
		r[0] = (byte) addr;
		r[1] = (byte) func;
		for (int i = 0; i < data.length; i++)
			r[2 + i] = (byte) data[i];
		int crc = crc16(r, r.length - 2);
		r[r.length - 2] = (byte) crc;
		r[r.length - 1] = (byte) (crc >> 8);
		return r;
	}

	static int crc16(byte[] d, int len) {
		int crc = 0xFFFF;
		for (int i = 0; i < len; i++) {
			crc ^= d[i] & 0xFF;
			for (int b = 0; b < 8; b++)
				crc = ((crc & 1) != 0) ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
		}
		return crc;
	}
}
