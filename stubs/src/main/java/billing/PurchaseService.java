package billing;

/**
 * Stand-in for the app store's purchase service, where the full version of the game is bought.
 * That service cannot be reached here: this one answers "not purchased" to the check and to a
 * purchase attempt. Only tests put another answer in service.
 */
public class PurchaseService {
	/** The service the game asks. */
	public static PurchaseService service = new PurchaseService();

	/** Has the full version been bought? */
	public boolean isPurchased() {
		return false;
	}

	/** Asks the store to sell the full version; true when it was bought. */
	public boolean purchase() {
		return false;
	}
}
