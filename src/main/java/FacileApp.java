import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

import jssc.SerialPort;
import jssc.SerialPortException;
import jssc.SerialPortList;
import jssc.SerialPortTimeoutException;

/**
 * Start of the program and state shared by the pages: the configuration being edited (param), the
 * program's settings (the language), and the Modbus RTU link to the transducer over jssc.
 */
public class FacileApp {

	public FacileParam			param				= new FacileParam();
	public String				lang				= "EN";
	public boolean				isOffline			= true;
	public FacilePagesEnum		ultimaPagina;
	public boolean				ultimaPaginaValida	= false;
	public int					fw_read				= -1;
	// parametri di comunicazione in uso
	public int					modbusAddr			= 1;
	public int					comBaud				= 1;	// indice in BAUD_RATES
	public int					comParity			= 0;	// 0 none, 1 odd, 2 even
	public int					qiDelay				= 1;

	// same order as the baud list of the Cfg1 page: the index is what the device stores
	private static final int[]		BAUD_RATES	= {1200, 2400, 4800, 9600, 19200, 38400, 57600, 115200};
	private static final String[]	PARITIES	= {"NONE", "ODD", "EVEN"};
	private static final String		APP_INI		= "FacileApp.ini";
	private static final String[]	CFG_KEYS	= {"InSS", "InSE", "OutSS", "OutSE", "MBaddr", "MBbaud", "MBparity", "MBdelay", "Filt", "Filt1", "Cutoff"};
	private static final int		TIMEOUT_MS	= 500;

	private String				comPort;
	private SerialPort			serialPort;

	public static void main(String[] args) throws InterruptedException {
		FacileApp fapp = new FacileApp();
		fapp.loadAppIni();
		fapp.run();
		System.exit(0);
	}

	// ===================================
	// apre la finestra della lingua scelta finché non si esce
	// ===================================
	public void run() throws InterruptedException {
		boolean changeLang = true;
		while (changeLang) {
			FacileParam.setLanguage(lang);
			if (lang.equals("IT")) {
				FacileWinThreadIT th = new FacileWinThreadIT(this);
				th.start();
				th.join();
				changeLang = th.changeLang;
			}
			else {
				FacileWinThreadEN th = new FacileWinThreadEN(this);
				th.start();
				th.join();
				changeLang = th.changeLang;
			}
		}
	}

