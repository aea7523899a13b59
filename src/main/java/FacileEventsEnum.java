/**
 * Events that a page sends to its window through FacileEventsInterface.
 */
public enum FacileEventsEnum {
	FacileEvCfg,						// configurazione
	FacileEvFWupd,						// aggiornamento firmware
	FacileEvUSB,						// connessione USB
	FacileEvOffline,					// lavoro offline
	FacileEvRicercaAutomatica,			// ricerca automatica
	FacileEvRicercaManuale,				// ricerca manuale
	FacileEvRicercaManualeAggiorna,		// aggiorna la lista delle porte COM
	FacileEvRicercaManualeStart,		// connessione alla porta selezionata
	FacileEvCfgDefault,					// configurazione di default
	FacileEvGoCfgStart,					// configurazione modbus
	FacileEvFwStart,					// avvio aggiornamento firmware
	FacileEvLoadFile,					// carica da file
	FacileEvSaveFile,					// salva su file
	FacileEvLoadDev,					// carica da dispositivo
	FacileEvSendDev,					// invia al dispositivo
	FacileEvTest						// pagina test
}
