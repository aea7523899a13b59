import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Test helper: the socat pseudo-terminal pair (/dev/ttyUSB90 for the program, /dev/ttyUSB91 for
 * the device side) and the device stand-in from stubs/ on its end, started and stopped by a test.
 */
public class StandIn {

	static final String	PORT		= "/dev/ttyUSB90";
	static final String	DEV_PORT	= "/dev/ttyUSB91";

	private Process		socat;
	private Process		device;

	void pair() throws Exception {
		socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORT, "pty,raw,echo=0,link=" + DEV_PORT)
				.redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
		Gui.waitFor(() -> new File(PORT).exists() && new File(DEV_PORT).exists());
	}

	void unpair() throws Exception {
		if (socat != null) {
			socat.destroy();
			socat.waitFor();
			socat = null;
		}
		Gui.waitFor(() -> !new File(PORT).exists());
	}

	/** Starts the stand-in with the options given (stubs/QiDevice.java --help), once it listens. */
	void start(String... options) throws Exception {
		stopDevice();
		File log = File.createTempFile("qidevice", ".log");
		log.deleteOnExit();
		List<String> cmd = new ArrayList<String>(Arrays.asList(System.getProperty("java.home") + "/bin/java",
				"stubs/QiDevice.java", "--port", DEV_PORT));
		cmd.addAll(Arrays.asList(options));
		device = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(log).start();
		Gui.waitFor(() -> {
			try {
				return new String(Files.readAllBytes(log.toPath())).contains("stand-in on");
			} catch (Exception e) {
				return false;
			}
		});
	}

	void stopDevice() throws Exception {
		if (device != null) {
			device.destroy();
			device.waitFor();
			device = null;
		}
	}

	void stop() throws Exception {
		stopDevice();
		unpair();
	}

	/** How many files this process holds open on the program's end of the pair. */
	static int openOnPort() throws Exception {
		String pts = Paths.get(PORT).toRealPath().toString();
		int n = 0;
		for (File fd : new File("/proc/self/fd").listFiles()) {
			try {
				if (Files.readSymbolicLink(fd.toPath()).toString().equals(pts))
					n++;
			} catch (Exception e) {
			}
		}
		return n;
	}
}
