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
 * Italian menu that saves the edited configuration to a file or sends it to the device. Sending is
 * disabled offline.
 */
public class FacileMenuSaveSendIT extends JPanel {

	private FacileEventsInterface ev_handler;
	private JButton btnSaveFile;
	private JButton btnSendDev;

	/**
	 * Create the panel.
	 */
	public FacileMenuSaveSendIT() {
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		btnSaveFile = new JButton("<HTML><CENTER>SALVA<BR>SU FILE</CENTER></HTML>");
		btnSaveFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvSaveFile);
			}
		});
		btnSaveFile.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnSaveFile.setBounds(137, 180, 240, 80);
		add(btnSaveFile);

		btnSendDev = new JButton("<HTML><CENTER>INVIA AL<BR>DISPOSITIVO</CENTER></HTML>");
		btnSendDev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvSendDev);
			}
		});
		btnSendDev.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnSendDev.setBounds(397, 180, 240, 80);
		add(btnSendDev);

		// background image added last, so it is painted behind the controls
		JLabel label = new JLabel("");
		label.setIcon(new ImageIcon(FacileMenuSaveSendIT.class.getResource("/img/Template FACILE QI-50-V-485 774x465.png")));
		label.setVerticalAlignment(SwingConstants.TOP);
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBounds(0, 0, 774, 465);
		add(label);
	}
	/**
	 * Offline there is no device to send to.
	 */
	public void setOffline(boolean offline) {
		btnSendDev.setEnabled(!offline);
	}
	/**
	 * @param evh FacileEventsInterface event handler
	 */
	public void setFacileEventHandler(FacileEventsInterface evh) {
		ev_handler = evh;
	}
}
