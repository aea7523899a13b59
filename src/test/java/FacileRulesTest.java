/*
 * Tests FacileParam and FacileApp with no window or device. validateParam and setFactoryDefault
 * read the static MachineID_version, so each test sets it, and reset puts it back to 0 and the
 * language back to EN after every test. Configuration files go into a TemporaryFolder. The
 * settings file at getAppIniPath is shared with the running program, so its test saves the old
 * content and restores it, or deletes the file if there was none.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The rules the windows rest on: FacileParam's validation and factory defaults, the configuration
 * and settings files of FacileApp, and its register conversions.
 */
public class FacileRulesTest {

	@Rule
	public TemporaryFolder	tmp		= new TemporaryFolder();
	private final FacileApp	fapp	= new FacileApp();

	@After
	public void reset() {
		FacileParam.MachineID_version = 0;
		FacileParam.setLanguage("EN");
	}

	@Test
	public void validateParamClampsEachFieldToItsRangeByMachine() {
		// At machine 4, some fields go to a bound (inSE 60 to 50, baud 9 to 3) and others to
		// another value (inSS 55 to 0, filt 999 to 4096, cutoff 70000 to 250); outSS 500 with
		// outSE 20000 makes both 0.
		FacileParam p = new FacileParam();
		FacileParam.MachineID_version = 4;
		p.inSE = 60;
		p.inSS = 55;
		p.outSS = 500;
		p.outSE = 20000;
		p.mbAddr = 0;
		p.mbBaud = 9;
		p.mbParity = 3;
		p.mbDelay = 0;
		p.filt = 999;
		p.filt1 = 33;
		p.cutoff = 70000;
		p.validateParam();
		assertEquals(50f, p.inSE, 0f);
		assertEquals(0f, p.inSS, 0f);
		assertEquals(0, p.outSE);
		assertEquals(0, p.outSS);
		assertEquals(1, p.mbAddr);
		assertEquals(3, p.mbBaud);
		assertEquals(0, p.mbParity);
		assertEquals(1, p.mbDelay);
		assertEquals(4096, p.filt);
		assertEquals(1, p.filt1);
		assertEquals(250, p.cutoff);

		// A start of 40 above an end of 20 is lowered to 20.
		p.inSS = 40;
		p.inSE = 20;
		p.validateParam();
		assertEquals(20f, p.inSS, 0f);

		// Machine 16 allows -250 for the input start and caps an end of 301 at 300.
		FacileParam.MachineID_version = 16;
		p.inSS = -250;
		p.inSE = 301;
		p.validateParam();
		assertEquals(-250f, p.inSS, 0f);
		assertEquals(300f, p.inSE, 0f);

		// At machine 0, inSE 1000 is left as it is.
		FacileParam.MachineID_version = 0;
		p.inSE = 1000;
		p.validateParam();
		assertEquals(1000f, p.inSE, 0f);
	}

	@Test
	public void factoryDefaultsDependOnTheMachine() {
		FacileParam p = new FacileParam();
		FacileParam.MachineID_version = 16;
		p.setFactoryDefault();
		assertEquals(300f, p.inSE, 0f);
		assertEquals(1500, p.cutoff);
		FacileParam.MachineID_version = 4;
		p.setFactoryDefault();
		assertEquals(50f, p.inSE, 0f);
		assertEquals(250, p.cutoff);
		assertEquals(10000, p.outSE);
		assertEquals(1, p.mbBaud);
		// At machine 0, setFactoryDefault leaves inSE at 7.
		FacileParam.MachineID_version = 0;
		p.inSE = 7;
		p.setFactoryDefault();
		assertEquals(7f, p.inSE, 0f);
	}

