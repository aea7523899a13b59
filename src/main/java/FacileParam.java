/*
 * Holds one device's numeric parameters as public fields and exposes each one as a string getter
 * and setter pair for text-based storage. validateParam clamps the fields, and setFactoryDefault
 * resets them, to ranges that depend on a static machine model code. The string setters never
 * reject input, so validateParam is what brings loaded values back into range. Shared static state
 * also records firmware and model info and the selected language. Static helpers find language
 * files in the working directory and read translated strings from them.
 */
import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;

public class FacileParam {
	
	public float inSS;
	public float inSE;
	public int outSS;
	public int outSE;
	public int mbAddr;
	public int mbBaud;
	public int mbParity;
	public int mbDelay;
	public int filt;
	public int filt1;
	public int cutoff;
	
	public String getIniInSS() {
		return Float.toString(inSS); 
	}
	/**
	 * Unparseable or null text is swallowed and the previous value stays; every setter below
	 * behaves the same way.
	 */
	public void setIniInSS(String inSS) {
		try {
			this.inSS = Float.parseFloat(inSS);
		} catch (Exception e) 
		{ 
		}
	}
	public String getIniInSE() {
		return Float.toString(inSE);
	}
	public void setIniInSE(String inSE) {
		try {
			this.inSE = Float.parseFloat(inSE);
		} catch (Exception e) 
		{ 
		}
	}
	public String getIniOutSS() {
		return Integer.toString(outSS);
	}
	public void setIniOutSS(String outSS) {
		try {
			this.outSS = Integer.parseInt(outSS);
		} catch (Exception e) 
		{ 
		}
		 
	}
	public String getIniOutSE() {
		return Integer.toString(outSE);	
	}
	public void setIniOutSE(String outSE) { 
		try {
			this.outSE = Integer.parseInt(outSE);
		} catch (Exception e) 
		{ 
		}
		
	}
	public String getIniMBaddr() {
		return Integer.toString(mbAddr);
	}
	public void setIniMBaddr(String mbAddr) { 
		try {
			this.mbAddr = Integer.parseInt(mbAddr);
		} catch (Exception e) 
		{ 
		}
	}
	public String getIniMBbaud() {
		return Integer.toString(mbBaud);
	}
	public void setIniMBbaud(String mbBaud) { 
		try {
			this.mbBaud = Integer.parseInt(mbBaud);
		} catch (Exception e) 
		{ 
		}
		
	}
	public String getIniMBparity() {
		return Integer.toString(mbParity);
	}
	public void setIniMBparity(String mbParity) {
		try {
			this.mbParity = Integer.parseInt(mbParity);
		} catch (Exception e) 
		{ 
		}
		
	}
	public String getIniMBdelay() {
		return Integer.toString(mbDelay);
	}
	public void setIniMBdelay(String mbDelay) {
		try {
			this.mbDelay = Integer.parseInt(mbDelay);
		} catch (Exception e) 
		{ 
		}	
	}
	public String getIniFilt() {
		return Integer.toString(filt);
	}
	public void setIniFilt(String filt) {
		try {
			this.filt = Integer.parseInt(filt);
		} catch (Exception e) 
		{ 
		}	
		
	}
	public String getIniFilt1() {
		return Integer.toString(filt1);
	}
	public void setIniFilt1(String filt1) {
		try {
			this.filt1 = Integer.parseInt(filt1);
		} catch (Exception e) 
		{ 
		}	
	}
	public String getIniCutoff() {
		return Integer.toString(cutoff);
	}
	public void setIniCutoff(String cutoff) {
		try {
			this.cutoff = Integer.parseInt(cutoff);
		} catch (Exception e) 
		{ 
		}		
	}
	
	//######################## Auxiliary Function ############################	
	public void validateParam()
	{ 
		// The input span is checked only for model codes 4 and 16; any other code leaves inSS and
		// inSE as they are.
		if(MachineID_version==4) //QI-50
		{
			if (this.inSS < -50 || this.inSS > 50)
				this.inSS = 0;
			
			if (this.inSE < -50 || this.inSE > 50)
				this.inSE = 50;
			
			// Keeps the start from exceeding the end, e.g. inSS 45 with inSE 30 becomes 30 and 30.
			if (this.inSS > this.inSE)
				this.inSS = this.inSE;
		}
		else if(MachineID_version==16) //QI-300
		{
			if (this.inSS < -300 || this.inSS > 300)
				this.inSS = 0;
			
			if (this.inSE < -300 || this.inSE > 300)
				this.inSE = 300;
			
			if (this.inSS > this.inSE)
				this.inSS = this.inSE;
		}
		
		if (this.outSS < 0 || this.outSS > 10000)
			this.outSS = 0;
		
		// An out-of-range end resets to 0, and the next check then pulls the start down to 0 too:
		// outSS 500 with outSE 20000 ends as 0 and 0.
		if (this.outSE < 0 || this.outSE > 10000)
			this.outSE = 0;
		
		if (this.outSS > this.outSE)
			this.outSS = this.outSE;
		
		if (this.mbAddr < 1 || this.mbAddr > 252)
			this.mbAddr = 1;
		
		// Baud is kept as a code from 0 to 7 and reset to 3 when outside that range.
		if (this.mbBaud < 0 || this.mbBaud > 7)
			this.mbBaud = 3;
		
		if (this.mbParity < 0 || this.mbParity > 2)
			this.mbParity = 0;
		
		if (this.mbDelay < 1 || this.mbDelay > 65535)
			this.mbDelay = 1;
		
		if (this.filt < 1000 || this.filt > 20000)
			this.filt = 4096;
		
		if (this.filt1 < 1 || this.filt1 > 32)
			this.filt1 = 1;
		
		if (this.cutoff < 0 || this.cutoff > 65535)
			this.cutoff = 250;
	}
	
