import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

/**
 * English modal dialog that chooses the language among the .lng files of the working folder.
 * isOk is true only after OK.
 */
public class FacileLangEN extends JDialog implements ActionListener {

	private JComboBox<String> cmbLingua;
	private JButton btnOk;
	private JButton btnAnnulla;
	private boolean ok = false;

	/**
	 * Create the dialog.
	 */
	public FacileLangEN() {
		setModal(true);
		setResizable(false);
		setTitle(FacileParam.loadLanguage("mntmSelezioneLingua"));
		setSize(320, 200);
		getContentPane().setLayout(null);

		JLabel lblLingua = new JLabel(FacileParam.loadLanguage("lblLingua"));
		lblLingua.setHorizontalAlignment(SwingConstants.CENTER);
		lblLingua.setFont(new Font("Tahoma", Font.BOLD, 14));
		lblLingua.setBounds(10, 10, 294, 20);
		getContentPane().add(lblLingua);

		// elenco dei file .lng, selezionata la lingua in uso
		cmbLingua = new JComboBox<String>();
		ArrayList<HashMap<String, String>> langs = FacileParam.getLanguageFileList();
		for (HashMap<String, String> l : langs)
			cmbLingua.addItem(l.get("language"));
		cmbLingua.setSelectedItem(FacileParam.selectedLang);
		cmbLingua.setFont(new Font("Segoe UI", Font.BOLD, 16));
		cmbLingua.setBounds(60, 45, 194, 28);
		getContentPane().add(cmbLingua);

		btnOk = new JButton(FacileParam.loadLanguage("btnOk"));
		btnOk.addActionListener(this);
		btnOk.setBounds(40, 100, 110, 40);
		getContentPane().add(btnOk);

		btnAnnulla = new JButton(FacileParam.loadLanguage("btnAnnulla"));
		btnAnnulla.addActionListener(this);
		btnAnnulla.setBounds(164, 100, 110, 40);
		getContentPane().add(btnAnnulla);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ok = (e.getSource() == btnOk) && (cmbLingua.getSelectedItem() != null);
		setVisible(false);
	}

	/**
	 * Places the dialog in the middle of r (the window's bounds); setVisible shows it.
	 */
	public void showCentered(Rectangle r) {
		setLocation(r.x + (r.width - getWidth()) / 2, r.y + (r.height - getHeight()) / 2);
	}
	public boolean isOk() {
		return ok;
	}
	public String getLang() {
		return (String) cmbLingua.getSelectedItem();
	}
}