	@Test
	public void saveCfgAndLoadCfgKeepEveryField() throws Exception {
		// Each value differs from the defaults, so a field that saveCfg or loadCfg skipped would
		// fail the compare.
		FacileParam p = fapp.param;
		p.inSS = -1.5f;
		p.inSE = 42.25f;
		p.outSS = 100;
		p.outSE = 9000;
		p.mbAddr = 17;
		p.mbBaud = 7;
		p.mbParity = 2;
		p.mbDelay = 300;
		p.filt = 5000;
		p.filt1 = 8;
		p.cutoff = 1234;
		File f = new File(tmp.getRoot(), "a.TXT");
		assertTrue(fapp.saveCfg(f.getPath()));
		FacileApp other = new FacileApp();
		assertTrue(other.loadCfg(f.getPath()));
		FacileParam q = other.param;
		assertEquals(-1.5f, q.inSS, 0f);
		assertEquals(42.25f, q.inSE, 0f);
		assertArrayEquals(new int[] {100, 9000, 17, 7, 2, 300, 5000, 8, 1234},
				new int[] {q.outSS, q.outSE, q.mbAddr, q.mbBaud, q.mbParity, q.mbDelay, q.filt, q.filt1, q.cutoff});
	}

	@Test
	public void loadCfgRefusesWhatIsNoConfigurationAndSaveCfgAnUnwritablePath() throws Exception {
		File f = new File(tmp.getRoot(), "a.TXT");
		fapp.param.outSE = 9000;
		fapp.saveCfg(f.getPath());
		String text = new String(Files.readAllBytes(f.toPath()));
		// Dropping the Cutoff line and turning 9000 into 10 makes a file that loadCfg must refuse;
		// outSE staying 9000 shows that the refused file's 10 never reached param.
		Files.write(f.toPath(), text.replaceAll("(?m)^Cutoff=.*$", "").replace("9000", "10").getBytes());
		assertFalse(fapp.loadCfg(f.getPath()));
		assertEquals(9000, fapp.param.outSE);
		// A missing file fails to load, and a path in a missing directory fails to save.
		assertFalse(fapp.loadCfg(new File(tmp.getRoot(), "none.TXT").getPath()));
		assertFalse(fapp.saveCfg(new File(tmp.getRoot(), "no/such/dir.TXT").getPath()));
	}

	@Test
	public void settingsFileKeepsTheLanguageForTheNextStart() throws Exception {
		File ini = new File(FacileApp.getAppIniPath());
		byte[] saved = ini.exists() ? Files.readAllBytes(ini.toPath()) : null;
		try {
			fapp.lang = "IT";
			fapp.saveAppIni();
			FacileApp next = new FacileApp();
			next.loadAppIni();
			assertEquals("IT", next.lang);
			// Without the file, loadAppIni gives EN.
			ini.delete();
			next = new FacileApp();
			next.loadAppIni();
			assertEquals("EN", next.lang);
		} finally {
			if (saved != null)
				Files.write(ini.toPath(), saved);
			else
				ini.delete();
		}
	}

	@Test
	public void captionsFallBackToEmptyWithoutTheirKeyOrFile() {
		FacileParam.setLanguage("EN");
		assertEquals("NEXT", FacileParam.loadLanguage("btnAvanti"));
		assertEquals("", FacileParam.loadLanguage("noSuchKey"));
		// For XX, even a key that EN knows gives the empty string.
		FacileParam.setLanguage("XX");
		assertEquals("", FacileParam.loadLanguage("btnAvanti"));
	}

	@Test
	public void conversionsFollowTheRegisterFormats() {
		int[] words = new int[3];
		// 12.5f has the bit pattern 0x41480000, and the expected array holds the upper 16 bits at
		// index 1 and the lower 16 at index 2.
		fapp.float_to_modbus_lsw(words, 1, 12.5f);
		assertArrayEquals(new int[] {0, 0x4148, 0x0000}, words);
		assertEquals(12.5f, fapp.modbus_lsw_to_float(words, 1), 0f);
		fapp.float_to_modbus_lsw(words, 0, -0.75f);
		assertEquals(-0.75f, fapp.modbus_lsw_to_float(words, 0), 0f);
		// 0xFFCE is 65486, and 65486 - 65536 gives -50; 0x7FFF, the largest positive value, stays
		// 32767.
		assertEquals(-50, fapp.uint16_to_sint16(0xFFCE));
		assertEquals(32767, fapp.uint16_to_sint16(0x7FFF));
		assertEquals(0xFFCE, fapp.sint16_to_uint16(-50));
		// Values times 100 become integers with their sign kept, as the test page's two-decimal
		// fields show.
		assertEquals(29, fapp.float_to_int(0.29f * 100f));
		assertEquals(-125, fapp.float_to_int(-1.25f * 100f));
	}
}
