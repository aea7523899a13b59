import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultComboBoxModel;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Italian manual search page: lists the serial ports, refreshes the list
 * (FacileEvRicercaManualeAggiorna) and connects to the selected port (FacileEvRicercaManualeStart).
 */
public class FacileConnectionRicManIT extends JPanel {

	private FacileEventsInterface ev_handler;
	private JComboBox<String> cmbPorte;
	private JButton btnAggiorna;
	private JButton btnConnetti;

	/**
	 * Create the panel.
	 */
	public FacileConnectionRicManIT() {
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		JLabel lblPorte = new JLabel("SELEZIONARE LA PORTA COM");
		lblPorte.setHorizontalAlignment(SwingConstants.CENTER);
		lblPorte.setFont(new Font("Tahoma", Font.BOLD, 26));
		lblPorte.setBounds(48, 95, 677, 32);
		add(lblPorte);

		cmbPorte = new JComboBox<String>();
		cmbPorte.setFont(new Font("Segoe UI", Font.BOLD, 16));
		cmbPorte.setBounds(237, 170, 300, 28);
		add(cmbPorte);

		btnAggiorna = new JButton("AGGIORNA");
		btnAggiorna.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvRicercaManualeAggiorna);
			}
		});
		btnAggiorna.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnAggiorna.setBounds(157, 250, 200, 60);
		add(btnAggiorna);

		btnConnetti = new JButton("CONNETTI");
		btnConnetti.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvRicercaManualeStart);
			}
		});
		btnConnetti.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnConnetti.setBounds(417, 250, 200, 60);
		add(btnConnetti);

		// background image added last, so it is painted behind the controls
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(FacileConnectionRicManIT.class.getResource("/img/Template FACILE QI-50-V-485 774x465.png")));
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBounds(0, 0, 774, 465);
		add(label);
	}
	/**
	 * Replaces the listed ports; the first one is selected.
	 */
	public void setSerialPorts(String[] ports) {
		cmbPorte.setModel(new DefaultComboBoxModel<String>(ports));
	}
	/**
	 * @return the selected port, null when the list is empty
	 */
	public String getSelectedComPort() {
		return (String) cmbPorte.getSelectedItem();
	}
	/**
	 * @param evh FacileEventsInterface event handler
	 */
	public void setFacileEventHandler(FacileEventsInterface evh) {
		ev_handler = evh;
	}
}