	public void setFactoryDefault()
	{ 
		// For model codes other than 4 and 16, inSS, inSE and cutoff keep their current values.
		if(MachineID_version==4)
		{
			this.inSS = 0;
			this.inSE = 50;
		}
		else if(MachineID_version==16)
		{
			this.inSS = 0;
			this.inSE = 300;
		} 
		
		this.outSS = 0;
		this.outSE = 10000;
		this.mbAddr =1;
		this.mbBaud = 1;
		this.mbParity = 0;
		this.mbDelay = 1;
		this.filt = 4096;
		this.filt1 = 1;
		if(MachineID_version==4)
		{
			this.cutoff = 250;
		}
		else if(MachineID_version==16)
		{
			this.cutoff = 1500;
		}
		
	}
	public static int FW_version=-1;
	public static String MachineID_versionName=""; //QI-50-V, QI-300-V
	/**
	 * Static, so one value is shared by every FacileParam; validateParam and setFactoryDefault
	 * read it on each call, so it must be set before they run.
	 */
	public static int MachineID_version=0; //(0x04,4)=QI_50    , (0x10,16)=QI_300
	public static String Machine_Title="";
	
	public static String langFilePath="";
	
	public static String selectedLang;
	
	
	public static String getFileTar(int[] FW_file)
	{ 
		String Info=" File Tar : "; 
		// Each of the first three entries is zero-padded to four digits, e.g. {1, 2, 30} gives "
		// File Tar : 000100020030"; the array needs at least three elements.
		Info+=String.format("%04d",FW_file[0]);
		Info+=String.format("%04d",FW_file[1]);
		Info+=String.format("%04d",FW_file[2]);
		return Info;
	}	
	
	public static String getApplicationStartUpPath()
	{
		String retPath = "";
        try {
            // Resolves the process working directory, not the jar location; on IOException it
            // returns the empty string.
            retPath = new File(".").getCanonicalPath();
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        return retPath;
	}
	
	public static String getApplicationLogo()
	{
		return getApplicationStartUpPath()+"/applogo.png";
	}
	
	public static String loadLanguage(String propertyName) {
		String retPropertyValue = "";
		Properties property = new Properties();
		try {
			//read file .lng
			if(selectedLang==null)
				selectedLang = "EN";
			// Files are named by language code, e.g. selectedLang "IT" reads IT.lng from the
			// working directory; a null selection becomes "EN" and stays set.
			String tempPath = getApplicationStartUpPath()+"/"+selectedLang+".lng";
			try (FileInputStream in = new FileInputStream(tempPath)) {
				property.load(in);
			}
			// A missing key makes getProperty return null, so toString throws; the catch looks the
			// key up again with the empty default, so missing keys and unreadable files both yield
			// "" after the exception is printed.
			retPropertyValue = property.getProperty(propertyName).toString();
		} catch (Exception e) {
			System.out.println(e);
			retPropertyValue = property.getProperty(propertyName, retPropertyValue);
		}
		return retPropertyValue;
	}
	
	public static ArrayList<HashMap<String, String>> getLanguageFileList() {
		ArrayList<HashMap<String, String>> languageList = new ArrayList<HashMap<String,String>>();
		File home = new File(getApplicationStartUpPath()+"/");
		if(home.listFiles(new FileExtensionFilter()).length > 0){
			for (File file : home.listFiles(new FileExtensionFilter())) {
				HashMap<String, String> Lang = new HashMap<String, String>();
				// Strips the four-character extension, so EN.lng is listed as language EN.
				Lang.put("language", file.getName().substring(0, file.getName().length() - 4));
				Lang.put("languagePath", file.getPath());
				languageList.add(Lang);
			}
		}
		else
			return languageList;

		return languageList;
	}

	public static void setLanguage(String strLang) {
		selectedLang = strLang;
	}
	
	static class FileExtensionFilter implements FilenameFilter {
		@Override
		public boolean accept(File dir, String name) {
			// Only all-lowercase or all-uppercase extensions match; a name like it.Lng is skipped.
			if (name.endsWith(".lng") || name.endsWith(".LNG")) {
				return true;
			} else {
				return false;
			}
		}
	}



}