	// ===================================
	// file di impostazioni del programma (lingua)
	// ===================================
	public void loadAppIni() {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(getAppIniPath())) {
			p.load(in);
			lang = p.getProperty("lang", lang);
		} catch (IOException e) {
			// nessun file: lingua di default
		}
	}
	public void saveAppIni() {
		Properties p = new Properties();
		p.setProperty("lang", lang);
		try (FileOutputStream out = new FileOutputStream(getAppIniPath())) {
			p.store(out, "FACILE");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public static String getAppIniPath() {
		return FacileParam.getApplicationStartUpPath() + "/" + APP_INI;
	}

	// ===================================
	// file di configurazione
	// ===================================
	public boolean loadCfg(String path) {
		Properties p = new Properties();
		try (FileInputStream in = new FileInputStream(path)) {
			p.load(in);
		} catch (IOException | IllegalArgumentException e) {
			return false;
		}
		// a file without every key is not a configuration
		for (String k : CFG_KEYS) {
			if (p.getProperty(k) == null)
				return false;
		}
		param.setIniInSS(p.getProperty("InSS"));
		param.setIniInSE(p.getProperty("InSE"));
		param.setIniOutSS(p.getProperty("OutSS"));
		param.setIniOutSE(p.getProperty("OutSE"));
		param.setIniMBaddr(p.getProperty("MBaddr"));
		param.setIniMBbaud(p.getProperty("MBbaud"));
		param.setIniMBparity(p.getProperty("MBparity"));
		param.setIniMBdelay(p.getProperty("MBdelay"));
		param.setIniFilt(p.getProperty("Filt"));
		param.setIniFilt1(p.getProperty("Filt1"));
		param.setIniCutoff(p.getProperty("Cutoff"));
		return true;
	}
	public boolean saveCfg(String path) {
		Properties p = new Properties();
		p.setProperty("InSS", param.getIniInSS());
		p.setProperty("InSE", param.getIniInSE());
		p.setProperty("OutSS", param.getIniOutSS());
		p.setProperty("OutSE", param.getIniOutSE());
		p.setProperty("MBaddr", param.getIniMBaddr());
		p.setProperty("MBbaud", param.getIniMBbaud());
		p.setProperty("MBparity", param.getIniMBparity());
		p.setProperty("MBdelay", param.getIniMBdelay());
		p.setProperty("Filt", param.getIniFilt());
		p.setProperty("Filt1", param.getIniFilt1());
		p.setProperty("Cutoff", param.getIniCutoff());
		try (FileOutputStream out = new FileOutputStream(path)) {
			p.store(out, "FACILE CONFIGURATION");
		} catch (IOException e) {
			return false;
		}
		return true;
	}

	// ===================================
	// parametri di comunicazione come testo
	// ===================================
	public String getBaudString() {
		return Integer.toString(BAUD_RATES[comBaud]);
	}
	public String getParityString() {
		return PARITIES[comParity];
	}
	public String getDelayString() {
		return Integer.toString(qiDelay);
	}

	// ===================================
	// conversioni
	// ===================================
	public int float_to_int(float f) {
		return Math.round(f);
	}
	public int uint16_to_sint16(int v) {
		return (short) v;
	}
	public int sint16_to_uint16(int v) {
		return v & 0xFFFF;
	}
	// float in due registri: [idx]=h , [idx+1]=l
	public float modbus_lsw_to_float(int[] values, int idx) {
		return Float.intBitsToFloat((values[idx] << 16) | (values[idx + 1] & 0xFFFF));
	}
	public void float_to_modbus_lsw(int[] values, int idx, float f) {
		int bits = Float.floatToIntBits(f);
		values[idx] = (bits >>> 16) & 0xFFFF;
		values[idx + 1] = bits & 0xFFFF;
	}

	// ===================================
	// porte seriali e connessione
	// ===================================
	public String[] facileGetCommPorts() {
		return SerialPortList.getPortNames();
	}

	/**
	 * Reads registers 0 (firmware) and 1 (machine id) on the port at modbusAddr. True when the
	 * device answered; fw_read is -1 when it is neither a QI-50-V nor a QI-300-V.
	 */
	public boolean checkConnected(String port) {
		boolean ok = false;
		comPort = port;
		if (modbus_open()) {
			int[] values = modbus_read_holding_register(0, 2);
			if (values != null) {
				ok = true;
				fw_read = values[0];
				if (values[1] == 4) {
					FacileParam.MachineID_version = 4;
					FacileParam.MachineID_versionName = "QI-50-V";
				}
				else if (values[1] == 16) {
					FacileParam.MachineID_version = 16;
					FacileParam.MachineID_versionName = "QI-300-V";
				}
				else
					fw_read = -1;
			}
		}
		modbus_close();
		return ok;
	}

	public boolean modbus_open() {
		modbus_close();
		if (comPort == null)
			return false;
		try {
			serialPort = new SerialPort(comPort);
			serialPort.openPort();
			// the answer is not checked: on a port without modem lines (a pseudo-terminal) it is
			// false even though the line settings were applied
			serialPort.setParams(BAUD_RATES[comBaud], SerialPort.DATABITS_8, SerialPort.STOPBITS_1, comParity);
			return true;
		} catch (SerialPortException e) {
			modbus_close();
			return false;
		}
	}

	public void modbus_close() {
		if (serialPort != null) {
			try {
				serialPort.closePort();
			} catch (SerialPortException e) {
			}
			serialPort = null;
		}
	}

	public int[] modbus_read_holding_register(int addr, int n) {
		byte[] reply = modbus_request(new int[] {3, addr >> 8, addr, n >> 8, n});
		if (reply == null || (reply[2] & 0xFF) != 2 * n)
			return null;
		int[] values = new int[n];
		for (int i = 0; i < n; i++)
			values[i] = ((reply[3 + 2 * i] & 0xFF) << 8) | (reply[4 + 2 * i] & 0xFF);
		return values;
	}

	public byte[] modbus_write_single_register(int addr, int value) {
		return modbus_request(new int[] {6, addr >> 8, addr, value >> 8, value});
	}

	public byte[] modbus_write_multiple_register(int addr, int[] values) {
		int[] pdu = new int[6 + 2 * values.length];
		pdu[0] = 16;
		pdu[1] = addr >> 8;
		pdu[2] = addr;
		pdu[3] = values.length >> 8;
		pdu[4] = values.length;
		pdu[5] = 2 * values.length;
		for (int i = 0; i < values.length; i++) {
			pdu[6 + 2 * i] = values[i] >> 8;
			pdu[7 + 2 * i] = values[i];
		}
		return modbus_request(pdu);
	}

	/**
	 * Sends the request to modbusAddr and returns the whole reply frame, or null on a timeout, an
	 * exception reply, a reply from another address or function, or a bad CRC.
	 */
	private byte[] modbus_request(int[] pdu) {
		if (serialPort == null)
			return null;
		byte[] frame = new byte[pdu.length + 3];
		frame[0] = (byte) modbusAddr;
		for (int i = 0; i < pdu.length; i++)
			frame[i + 1] = (byte) pdu[i];
		int crc = crc16(frame, frame.length - 2);
		frame[frame.length - 2] = (byte) crc;
		frame[frame.length - 1] = (byte) (crc >> 8);
		try {
			serialPort.purgePort(SerialPort.PURGE_RXCLEAR | SerialPort.PURGE_TXCLEAR);
			serialPort.writeBytes(frame);
			// indirizzo, funzione e un terzo byte: byte count (03), codice eccezione o registro
			byte[] head = serialPort.readBytes(3, TIMEOUT_MS);
			int rest;
			if ((head[1] & 0x80) != 0)
				rest = 2;									// risposta di eccezione: CRC
			else if (head[1] == 3)
				rest = (head[2] & 0xFF) + 2;				// dati + CRC
			else
				rest = 5;									// 06 e 16: registro, valore/numero + CRC
			byte[] reply = new byte[3 + rest];
			System.arraycopy(head, 0, reply, 0, 3);
			System.arraycopy(serialPort.readBytes(rest, TIMEOUT_MS), 0, reply, 3, rest);
			if (reply[0] != frame[0] || reply[1] != frame[1] || crc16(reply, reply.length) != 0)
				return null;
			return reply;
		} catch (SerialPortException | SerialPortTimeoutException e) {
			return null;
		}
	}

	/**
	 * Modbus CRC-16 of the first len bytes; over a frame that ends with its own CRC it gives 0.
	 */
	static int crc16(byte[] data, int len) {
		int crc = 0xFFFF;
		for (int i = 0; i < len; i++) {
			crc ^= data[i] & 0xFF;
			for (int b = 0; b < 8; b++)
				crc = ((crc & 1) != 0) ? (crc >>> 1) ^ 0xA001 : crc >>> 1;
		}
		return crc;
	}
}
