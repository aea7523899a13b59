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
 * English menu that saves the edited configuration to a file or sends it to the device. Sending is
 * disabled offline.
 */
public class FacileMenuSaveSendEN extends JPanel {

	private FacileEventsInterface ev_handler;
	private JButton btnSaveFile;
	private JButton btnSendDev;

	/**
	 * Create the panel.
	 */
	public FacileMenuSaveSendEN() {
		setBounds(new Rectangle(0, 0, 774, 465));
		setBorder(new LineBorder(new Color(0, 0, 0)));
		setLayout(null);

		btnSaveFile = new JButton(FacileParam.loadLanguage("btnSaveFile"));
		btnSaveFile.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvSaveFile);
			}
		});
		btnSaveFile.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnSaveFile.setBounds(137, 180, 240, 80);
		add(btnSaveFile);

		btnSendDev = new JButton(FacileParam.loadLanguage("btnSendDev"));
		btnSendDev.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				ev_handler.executeEvent(FacileEventsEnum.FacileEvSendDev);
			}
		});
		btnSendDev.setFont(new Font("Tahoma", Font.BOLD, 18));
		btnSendDev.setBounds(397, 180, 240, 80);
		add(btnSendDev);

		// logo added last, so it is painted behind the controls
		JLabel label = new JLabel(new ImageIcon(FacileParam.getApplicationLogo()));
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
