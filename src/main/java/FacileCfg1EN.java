/*
 * Builds a fixed-layout Swing settings page whose spinners and combo boxes mirror the fields of a
 * FacileParam. initPage copies the fields into the controls and savePage copies them back, so a
 * caller loads, lets the user edit, then saves. defaultPage reloads the page from a fresh
 * FacileParam set to factory defaults. Change listeners keep the input start at or below the input
 * end, and the output start at or below the output end. The shared enableCheck flag turns that
 * clamping off while the code itself writes values, so a half-loaded pair is not pulled back.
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
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class FacileCfg1EN extends JPanel {
	private FacileParam fpp;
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
	 * Gates the range listeners: while false they read both values but change nothing. It stays
	 * false through the early constructor steps, becomes true once the controls are built, and is
	 * cleared around every bulk load.
	 */
	private boolean enableCheck=false;
	private JSpinner numFilt1;
	private JSpinner numFilt;
	private JLabel lblNumCampioniMedia;
	private JLabel lblFiltraggio;
	private JSpinner numCutoff;
	private JLabel lblCutoff;
	/**
	 * Create the panel.
	 */
	public FacileCfg1EN() {
		// With the null layout set below, every child is placed by the absolute setBounds values
		// inside this 774 by 465 area.
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);
		
		numInSS = new JSpinner();
		// Keeps inSS no greater than inSE: if inSE is 20 and the user spins inSS to 21, it is set
		// back to 20. That setValue fires this listener again, but the values are then equal and
		// nothing more changes.
		numInSS.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				// The casts unbox the stored Float, so this spinner must only ever hold Float
				// values. An Integer or Double here would make the cast fail.
				float inss = (float)getNumInSS().getValue();
				float inse = (float)getNumInSE().getValue();
				if ((getEnableCheck())&&(inss>inse))
					getNumInSS().setValue(inse);
			}
		});
		// Float bounds, step and initial value keep the model producing Float objects, which the
		// listeners above and savePage cast to float.
		numInSS.setModel(new SpinnerNumberModel(new Float(0), new Float(-50), new Float(50), new Float(1)));
		JSpinner.NumberEditor editor = (JSpinner.NumberEditor)numInSS.getEditor();
		DecimalFormat format = editor.getFormat();
		// The editor's DecimalFormat is changed in place so whole numbers show one decimal place,
		// for example 5 displays as 5.0.
		format.setMinimumFractionDigits(1);
		lblinss = new JLabel(FacileParam.loadLanguage("lblinss"));
		lblinss.setVerifyInputWhenFocusTarget(false);
		lblinss.setRequestFocusEnabled(false);
		lblinss.setHorizontalAlignment(SwingConstants.LEFT);
		lblinss.setFocusable(false);
		lblinss.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblinss.setBounds(196, 90, 221, 20);
		add(lblinss);
		numInSS.setFocusTraversalKeysEnabled(false);
		numInSS.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numInSS.setOpaque(false);
		numInSS.setBounds(71, 85, 122, 28);
		add(numInSS);
		
		numInSE = new JSpinner();
		// Mirror of the inSS rule: lowering inSE below inSS raises it back to inSS, so the pair
		// always satisfies inSS <= inSE once checks are on.
		numInSE.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				float inss = (float)getNumInSS().getValue();
				float inse = (float)getNumInSE().getValue();
				if ((getEnableCheck())&&(inse<inss))
					getNumInSE().setValue(inss);
			}
		});
		numInSE.setModel(new SpinnerNumberModel(new Float(50), new Float(-50), new Float(50), new Float(1)));
		editor = (JSpinner.NumberEditor)numInSE.getEditor();
		format = editor.getFormat();
		format.setMinimumFractionDigits(1);
		numInSE.setOpaque(false);
		numInSE.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numInSE.setFocusTraversalKeysEnabled(false);
		numInSE.setBounds(71, 121, 122, 28);		
		add(numInSE);
		
		lblinse = new JLabel(FacileParam.loadLanguage("lblinse"));
		lblinse.setVerifyInputWhenFocusTarget(false);
		lblinse.setRequestFocusEnabled(false);
		lblinse.setHorizontalAlignment(SwingConstants.LEFT);
		lblinse.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblinse.setFocusable(false);
		lblinse.setBounds(196, 126, 221, 20);
		add(lblinse);
		
		lbloutss = new JLabel(FacileParam.loadLanguage("lbloutss"));
		lbloutss.setVerifyInputWhenFocusTarget(false);
		lbloutss.setRequestFocusEnabled(false);
		lbloutss.setHorizontalAlignment(SwingConstants.LEFT);
		lbloutss.setFont(new Font("Tahoma", Font.BOLD, 14));
		lbloutss.setFocusable(false);
		lbloutss.setBounds(196, 165, 221, 20);
		add(lbloutss);
		
		numOutSS = new JSpinner();
		// Integer counterpart of the input clamp: outSS is held at or below outSE. Its model uses
		// int arguments, so the stored values are Integers, matching the int casts.
		numOutSS.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int outss = (int)getNumOutSS().getValue();
				int outse = (int)getNumOutSE().getValue();
				if ((getEnableCheck())&&(outss>outse))
					getNumOutSS().setValue(outse);
			}
		});
		// Starts at 0 while numOutSE starts at 10000, the two ends of the shared range, so the
		// initial pair already satisfies the clamp.
		numOutSS.setModel(new SpinnerNumberModel(0, 0, 10000, 1));
		numOutSS.setOpaque(false);
		numOutSS.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numOutSS.setFocusTraversalKeysEnabled(false);
		numOutSS.setBounds(71, 160, 122, 28);
		add(numOutSS);
		
		lbloutse = new JLabel(FacileParam.loadLanguage("lbloutse"));
		lbloutse.setVerifyInputWhenFocusTarget(false);
		lbloutse.setRequestFocusEnabled(false);
		lbloutse.setHorizontalAlignment(SwingConstants.LEFT);
		lbloutse.setFont(new Font("Tahoma", Font.BOLD, 14));
		lbloutse.setFocusable(false);
		lbloutse.setBounds(196, 201, 221, 20);
		add(lbloutse);
		
		numOutSE = new JSpinner();
		numOutSE.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				int outss = (int)getNumOutSS().getValue();
				int outse = (int)getNumOutSE().getValue();
				if ((getEnableCheck())&&(outse<outss))
					getNumOutSE().setValue(outss);
			}
		});
		numOutSE.setModel(new SpinnerNumberModel(10000, 0, 10000, 1));
		numOutSE.setOpaque(false);
		numOutSE.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numOutSE.setFocusTraversalKeysEnabled(false);
		numOutSE.setBounds(71, 196, 122, 28);
		add(numOutSE);
		
		btnFactory = new JButton(FacileParam.loadLanguage("btnFactory"));
		// Replaces every control value with the factory defaults. Nothing is written to any
		// FacileParam until savePage is called.
		btnFactory.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				defaultPage();
			}
		});
		btnFactory.setHorizontalTextPosition(SwingConstants.CENTER);
		btnFactory.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnFactory.setBounds(306, 370, 161, 52);
		add(btnFactory);
		
		numMBaddr = new JSpinner();
		numMBaddr.setModel(new SpinnerNumberModel(1, 1, 252, 1));
		numMBaddr.setOpaque(false);
		numMBaddr.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numMBaddr.setFocusTraversalKeysEnabled(false);
		numMBaddr.setBounds(454, 113, 122, 28);
		add(numMBaddr);
		
		lblMBaddr = new JLabel(FacileParam.loadLanguage("lblMBaddr"));
		lblMBaddr.setVerifyInputWhenFocusTarget(false);
		lblMBaddr.setRequestFocusEnabled(false);
		lblMBaddr.setHorizontalAlignment(SwingConstants.LEFT);
		lblMBaddr.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMBaddr.setFocusable(false);
		lblMBaddr.setBounds(454, 85, 248, 20);
		add(lblMBaddr);
		
		cmbMBbaud = new JComboBox();
		cmbMBbaud.setFont(new Font("Segoe UI", Font.BOLD, 16));
		// The list position, not the displayed number, is what is stored: savePage saves
		// getSelectedIndex, so choosing 19200 stores 4. The HTML wrapper centers each entry.
		cmbMBbaud.setModel(new DefaultComboBoxModel(new String[] {"<HTML><CENTER>1200</CENTER></HTML>", "<HTML><CENTER>2400</CENTER></HTML>", "<HTML><CENTER>4800</CENTER></HTML>", "<HTML><CENTER>9600</CENTER></HTML>", "<HTML><CENTER>19200</CENTER></HTML>", "<HTML><CENTER>38400</CENTER></HTML>", "<HTML><CENTER>57600</CENTER></HTML>", "<HTML><CENTER>115200</CENTER></HTML>"}));
		// Index 3 is the 9600 entry, the starting selection before initPage runs.
		cmbMBbaud.setSelectedIndex(3);
		cmbMBbaud.setBounds(454, 186, 169, 22);
		add(cmbMBbaud);
		
		lblMBbaud = new JLabel(FacileParam.loadLanguage("lblMBbaud"));
		lblMBbaud.setVerifyInputWhenFocusTarget(false);
		lblMBbaud.setRequestFocusEnabled(false);
		lblMBbaud.setHorizontalAlignment(SwingConstants.LEFT);
		lblMBbaud.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMBbaud.setFocusable(false);
		lblMBbaud.setBounds(454, 157, 248, 20);
		add(lblMBbaud);
		
		lblMBparity = new JLabel(FacileParam.loadLanguage("lblMBparity"));
		lblMBparity.setVerifyInputWhenFocusTarget(false);
		lblMBparity.setRequestFocusEnabled(false);
		lblMBparity.setHorizontalAlignment(SwingConstants.LEFT);
		lblMBparity.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMBparity.setFocusable(false);
		lblMBparity.setBounds(454, 225, 248, 20);
		add(lblMBparity);
		
		cmbMBparity = new JComboBox();
		// The stored parity is the index as well: 0 for NONE, 1 for ODD, 2 for EVEN.
		cmbMBparity.setModel(new DefaultComboBoxModel(new String[] {"<HTML><CENTER>NONE</CENTER></HTML>", "<HTML><CENTER>ODD</CENTER></HTML>", "<HTML><CENTER>EVEN</CENTER></HTML>"}));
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
		
		lblMBdelay = new JLabel(FacileParam.loadLanguage("lblMBdelay"));
		lblMBdelay.setVerifyInputWhenFocusTarget(false);
		lblMBdelay.setRequestFocusEnabled(false);
		lblMBdelay.setHorizontalAlignment(SwingConstants.LEFT);
		lblMBdelay.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblMBdelay.setFocusable(false);
		lblMBdelay.setBounds(454, 287, 285, 44);
		add(lblMBdelay);
		
		// From here on the range listeners clamp user edits; the four range spinners above were
		// created and initialized while it was still false.
		enableCheck = true;
		
		numFilt1 = new JSpinner();
		// Its label, lblNumCampioniMedia, sits at y 245 beside this spinner at y 240.
		// lblFiltraggio at y 284 belongs to numFilt at y 279, so labels pair with spinners by row,
		// not by name.
		numFilt1.setModel(new SpinnerNumberModel(1,1, 32, 1));
		numFilt1.setOpaque(false);
		numFilt1.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numFilt1.setFocusTraversalKeysEnabled(false);
		numFilt1.setBounds(71, 240, 122, 28);
		add(numFilt1);
		
		lblFiltraggio = new JLabel(FacileParam.loadLanguage("lblFiltraggio"));
		lblFiltraggio.setVerifyInputWhenFocusTarget(false);
		lblFiltraggio.setRequestFocusEnabled(false);
		lblFiltraggio.setHorizontalAlignment(SwingConstants.LEFT);
		lblFiltraggio.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblFiltraggio.setFocusable(false);
		lblFiltraggio.setBounds(196, 284, 233, 20);
		add(lblFiltraggio);
		
		numFilt = new JSpinner();
		numFilt.setModel(new SpinnerNumberModel(4096, 1000, 20000, 1));
		numFilt.setOpaque(false);
		numFilt.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numFilt.setFocusTraversalKeysEnabled(false);
		numFilt.setBounds(71, 279, 122, 28);
		add(numFilt);
		
		lblNumCampioniMedia = new JLabel(FacileParam.loadLanguage("lblNumCampioniMedia"));
		lblNumCampioniMedia.setVerifyInputWhenFocusTarget(false);
		lblNumCampioniMedia.setRequestFocusEnabled(false);
		lblNumCampioniMedia.setHorizontalAlignment(SwingConstants.LEFT);
		lblNumCampioniMedia.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblNumCampioniMedia.setFocusable(false);
		lblNumCampioniMedia.setBounds(196, 245, 233, 20);
		add(lblNumCampioniMedia);
		
		// Created hidden, and no shown code makes it visible, including setHwVersion.
		JLabel lblminbasso = new JLabel(FacileParam.loadLanguage("lblminbasso"));
		lblminbasso.setVisible(false);
		lblminbasso.setVerifyInputWhenFocusTarget(false);
		lblminbasso.setRequestFocusEnabled(false);
		lblminbasso.setHorizontalAlignment(SwingConstants.LEFT);
		lblminbasso.setFont(new Font("Tahoma", Font.BOLD, 10));
		lblminbasso.setFocusable(false);
		lblminbasso.setBounds(71, 311, 346, 20);
		add(lblminbasso);
		
		numCutoff = new JSpinner();
		numCutoff.setModel(new SpinnerNumberModel(250, 0, 65535, 1));
		numCutoff.setOpaque(false);
		numCutoff.setFont(new Font("Tahoma", Font.PLAIN, 18));
		numCutoff.setFocusTraversalKeysEnabled(false);
		numCutoff.setBounds(71, 339, 122, 28);
		add(numCutoff);
		
		lblCutoff = new JLabel(FacileParam.loadLanguage("lblCutoff"));
		lblCutoff.setVerifyInputWhenFocusTarget(false);
		lblCutoff.setRequestFocusEnabled(false);
		lblCutoff.setHorizontalAlignment(SwingConstants.LEFT);
		lblCutoff.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblCutoff.setFocusable(false);
		lblCutoff.setBounds(196, 344, 233, 20);
		add(lblCutoff);
		
		// Added last on purpose: Swing paints later-added children first, so this full-size logo
		// label sits behind every earlier control instead of covering them.
		JLabel label = new JLabel(new ImageIcon(FacileParam.getApplicationLogo()));
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setBounds(0, 0, 774, 465);
		add(label);
	}
	
	/**
	 * Stores the handler for later use; the shown methods do not call it.
	 */
	public void setFacileEventHandler(FacileEventsInterface evh)
	{
		this.ev_handler=evh;
	}	
	/**
	 * Protected accessors used by the change listeners, and available to subclasses and
	 * same-package code to reach the controls.
	 */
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
  	protected boolean getEnableCheck()
  	{
  		return enableCheck;
  	}

	/**
	 * Picks an input range by FacileParam.MachineID_version: version 4 gets -50 to 50; version 16
	 * and every other value get -300 to 300. New models start both input spinners at 0.
	 */
	public void initPage(FacileParam fp)
	{
		SpinnerModel sp1 = null;
		SpinnerModel sp2 = null;
		if (FacileParam.MachineID_version == 4) {
			sp1 = new 	SpinnerNumberModel(new Float(0), new Float(-50), new Float(50), new Float(1));
			sp2 = new SpinnerNumberModel(new Float(0), new Float(-50), new Float(50), new Float(1));
		} else if (FacileParam.MachineID_version == 16) {
			sp1 = new SpinnerNumberModel(new Float(0), new Float(-300), new Float(300), new Float(1));
			sp2 = new SpinnerNumberModel(new Float(0), new Float(-300), new Float(300), new Float(1));

		} else {
			sp1 = new SpinnerNumberModel(new Float(0), new Float(-300), new Float(300), new Float(1));
			sp2 = new SpinnerNumberModel(new Float(0), new Float(-300), new Float(300), new Float(1));
		}
		// setModel gives the spinner a new editor built for the new model, which is why the
		// one-decimal format is applied again below. Listeners belong to the spinner, not the
		// model, so they survive the swap.
		numInSS.setModel(sp1);
		numInSE.setModel(sp2);
		// Attaches the same clamping rule as the constructor. Each call to initPage adds another
		// pair of these listeners next to the existing ones.
		numInSS.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				float inss = (float) getNumInSS().getValue();
				float inse = (float) getNumInSE().getValue();
				if ((getEnableCheck()) && (inss > inse))
					getNumInSS().setValue(inse);
			}
		});
		JSpinner.NumberEditor editor = (JSpinner.NumberEditor) numInSS.getEditor();
		DecimalFormat format = editor.getFormat();
		format.setMinimumFractionDigits(1);
		numInSE.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				float inss = (float) getNumInSS().getValue();
				float inse = (float) getNumInSE().getValue();
				if ((getEnableCheck()) && (inse < inss))
					getNumInSE().setValue(inss);
			}
		});
		editor = (JSpinner.NumberEditor) numInSE.getEditor();
		format = editor.getFormat();
		format.setMinimumFractionDigits(1);

		// Checks must be off while loading. Both new models start at 0, so loading inSS = 10
		// before inSE would otherwise clamp inSS back to 0 before inSE receives its value.
		enableCheck = false;
		// Called before any field is read, so the controls receive fp's values as they stand after
		// this call.
		fp.validateParam();
		// Wrapped in Float so the listeners' float casts keep working on the stored value.
		numInSS.setValue(new Float(fp.inSS));
		numInSE.setValue(new Float(fp.inSE));
		numOutSS.setValue(fp.outSS);
		numOutSE.setValue(fp.outSE);
		numMBaddr.setValue(fp.mbAddr);
		// JComboBox rejects an index outside -1 to size minus 1 with an IllegalArgumentException,
		// so mbBaud must be 0 to 7 and mbParity 0 to 2.
		cmbMBbaud.setSelectedIndex(fp.mbBaud);
		cmbMBparity.setSelectedIndex(fp.mbParity);
		numMBdelay.setValue(fp.mbDelay);
		numFilt.setValue(fp.filt);
		numFilt1.setValue(fp.filt1);
		numCutoff.setValue(fp.cutoff);
		// Checks return only after the whole set is loaded, so later user edits are clamped
		// against the loaded pair.
		enableCheck = true;
	}	
	public void savePage(FacileParam fp)
	{
		// The casts assume the models still hold Float for the input spinners and Integer for the
		// rest, as the constructor and initPage set them up.
		fp.inSS=(float)numInSS.getValue();
		fp.inSE=(float)numInSE.getValue();
		fp.outSS=(int)numOutSS.getValue();
		fp.outSE=(int)numOutSE.getValue();
		fp.mbAddr=(int)numMBaddr.getValue();
		// Saves list positions: mbBaud and mbParity receive indexes into the combo lists, not baud
		// or parity values.
		fp.mbBaud=cmbMBbaud.getSelectedIndex();
		fp.mbParity=cmbMBparity.getSelectedIndex();
		fp.mbDelay=(int)numMBdelay.getValue();
		fp.filt=(int)numFilt.getValue();
		fp.filt1=(int)numFilt1.getValue();
		fp.cutoff=(int)numCutoff.getValue();
	}	
	
	/**
	 * Clears enableCheck as well; initPage has already set it back to true by the time the line
	 * after the call runs.
	 */
	public void defaultPage()
	{
		enableCheck = false;
		// A new FacileParam is used only as a carrier for the defaults and is never saved here.
		// The caller must still call savePage to keep them.
		FacileParam fp = new FacileParam();
		fp.setFactoryDefault();
		initPage(fp);
		enableCheck = true;
	}

	/***
	 * Shows or hides the filter and cutoff controls by hardware version.
	 * @param version 0 hides all of them; 1 hides only the cutoff; other values show all
	 */
	public void setHwVersion(int version){
		// Each branch sets the same six controls to matching visibility, so a spinner and its
		// label are always shown or hidden together.
		if (version == 0) {
			numFilt.setVisible(false);
			numFilt1.setVisible(false);
			numCutoff.setVisible(false);
			lblNumCampioniMedia.setVisible(false);
			lblFiltraggio.setVisible(false);
			lblCutoff.setVisible(false);			
		}else if (version == 1) {
			numFilt.setVisible(true);
			numFilt1.setVisible(true);
			numCutoff.setVisible(false);
			lblNumCampioniMedia.setVisible(true);
			lblFiltraggio.setVisible(true);
			lblCutoff.setVisible(false);			
		}else {
			numFilt.setVisible(true);
			numFilt1.setVisible(true);
			numCutoff.setVisible(true);
			lblNumCampioniMedia.setVisible(true);
			lblFiltraggio.setVisible(true);
			lblCutoff.setVisible(true);			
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
