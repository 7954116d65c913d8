/*
 * Tests for the record stores used for saved state, and for looking up text in language packs.
 */
package calsalio;

import static org.junit.Assert.*;

import calsalio.core.LanguagePack;
import calsalio.quadbikespro.BGStore;
import java.io.DataOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The record stores and the language packs the app's state rests on. */
@RunWith(RobolectricTestRunner.class)
public class StoresTest {
	@Test
	public void storeRoundTripAndMissingStore() throws Exception {
		assertNull(BGStore.openStoreToRead("Replays"));
		BGStore w = BGStore.openStoreToWrite("Replays");
		DataOutputStream out = w.getOutStream();
		out.writeInt(42);
		out.writeUTF("Zoë");
		// The written data cannot be read until the writer is closed.
		assertNull(BGStore.openStoreToRead("Replays"));
		w.close();
		BGStore r = BGStore.openStoreToRead("Replays");
		assertEquals(42, r.getInStream().readInt());
		assertEquals("Zoë", r.getInStream().readUTF());
		// Zero bytes are left after the two values, so the store holds exactly what was written.
		assertEquals(0, r.getInStream().available());
		// Opening a store for writing and closing it at once leaves it empty, not unchanged.
		BGStore.openStoreToWrite("Replays").close();
		assertEquals(0, BGStore.openStoreToRead("Replays").getInStream().available());
		BGStore.deleteStore("Replays");
		assertNull(BGStore.openStoreToRead("Replays"));
	}

	@Test
	public void languagePackLookupsAndMissingKey() {
		LanguagePack fr = LanguagePack.create("/gameTexts.EEE", 1), pt = LanguagePack.create("/gameTexts.EEE", 5);
		assertEquals("Quitter", fr.getTranslatedString(1, "ID_QUIT"));
		assertEquals("Sair", pt.getTranslatedString(5, "ID_QUIT"));
		// A key with no translation comes back as the key itself.
		assertEquals("NO_SUCH_KEY", pt.getTranslatedString(5, "NO_SUCH_KEY"));
	}
}
