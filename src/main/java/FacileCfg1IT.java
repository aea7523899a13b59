/*
 * Swing configuration panel that edits one FacileParam. initPage copies the parameter fields into
 * spinners and combo boxes, savePage copies the widget values back, and defaultPage reloads the
 * panel from a new FacileParam set to factory defaults. The input-scale and output-scale start/end
 * spinner pairs are kept ordered by change listeners that clamp whichever value moved past its
 * partner, but only while the shared enableCheck flag is true. The loading code clears that flag
 * so paired values can be written in any order. setHwVersion shows or hides the filtering and
 * cutoff controls, and every widget sits at an absolute position over a full-size background
 * image.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DecimalFormat;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FacileCfg1IT extends JPanel {


    private FacileEventsInterface ev_handler; 
	private JLabel lblinse;
	private JSpinner numMBdelay;
	private JSpinner numMBaddr;
	private JLabel lbloutse;
	private JSpinner numOutSS;
	private JComboBox cmbMBbaud;
	private JButton btnFactory;
	private JLabel lblMBparity;
	private JLabel lblMBbaud;
	private JSpinner numOutSE;
	private JComboBox cmbMBparity;
	private JSpinner numInSS;
	private JLabel lblMBaddr;
	private JLabel lblinss;
	private JSpinner numInSE;
	private JLabel lblMBdelay;
	private JLabel lbloutss;
	/**
	 * Gates the four range-clamping listeners. It is false while the constructor builds the first
	 * widgets and while initPage writes values, and true otherwise.
	 */
	private boolean enableCheck =false;
	private JSpinner numFilt1;
	private JSpinner numFilt;
	private JLabel lblNumCampioniMedia;
	private JLabel lblFiltraggio;
	private JSpinner numCutoff;
	private JLabel lblCutoff;
	private JLabel lblminbasso;
	/**
	 * Create the panel.
	 */
	public FacileCfg1IT() {
	
		// Absolute layout: every child below is placed with setBounds inside the 774x465 area that
		// the background image fills.
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);
		
		numInSS = new JSpinner();
		// Keeps the input start at or below the input end: a start moved above the end snaps back,
		// so start 12.0 with end 10.0 becomes 10.0. The setValue call fires this listener again,
		// which then sees equal values and stops.
		numInSS.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				float inss = ((Float)getNumInSS().getValue()).floatValue();
				float inse = ((Float)getNumInSE().getValue()).floatValue();
				
				if( (getEnableCheck()==true) && (inss > inse) ) 				
					getNumInSS().setValue(new Float( inse ));	
			}
		});
		// Float model (default 0, range -50 to 50, step 1), so getValue returns a Float; the Float
		// casts in both input listeners and in savePage rely on this.
		numInSS.setModel(new SpinnerNumberModel(new Float(0), new Float(-50), new Float(50), new Float(1)));
		
		// Must come after setModel, because setModel installs a new editor that would not carry
		// this setting. With one fraction digit, a value of 0 shows as 0.0, using the locale's
		// decimal separator.
		JSpinner.NumberEditor editor = (JSpinner.NumberEditor) numInSS.getEditor();
        DecimalFormat format = editor.getFormat();
		format.setMinimumFractionDigits(1);
		
		lblinss = new JLabel("INIZIO SCALA INGRESSO [A]");
		lblinss.setVerifyInputWhenFocusTarget(false);
		lblinss.setRequestFocusEnabled(false);
		lblinss.setHorizontalAlignment(SwingConstants.LEFT);
		lblinss.setFocusable(false);
		lblinss.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblinss.setBounds(196, 90, 221, 20);
		add(lblinss);
		// With traversal keys disabled, Tab presses go to the spinner instead of moving focus;
		// every spinner here is set up the same way.
		numInSS.setFocusTraversalKeysEnabled(false);
		numInSS.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numInSS.setOpaque(false);
		
		numInSS.setBounds(71, 85, 122, 28);
		
		
		
		add(numInSS);
		
		
		numInSE = new JSpinner();
		// Mirror of the start listener: an end lowered below the start is raised back to it, so
		// end 3.0 with start 5.0 becomes 5.0.
		numInSE.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				float inss = ((Float)getNumInSS().getValue()).floatValue();
				float inse = ((Float)getNumInSE().getValue()).floatValue();
				
				if( (getEnableCheck()==true) && (inse < inss) ) 				
					getNumInSE().setValue(new Float( inss ));	
			}
		});
		// Defaults to the top of the range, so the initial pair 0 to 50 already satisfies start <=
		// end.
		numInSE.setModel(new SpinnerNumberModel(new Float(50), new Float(-50), new Float(50), new Float(1)));

		// Reuses the local variables for this spinner's own editor, fetched after its setModel for
		// the same reason as above.
		editor = (JSpinner.NumberEditor) numInSE.getEditor();
        format = editor.getFormat();
		format.setMinimumFractionDigits(1);
		numInSE.setOpaque(false);
		numInSE.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numInSE.setFocusTraversalKeysEnabled(false);
		numInSE.setBounds(71, 121, 122, 28);
		add(numInSE);
		
		lblinse = new JLabel("FONDO SCALA INGRESSO [A]");
		lblinse.setVerifyInputWhenFocusTarget(false);
		lblinse.setRequestFocusEnabled(false);
		lblinse.setHorizontalAlignment(SwingConstants.LEFT);
		lblinse.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblinse.setFocusable(false);
		lblinse.setBounds(196, 126, 221, 20);
		add(lblinse);
		
		lbloutss = new JLabel("INIZIO SCALA USCITA [mV]");
		lbloutss.setVerifyInputWhenFocusTarget(false);
		lbloutss.setRequestFocusEnabled(false);
		lbloutss.setHorizontalAlignment(SwingConstants.LEFT);
		lbloutss.setFont(new Font("Tahoma", Font.BOLD, 14));
		lbloutss.setFocusable(false);
		lbloutss.setBounds(196, 165, 221, 20);
		add(lbloutss);
		
		numOutSS = new JSpinner();
		// Integer counterpart of the input clamp: a start above the end snaps down to it, so 8000
		// with end 5000 becomes 5000.
		numOutSS.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int outss = ((Integer)getNumOutSS().getValue()).intValue();
				int outse = ((Integer)getNumOutSE().getValue()).intValue();
				
				if( (getEnableCheck()==true) && (outss > outse) ) 				
					getNumOutSS().setValue(new Integer( outse ));	
			}
		});
		// The int arguments box to Integer values, which the Integer casts in both output
		// listeners and savePage rely on; range 0 to 10000, default 0.
		numOutSS.setModel(new SpinnerNumberModel(0, 0, 10000, 1));
		numOutSS.setOpaque(false);
		numOutSS.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numOutSS.setFocusTraversalKeysEnabled(false);
		numOutSS.setBounds(71, 160, 122, 28);
		add(numOutSS);
		
		lbloutse = new JLabel("FONDO SCALA USCITA [mV]");
		lbloutse.setVerifyInputWhenFocusTarget(false);
		lbloutse.setRequestFocusEnabled(false);
		lbloutse.setHorizontalAlignment(SwingConstants.LEFT);
		lbloutse.setFont(new Font("Tahoma", Font.BOLD, 14));
		lbloutse.setFocusable(false);
		lbloutse.setBounds(196, 201, 221, 20);
		add(lbloutse);
		
		numOutSE = new JSpinner();
		// An end below the start is raised to the start, so 200 with start 500 becomes 500.
		numOutSE.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int outss = ((Integer)getNumOutSS().getValue()).intValue();
				int outse = ((Integer)getNumOutSE().getValue()).intValue();
	
				if( (getEnableCheck()==true) && (outse < outss) ) 				
					getNumOutSE().setValue(new Integer( outss ));	
			}
		});
		// Defaults to 10000, the range maximum, so the initial output pair is ordered.
		numOutSE.setModel(new SpinnerNumberModel(10000, 0, 10000, 1));
		numOutSE.setOpaque(false);
		numOutSE.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numOutSE.setFocusTraversalKeysEnabled(false);
		numOutSE.setBounds(71, 196, 122, 28);
		add(numOutSE);
		
		// The HTML text splits the caption over two centered lines.
		btnFactory = new JButton("<HTML><CENTER>DEFAULT DI<BR>FABBRICA</HTML>");
		btnFactory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
			// Runs on the event thread and overwrites every control with factory values; the
			// FacileParam passed around elsewhere changes only when savePage is called.
			defaultPage();
			}
		});
		btnFactory.setHorizontalTextPosition(SwingConstants.CENTER);
		btnFactory.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnFactory.setBounds(306, 370, 161, 52);
		add(btnFactory);
		
		numMBaddr = new JSpinner();
		// Address range 1 to 252, default 1. It has no listener, so enableCheck does not affect
		// it.
		numMBaddr.setModel(new SpinnerNumberModel(1, 1, 252, 1));
		numMBaddr.setOpaque(false);
		numMBaddr.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numMBaddr.setFocusTraversalKeysEnabled(false);
		numMBaddr.setBounds(454, 113, 122, 28);
		add(numMBaddr);
		
		lblMBaddr = new JLabel("INDIRIZZO MODBUS");
		lblMBaddr.setVerifyInputWhenFocusTarget(false);
		lblMBaddr.setRequestFocusEnabled(false);
		lblMBaddr.setHorizontalAlignment(SwingConstants.LEFT);
		lblMBaddr.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMBaddr.setFocusable(false);
		lblMBaddr.setBounds(454, 85, 248, 20);
		add(lblMBaddr);
		
		cmbMBbaud = new JComboBox<>();
		cmbMBbaud.setFont(new Font("Segoe UI", Font.BOLD, 16));
		// Each entry is HTML so the rate is centered. Only the selected index is stored, since
		// initPage and savePage use mbBaud as an index, so reordering this list changes what a
		// stored value selects.
		cmbMBbaud.setModel(new DefaultComboBoxModel(new String[] {"<HTML><CENTER>1200</CENTER></HTML>", "<HTML><CENTER>2400</CENTER></HTML>", "<HTML><CENTER>4800</CENTER></HTML>", "<HTML><CENTER>9600</CENTER></HTML>", "<HTML><CENTER>19200</CENTER></HTML>", "<HTML><CENTER>38400</CENTER></HTML>", "<HTML><CENTER>57600</CENTER></HTML>", "<HTML><CENTER>115200</CENTER></HTML>"}));
		// Index 3 selects the 9600 entry by default.
		cmbMBbaud.setSelectedIndex(3);
		cmbMBbaud.setBounds(454, 186, 169, 22);
		add(cmbMBbaud);
		
		lblMBbaud = new JLabel("MODBUS BAUDRATE [BAUD]");
		lblMBbaud.setVerifyInputWhenFocusTarget(false);
		lblMBbaud.setRequestFocusEnabled(false);
		lblMBbaud.setHorizontalAlignment(SwingConstants.LEFT);
		lblMBbaud.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMBbaud.setFocusable(false);
		lblMBbaud.setBounds(454, 157, 248, 20);
		add(lblMBbaud);
		
		lblMBparity = new JLabel("PARIT\u00C0 MODBUS");
		lblMBparity.setVerifyInputWhenFocusTarget(false);
		lblMBparity.setRequestFocusEnabled(false);
		lblMBparity.setHorizontalAlignment(SwingConstants.LEFT);
		lblMBparity.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMBparity.setFocusable(false);
		lblMBparity.setBounds(454, 225, 248, 20);
		add(lblMBparity);
		
		cmbMBparity = new JComboBox<>();
		// As with the baud list, parity is stored as an index; 0 is the first entry and is also
		// the default below.
		cmbMBparity.setModel(new DefaultComboBoxModel(new String[] {"<HTML><CENTER>NESSUNA</CENTER></HTML>", "<HTML><CENTER>DISPARI</CENTER></HTML>", "<HTML><CENTER>PARI</CENTER></HTML>"}));
		cmbMBparity.setSelectedIndex(0);
		cmbMBparity.setFont(new Font("Segoe UI", Font.BOLD, 16));
		cmbMBparity.setBounds(454, 254, 169, 22);
		add(cmbMBparity);
		
		numMBdelay = new JSpinner();
		numMBdelay.setModel(new SpinnerNumberModel(1, 1, 1000, 1));
		numMBdelay.setOpaque(false);
		numMBdelay.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numMBdelay.setFocusTraversalKeysEnabled(false);
		numMBdelay.setBounds(454, 339, 122, 28);
		add(numMBdelay);
		
		// The HTML break puts the unit on a second line, and the 44-pixel height fits both lines.
		lblMBdelay = new JLabel("<HTML>MODBUS RITARDO ALLA RISPOSTA<BR>\r\n[CICLI MACCHINA]</HTML>");
		lblMBdelay.setVerifyInputWhenFocusTarget(false);
		lblMBdelay.setRequestFocusEnabled(false);
		lblMBdelay.setHorizontalAlignment(SwingConstants.LEFT);
		lblMBdelay.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMBdelay.setFocusable(false);
		lblMBdelay.setBounds(454, 287, 285, 44);
		add(lblMBdelay);
		// Clamping starts here. None of the spinners created below has a change listener, so the
		// flag matters only for the four range spinners above.
		enableCheck=true;
		
		// Going by the bounds, numFilt1 sits beside the samples-per-average label (y 245), while
		// numFilt sits beside the filtering label and its range note; range 1 to 32, default 1.
		numFilt1 = new JSpinner();
		numFilt1.setModel(new SpinnerNumberModel(1, 1, 32, 1));
		numFilt1.setOpaque(false);
		numFilt1.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numFilt1.setFocusTraversalKeysEnabled(false);
		numFilt1.setBounds(71, 240, 122, 28);
		add(numFilt1);
		
		lblFiltraggio = new JLabel("FILTRAGGIO (DEFAULT)");
		lblFiltraggio.setVerifyInputWhenFocusTarget(false);
		lblFiltraggio.setRequestFocusEnabled(false);
		lblFiltraggio.setHorizontalAlignment(SwingConstants.LEFT);
		lblFiltraggio.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblFiltraggio.setFocusable(false);
		lblFiltraggio.setBounds(196, 284, 233, 20);
		add(lblFiltraggio);
		
		numFilt = new JSpinner();
		// Default 4096 within 1000 to 20000, the same limits quoted in lblminbasso's text.
		numFilt.setModel(new SpinnerNumberModel(4096, 1000, 20000, 1));
		numFilt.setOpaque(false);
		numFilt.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numFilt.setFocusTraversalKeysEnabled(false);
		numFilt.setBounds(71, 279, 122, 28);
		add(numFilt);
		
		lblNumCampioniMedia = new JLabel("NUM. CAMPIONI PER MEDIA");
		lblNumCampioniMedia.setVerifyInputWhenFocusTarget(false);
		lblNumCampioniMedia.setRequestFocusEnabled(false);
		lblNumCampioniMedia.setHorizontalAlignment(SwingConstants.LEFT);
		lblNumCampioniMedia.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblNumCampioniMedia.setFocusable(false);
		lblNumCampioniMedia.setBounds(196, 245, 233, 20);
		add(lblNumCampioniMedia);
		
		lblminbasso = new JLabel("[min 1000 (basso filtraggio) - max 20000 (alto filtraggio)]");
		lblminbasso.setVerifyInputWhenFocusTarget(false);
		lblminbasso.setRequestFocusEnabled(false);
		lblminbasso.setHorizontalAlignment(SwingConstants.LEFT);
		lblminbasso.setFont(new Font("Tahoma", Font.BOLD, 10));
		lblminbasso.setFocusable(false);
		lblminbasso.setBounds(71, 311, 346, 20);
		add(lblminbasso);
		
		numCutoff = new JSpinner();
		// Default 250 within 0 to 65535.
		numCutoff.setModel(new SpinnerNumberModel(250, 0, 65535, 1));
		numCutoff.setOpaque(false);
		numCutoff.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numCutoff.setFocusTraversalKeysEnabled(false);
		numCutoff.setBounds(71, 339, 122, 28);
		add(numCutoff);
		
		lblCutoff = new JLabel("CUTOFF [mA]");
		lblCutoff.setVerifyInputWhenFocusTarget(false);
		lblCutoff.setRequestFocusEnabled(false);
		lblCutoff.setHorizontalAlignment(SwingConstants.LEFT);
		lblCutoff.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblCutoff.setFocusable(false);
		lblCutoff.setBounds(196, 344, 233, 20);
		add(lblCutoff);
		
		// Added last, so Swing paints it beneath every earlier child and the controls stay visible
		// on top. The image must be on the classpath; otherwise getResource returns null and the
		// ImageIcon constructor throws.
		JLabel label = new JLabel("");
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setIcon(new ImageIcon(FacileCfg1IT.class.getResource("/img/Template FACILE QI-50-V-485 774x465.png")));
		label.setBounds(0, 0, 774, 465);
		add(label);

	}
	/**
	 * @param evh FacileEventsInterface event handler
	 */
	 public void setFacileEventHandler( FacileEventsInterface evh) {
		 ev_handler = evh;
	 }

	 protected JLabel getLblinse() {
		 return lblinse;
	 }
	 protected JSpinner getNumMBdelay() {
		 return numMBdelay;
	 }
	 protected JSpinner getNumMBaddr() {
		 return numMBaddr;
	 }
	 protected JLabel getLbloutse() {
		 return lbloutse;
	 }
	 protected JSpinner getNumOutSS() {
		 return numOutSS;
	 }
	 protected JComboBox getCmbMBbaud() {
		 return cmbMBbaud;
	 }
	
	 protected JButton getBtnFactory() {
		 return btnFactory;
	 }
	
	 protected JLabel getLblMBparity() {
		 return lblMBparity;
	 }
	 
	 protected JLabel getLblMBbaud() {
		 return lblMBbaud;
	 }
	 protected JSpinner getNumOutSE() {
		 return numOutSE;
	 }
	 
	 protected JComboBox getCmbMBparity() {
		 return cmbMBparity;
	 }
	 protected JSpinner getNumInSS() {
		 return numInSS;
	 }
	 
	 protected JLabel getLblMBaddr() {
		 return lblMBaddr;
	 }
	
	 protected JLabel getLblinss() {
		 return lblinss;
	 }
	
	 protected JSpinner getNumInSE() {
		 return numInSE;
	 }
	
	 protected JLabel getLblMBdelay() {
		 return lblMBdelay;
	 }
	
	 protected JLabel getLbloutss() {
		 return lbloutss;
	 }
	 /**
	  * Read by the four clamp listeners on every value change.
	  */
	 protected boolean getEnableCheck() {
		 return enableCheck;
	 }
	 /**
	  * Turns clamping off while writing, because the fields are set one at a time. Loading inSS 40
	  * while the spinner still holds an end of 10 would otherwise snap the start to 10 before the
	  * new end arrives. If validateParam or a setter throws, the flag stays false.
	  * setSelectedIndex throws IllegalArgumentException when mbBaud or mbParity is below -1 or
	  * past the last list entry.
	  */
	 public void initPage(FacileParam fp) {
		enableCheck=false; 
		 fp.validateParam();
		 numInSS.setValue(new Float( fp.inSS));
		 numInSE.setValue(new Float( fp.inSE));
		 numOutSS.setValue(new Integer(fp.outSS));
		 numOutSE.setValue(new Integer(fp.outSE));
		 numMBaddr.setValue(new Integer(fp.mbAddr));
		 cmbMBbaud.setSelectedIndex(fp.mbBaud);
		 cmbMBparity.setSelectedIndex(fp.mbParity);
		 numMBdelay.setValue(new Integer(fp.mbDelay));
		 numFilt.setValue(new Integer(fp.filt));
		 numFilt1.setValue(new Integer(fp.filt1));
		 numCutoff.setValue(new Integer(fp.cutoff));
		enableCheck=true; 
	 }
	 
	 /**
	  * Reads widget values without checks: the Float and Integer casts match the model types set
	  * in the constructor, and combo selections are stored as list indices, so choosing the 19200
	  * entry saves mbBaud 4.
	  */
	 public void savePage(FacileParam fp) {
		
		 fp.inSS = ((Float)numInSS.getValue()).floatValue();
		 fp.inSE = ((Float)numInSE.getValue()).floatValue();
		 fp.outSS = ((Integer)numOutSS.getValue()).intValue();
		 fp.outSE = ((Integer)numOutSE.getValue()).intValue();
		 fp.mbAddr = ((Integer)numMBaddr.getValue()).intValue();
		 fp.mbBaud = cmbMBbaud.getSelectedIndex();
		 fp.mbParity = cmbMBparity.getSelectedIndex();
		 fp.mbDelay = ((Integer)numMBdelay.getValue()).intValue();
		 fp.filt = ((Integer)numFilt.getValue()).intValue(); 
		 fp.filt1 = ((Integer)numFilt1.getValue()).intValue(); 
		 fp.cutoff = ((Integer)numCutoff.getValue()).intValue(); 
	 }
	 
	 /**
	  * Builds a new FacileParam, applies setFactoryDefault and loads it through initPage. initPage
	  * also toggles enableCheck itself and ends with it true.
	  */
	 public void defaultPage() {
		enableCheck = false;
		FacileParam fp = new FacileParam();
		 fp.setFactoryDefault();
		 initPage(fp);
		 enableCheck = true;
	 }
	 	 
	 /**
	  * A v of 0 hides all filtering and cutoff controls, and a v of 1 shows filtering but keeps
	  * cutoff hidden. Any other value, negative ones included, shows everything. Only visibility
	  * changes: hidden spinners keep their values, and savePage still writes them.
	  */
	 public void setHwVersion(int v) {
		 
		 if(v == 0) {
			 numFilt.setVisible(false);
			 numFilt1.setVisible(false);
			 numCutoff.setVisible(false);
			 lblNumCampioniMedia.setVisible(false);
			 lblFiltraggio.setVisible(false);
			 lblCutoff.setVisible(false);
			 lblminbasso.setVisible(false);
		 }else if(v == 1) {
			 numFilt.setVisible(true);
			 numFilt1.setVisible(true);
			 numCutoff.setVisible(false);
			 lblNumCampioniMedia.setVisible(true);
			 lblFiltraggio.setVisible(true);
			 lblCutoff.setVisible(false);
			 lblminbasso.setVisible(true);
		 }else  {
			 numFilt.setVisible(true);
			 numFilt1.setVisible(true);
			 numCutoff.setVisible(true);
			 lblNumCampioniMedia.setVisible(true);
			 lblFiltraggio.setVisible(true);
			 lblCutoff.setVisible(true);			 
			 lblminbasso.setVisible(true);
		 }
	 }
	public JSpinner getNumFilt1() {
		return numFilt1;
	}
	public JSpinner getNumFilt() {
		return numFilt;
	}
	public JLabel getLblNumCampioniMedia() {
		return lblNumCampioniMedia;
	}
	public JLabel getLblFiltraggio() {
		return lblFiltraggio;
	}
	public JSpinner getNumCutoff() {
		return numCutoff;
	}
	public JLabel getLblCutoff() {
		return lblCutoff;
	}
}
