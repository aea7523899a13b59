/*
 * Builds a 774 by 465 pixel panel with absolute positioning. Its title and both button captions
 * are looked up by key through FacileParam.loadLanguage when the panel is built, so the text is
 * fixed for the life of the panel. Each button only forwards its event to the handler given
 * through setFacileEventHandler, and that handler must be set before a button can be pressed.
 */
import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * English page that chooses the connection: USB (FacileEvUSB) or offline (FacileEvOffline).
 */
public class FacileConnectionTypeEN extends JPanel {

	/**
	 * The listeners read this field when a button is pressed, so it can be set after construction
	 * as long as that happens before the panel is used.
	 */
	private FacileEventsInterface ev_handler;
	private JButton btnUSB;
	private JButton btnOffline;

	/**
	 * Create the panel.
	 */
	public FacileConnectionTypeEN() {
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		JLabel lblTipoConnessione = new JLabel(FacileParam.loadLanguage("lblTipoConnessione"));
		lblTipoConnessione.setHorizontalAlignment(SwingConstants.CENTER);
		lblTipoConnessione.setFont(new Font("Tahoma", Font.BOLD, 26));
		lblTipoConnessione.setBounds(48, 95, 677, 32);
		add(lblTipoConnessione);

		btnUSB = new JButton(FacileParam.loadLanguage("btnUSB"));
		btnUSB.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvUSB);
			}
		});
		btnUSB.setFont(new Font("Tahoma", Font.BOLD, 18));
		// The two 200-pixel buttons at x 157 and 417 leave a 60-pixel gap between them and span
		// 157 to 617, which is centred on 387, half of the 774 width.
		btnUSB.setBounds(157, 200, 200, 80);
		add(btnUSB);

		btnOffline = new JButton(FacileParam.loadLanguage("btnOffline"));
		btnOffline.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvOffline);
			}
		});
		btnOffline.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnOffline.setBounds(417, 200, 200, 80);
		add(btnOffline);

		// logo added last, so it is painted behind the controls
		JLabel label = new JLabel(new ImageIcon(FacileParam.getApplicationLogo()));
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBounds(0, 0, 774, 465);
		add(label);
	}
	/**
	 * @param evh FacileEventsInterface event handler
	 */
	public void setFacileEventHandler(FacileEventsInterface evh) {
		ev_handler = evh;
	}
}
